/*
 * Wires the profile screen's clicks to a LiveData of Integer that the profile view model exposes.
 * setProfileViewModel sets bit 0x2 and schedules a rebind. executeBindings then fetches the
 * LiveData, registers it as observed slot 0 and passes it to delayOnClick for the back, head,
 * birthday, gender and save views. When that LiveData reports a change, onFieldChange sets bit
 * 0x1, so the next pass repeats the wiring. Every flag access takes this object's monitor, and
 * executeBindings reads and clears the flags in one step.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These id-only views land at indexes 6 to 9: view_status 6, tv_id 7, et_nick_name 8,
        // et_email 9. The private constructor casts these exact indexes, so numbers and casts must
        // change together.
        sViewsWithIds.put(R.id.view_status, 6);
        sViewsWithIds.put(R.id.tv_id, 7);
        sViewsWithIds.put(R.id.et_nick_name, 8);
        sViewsWithIds.put(R.id.et_email, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 is the root LinearLayout, 1 to 5 are the views that take a binding,
        // and 6 to 9 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed field slots, matching the single LiveData registered at
        // slot 0 during executeBindings.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Tags are reset only on index 0 and the five views that take a click binding; the id-only
        // views are left as they are.
        this.ivBack.setTag(null);
        this.ivHead.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBirthday.setTag(null);
        this.tvGender.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Any bit inside the 0x7 mask makes executeBindings
                // redo the click wiring.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.profileViewModel == variableId) {
            setProfileViewModel((com.drabeza.business.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfileViewModel(@Nullable com.drabeza.business.profile.ProfileViewModel ProfileViewModel) {
        this.mProfileViewModel = ProfileViewModel;
        synchronized(this) {
            // ORed rather than assigned, so a pending LiveData bit or full-refresh bit is kept.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about the new variable first; the scheduled pass then
        // reads it.
        notifyPropertyChanged(BR.profileViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, the LiveData registered in executeBindings.
                // Reports for any other slot return false.
                return onChangeProfileViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> ProfileViewModelOnClickLiveDataListener, int fieldId) {
        // Only the catch-all field id marks the binding dirty. Returning true tells the base class
        // a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when no view model is set. Null is then what gets registered at slot 0 and
        // handed to delayOnClick.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> profileViewModelOnClickLiveDataListener = null;
        com.drabeza.business.profile.ProfileViewModel profileViewModel = mProfileViewModel;

        // Example: right after setProfileViewModel only 0x2 is set, and 0x2 & 0x7 is 2, so this
        // block runs. With flags at 0, nothing is read or rewired.
        if ((dirtyFlags & 0x7L) != 0) {



                if (profileViewModel != null) {
                    // read profileViewModel.onClickLiveDataListener
                    profileViewModelOnClickLiveDataListener = profileViewModel.getOnClickLiveDataListener();
                }
                // Registering at slot 0 replaces whatever LiveData was observed there, so
                // switching view models moves the observation to the new one.
                updateLiveDataRegistration(0, profileViewModelOnClickLiveDataListener);


                // The value is read but not kept; the read only happens when the LiveData exists.
                if (profileViewModelOnClickLiveDataListener != null) {
                    // read profileViewModel.onClickLiveDataListener.getValue()
                    profileViewModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBack, profileViewModelOnClickLiveDataListener);
            // Each of the five clickable views receives the same LiveData instance, so they all
            // share one click channel.
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivHead, profileViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvBirthday, profileViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvGender, profileViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvSave, profileViewModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileViewModel.onClickLiveDataListener
        flag 1 (0x2L): profileViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
