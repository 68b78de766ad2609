/*
 * Binds the reset-password layout to a ResetPasswordViewModel. The view tree is scanned once into
 * an index-keyed array, and the base class stores its entries as typed view fields. A three-bit
 * dirty mask then records which of three events happened: the view model was set, its
 * onClickLiveDataListener LiveData reported a change, or invalidateAll ran. On the next pass,
 * executeBindings fetches the current LiveData, observes it as slot 0, and hands it to
 * ClickViewKt.delayOnClick for five views.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivityResetPasswordBindingImpl extends ActivityResetPasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Untagged views located by id. They fill slots 6 to 14, after the root at 0 and the five
        // tagged views at 1 to 5.
        sViewsWithIds.put(R.id.view_status, 6);
        sViewsWithIds.put(R.id.ed_email, 7);
        sViewsWithIds.put(R.id.tv_email_error, 8);
        sViewsWithIds.put(R.id.ed_code, 9);
        sViewsWithIds.put(R.id.tv_code_error, 10);
        sViewsWithIds.put(R.id.ed_password, 11);
        sViewsWithIds.put(R.id.tv_password_error, 12);
        sViewsWithIds.put(R.id.ed_confirm_password, 13);
        sViewsWithIds.put(R.id.tv_confirm_password_error, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityResetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 covers slots 0 to 14 and must stay above the largest index in
        // sViewsWithIds, which is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot. Arguments follow the base constructor's parameter
        // order, not slot order: edCode is slot 9, edConfirmPassword slot 13 and privacy slot 5.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        // Clears the binding markers left on the tagged views and the root once mapBindings has
        // located them.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacy.setTag(null);
        this.tvResetPassword.setTag(null);
        this.tvServiceAgreement.setTag(null);
        this.tvThePolicyOf.setTag(null);
        // Attaches this binding to the root view so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x4 rather than OR-ing, so the all-ones starting
                // value from the field initialiser is dropped here. Any later executeBindings
                // still matches 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other variable ids return false and leave the binding untouched.
        if (BR.resetPasswordViewModel == variableId) {
            setResetPasswordViewModel((com.drabeza.business.resetpassword.ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResetPasswordViewModel(@Nullable com.drabeza.business.resetpassword.ResetPasswordViewModel ResetPasswordViewModel) {
        // Assigns before flagging, so the scheduled pass sees the new model; null is accepted and
        // leads to a null LiveData below.
        this.mResetPasswordViewModel = ResetPasswordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the bindable property before scheduling the rebind.
        notifyPropertyChanged(BR.resetPasswordViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the onClickLiveDataListener LiveData, is observed. Any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeResetPasswordViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResetPasswordViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> ResetPasswordViewModelOnClickLiveDataListener, int fieldId) {
        // LiveData changes are delivered with BR._all. Setting 0x1 and returning true asks the
        // base class for another pass; other field ids are ignored.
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
        // Snapshot and reset happen under the same lock as the setters. Bits raised during the
        // pass therefore survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> resetPasswordViewModelOnClickLiveDataListener = null;
        com.drabeza.business.resetpassword.ResetPasswordViewModel resetPasswordViewModel = mResetPasswordViewModel;

        // Example: a LiveData change alone leaves the mask at 0x1, and 0x1 & 0x7 = 1. The view
        // model is re-read exactly as on a full refresh.
        if ((dirtyFlags & 0x7L) != 0) {



                // A missing view model leaves the LiveData null rather than skipping the steps
                // below.
                if (resetPasswordViewModel != null) {
                    // read resetPasswordViewModel.onClickLiveDataListener
                    resetPasswordViewModelOnClickLiveDataListener = resetPasswordViewModel.getOnClickLiveDataListener();
                }
                // Re-registers slot 0 on every pass, so a new view model's LiveData replaces the
                // old one as the observed object.
                updateLiveDataRegistration(0, resetPasswordViewModelOnClickLiveDataListener);


                if (resetPasswordViewModelOnClickLiveDataListener != null) {
                    // read resetPasswordViewModel.onClickLiveDataListener.getValue()
                    resetPasswordViewModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBack, resetPasswordViewModelOnClickLiveDataListener);
            // The five views, ivBack, privacy, tvResetPassword, tvServiceAgreement and
            // tvThePolicyOf, all get the same LiveData reference.
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.privacy, resetPasswordViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvResetPassword, resetPasswordViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvServiceAgreement, resetPasswordViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvThePolicyOf, resetPasswordViewModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resetPasswordViewModel.onClickLiveDataListener
        flag 1 (0x2L): resetPasswordViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
