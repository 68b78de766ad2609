/*
 * Connects the check-email layout to a CheckEmailViewModel by handing the model's click LiveData
 * to delayOnClick on seven views. The constructor maps a 13-slot bindings array, clears the view
 * tags and forces a first bind. Setting the model sets 0x2, a LiveData change sets 0x1 and
 * invalidateAll sets 0x4, each under the object lock before a rebind request. executeBindings
 * takes and clears the bits in one step, re-registers the LiveData as local field 0 and attaches
 * it to every clickable view.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;
import com.drabeza.business.checkemail.CheckEmailViewModel;

public class ActivityCheckEmailBindingImpl extends ActivityCheckEmailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 12 are views found by id; slots 0 to 7 are the root ConstraintLayout and the
        // seven clickable views, located through the tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_check_tip, 10);
        sViewsWithIds.put(R.id.iv_check_line, 11);
        sViewsWithIds.put(R.id.tv_receive, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCheckEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the highest slot (12) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCheckEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field for the single observed LiveData. The indices must match the superclass
        // parameter order, for example ivBack from slot 1 and privacy from slot 7.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            );
        this.ivBack.setTag(null);
        // The root ConstraintLayout is kept only in this subclass because the parent declares no
        // field for it; its tag is cleared like the others.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacy.setTag(null);
        this.tvBtnReceive.setTag(null);
        this.tvLogin.setTag(null);
        this.tvOpenEmail.setTag(null);
        this.tvServiceAgreement.setTag(null);
        this.tvThePolicyOf.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 lies within the 0x7 mask, so the next pass rebinds every click handler even when the
     * model is unchanged.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only BR.checkEmailViewModel is accepted; any other id returns false, and a value of the
     * wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.checkEmailViewModel == variableId) {
            setCheckEmailViewModel((CheckEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The requested rebind is what moves the LiveData registration from the old model's instance
     * to the new one's.
     */
    @Override
    public void setCheckEmailViewModel(@Nullable CheckEmailViewModel CheckEmailViewModel) {
        this.mCheckEmailViewModel = CheckEmailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checkEmailViewModel);
        super.requestRebind();
    }

    /**
     * Field 0 is the only tracked field; unknown ids return false, so no rebind is queued.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckEmailViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object BR._all report sets 0x1; any other id returns false.
     */
    private boolean onChangeCheckEmailViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> CheckEmailViewModelOnClickLiveDataListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: after setCheckEmailViewModel(null) the snapshot is 0x2, which passes the 0x7 mask.
     * The LiveData stays null, field 0 is unregistered, and each of the seven views receives null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> checkEmailViewModelOnClickLiveDataListener = null;
        com.drabeza.business.checkemail.CheckEmailViewModel checkEmailViewModel = mCheckEmailViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (checkEmailViewModel != null) {
                    // read checkEmailViewModel.onClickLiveDataListener
                    checkEmailViewModelOnClickLiveDataListener = checkEmailViewModel.getOnClickLiveDataListener();
                }
                // This runs on every pass that may carry a new model, so the observer follows the
                // current model's LiveData instead of a stale one.
                updateLiveDataRegistration(0, checkEmailViewModelOnClickLiveDataListener);


                // The value is read and discarded; only the LiveData object is passed on.
                if (checkEmailViewModelOnClickLiveDataListener != null) {
                    // read checkEmailViewModel.onClickLiveDataListener.getValue()
                    checkEmailViewModelOnClickLiveDataListener.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBack, checkEmailViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.privacy, checkEmailViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvBtnReceive, checkEmailViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvLogin, checkEmailViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvOpenEmail, checkEmailViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvServiceAgreement, checkEmailViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvThePolicyOf, checkEmailViewModelOnClickLiveDataListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkEmailViewModel.onClickLiveDataListener
        flag 1 (0x2L): checkEmailViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
