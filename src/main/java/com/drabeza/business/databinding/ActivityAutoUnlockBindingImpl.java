/*
 * Wires the activity_auto_unlock layout to an AutoUnlockViewModel. On each binding pass it reads
 * the model's click LiveData and hands it, together with the back icon, to delayOnClick. Three
 * bits in mDirtyFlags record why a pass is due: a LiveData change (0x1), a new model (0x2) or a
 * full invalidation (0x4). Setters and change callbacks set these bits under the instance lock,
 * and executeBindings takes and clears them before applying. The LiveData is registered as local
 * field 0, so its changes come back through onFieldChange and schedule another pass.
 */
package com.drabeza.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivityAutoUnlockBindingImpl extends ActivityAutoUnlockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array.
        // ivBack (slot 1) and the root (slot 0) are found through binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.srl_refresh, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAutoUnlockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills an array with 6 slots, one for each
        // indexed view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAutoUnlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single LiveData registered as field
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // ivBack and the root were found through their binding tags; those tags are cleared once
        // the references are held.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that a later lookup of the binding on the same
        // view can find it.
        setRootTag(root);
        // Starts the binding with flag 0x4, so the first pass runs even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag. The 0x4 bit alone makes executeBindings
                // refresh everything, because it tests the combined mask 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed. The lock keeps this read consistent with writers
            // on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false, so the caller can tell that the variable does not
        // belong to this layout.
        if (BR.autoUnlockViewModel == variableId) {
            setAutoUnlockViewModel((com.drabeza.business.auto.AutoUnlockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAutoUnlockViewModel(@Nullable com.drabeza.business.auto.AutoUnlockViewModel AutoUnlockViewModel) {
        this.mAutoUnlockViewModel = AutoUnlockViewModel;
        synchronized(this) {
            // Sets bit 0x2: for example, mDirtyFlags 0 becomes 2, and 2 & 0x7 is non-zero, so the
            // next pass reads the model again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.autoUnlockViewModel);
        // requestRebind schedules executeBindings instead of running it right away.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAutoUnlockViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAutoUnlockViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> AutoUnlockViewModelOnClickLiveDataListener, int fieldId) {
        // Only the catch-all _all id sets bit 0x1. Any other id returns false and causes no
        // rebind.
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
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> autoUnlockViewModelOnClickLiveDataListener = null;
        com.drabeza.business.auto.AutoUnlockViewModel autoUnlockViewModel = mAutoUnlockViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves the LiveData null.
                if (autoUnlockViewModel != null) {
                    // read autoUnlockViewModel.onClickLiveDataListener
                    autoUnlockViewModelOnClickLiveDataListener = autoUnlockViewModel.getOnClickLiveDataListener();
                }
                // Registering even a null LiveData drops the observer on the previously held one,
                // so swapping models does not leave the old LiveData observed.
                updateLiveDataRegistration(0, autoUnlockViewModelOnClickLiveDataListener);


                if (autoUnlockViewModelOnClickLiveDataListener != null) {
                    // read autoUnlockViewModel.onClickLiveDataListener.mValue
                    java.lang.Integer autoUnlockViewModelOnClickLiveDataListenerMValue = autoUnlockViewModelOnClickLiveDataListener.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass that had any bit set; it passes a null LiveData when no model is
            // present.
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBack, autoUnlockViewModelOnClickLiveDataListener);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll at once narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): autoUnlockViewModel.onClickLiveDataListener
        flag 1 (0x2L): autoUnlockViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
