/*
 * Binds the settings layout to a SettingViewModel: the back icon and the auto-unlock, check-update
 * and log-out texts all get the model's click LiveData through ClickViewKt.delayOnClick.
 * setSettingViewModel and change notices from that LiveData mark bits in mDirtyFlags and request a
 * rebind. executeBindings clears the bits, re-reads the LiveData and keeps it observed in field
 * slot 0. The title and status views are only exposed as fields.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title and status view are found by id into slots 6 and 5; the other bound views are
        // found through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root LinearLayout, 1 to 4 the clickable views, and 5 and 6 the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvTitle precedes viewStatus in the base constructor, so slot 6 is passed before slot 5;
        // swapping them would cast the wrong view.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Clears the tags that located the bound views once each is held in a field.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAutoUnlock.setTag(null);
        this.tvCheckUpdate.setTag(null);
        this.tvLogOut.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including right after construction, because the constructor ends
     * with invalidateAll setting 0x4.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.settingViewModel; any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.settingViewModel == variableId) {
            setSettingViewModel((com.drabeza.business.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks bit 0x2, notifies observers of the settingViewModel property, then
     * schedules a rebind.
     */
    public void setSettingViewModel(@Nullable com.drabeza.business.setting.SettingViewModel SettingViewModel) {
        this.mSettingViewModel = SettingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.settingViewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed field, so any other localFieldId returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> SettingViewModelOnClickLiveDataListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a new view model sets 0x2, so 0x2 & 0x7 is nonzero. The LiveData is then read
     * again, registered in slot 0 and passed to all four clickable views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> settingViewModelOnClickLiveDataListener = null;
        com.drabeza.business.setting.SettingViewModel settingViewModel = mSettingViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model the LiveData stays null, and the null registration drops
                // whatever slot 0 observed before.
                if (settingViewModel != null) {
                    // read settingViewModel.onClickLiveDataListener
                    settingViewModelOnClickLiveDataListener = settingViewModel.getOnClickLiveDataListener();
                }
                updateLiveDataRegistration(0, settingViewModelOnClickLiveDataListener);


                if (settingViewModelOnClickLiveDataListener != null) {
                    // read settingViewModel.onClickLiveDataListener.getValue()
                    settingViewModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBack, settingViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvAutoUnlock, settingViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvCheckUpdate, settingViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvLogOut, settingViewModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingViewModel.onClickLiveDataListener
        flag 1 (0x2L): settingViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
