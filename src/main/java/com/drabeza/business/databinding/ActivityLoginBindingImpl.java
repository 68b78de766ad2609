/*
 * Data binding for the login screen layout. It stores the inflated views in fields and records
 * changes as bits in mDirtyFlags. On rebind it hands the view model's click LiveData to
 * delayOnClick for seven clickable views. Setting the view model, invalidating, or a change in the
 * observed LiveData sets a bit and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and re-registers the LiveData observer.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slot in the bindings
        // array, from 8 for view_status up to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_email, 10);
        sViewsWithIds.put(R.id.ed_email, 11);
        sViewsWithIds.put(R.id.iv_email_line, 12);
        sViewsWithIds.put(R.id.tv_email_error, 13);
        sViewsWithIds.put(R.id.tv_password, 14);
        sViewsWithIds.put(R.id.ed_password, 15);
        sViewsWithIds.put(R.id.iv_pass_line, 16);
        sViewsWithIds.put(R.id.tv_password_error, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 18-slot array, indexes 0 to 17. Slot 0 is the root LinearLayout and
        // slots 8 to 17 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. Slot 0 holds the click LiveData watched
        // through updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            );
        // These views carried layout tags used to locate them in mapBindings. The tags are cleared
        // once the views are stored.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacy.setTag(null);
        this.tvForgetPassword.setTag(null);
        this.tvLogin.setTag(null);
        this.tvRegister.setTag(null);
        this.tvServiceAgreement.setTag(null);
        this.tvThePolicyOf.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3 (0x8), which alone passes the 0xd check in executeBindings and
                // so rebinds everything.
                mDirtyFlags = 0x8L;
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
        // Routes a variable by its BR id. It returns false for ids this layout does not declare,
        // so the caller can tell nothing was set.
        if (BR.listener == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.loginViewModel == variableId) {
            setLoginViewModel((com.drabeza.business.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the listener: no dirty bit is set and no rebind is requested. Bit 1 (0x2) is
     * also outside the 0xd mask, so a new listener alone changes no view.
     */
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
    }

    public void setLoginViewModel(@Nullable com.drabeza.business.login.LoginViewModel LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            // Bit 2 (0x4) marks the view model as replaced; requestRebind then schedules
            // executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loginViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, the view model's click LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> LoginViewModelOnClickLiveDataListener, int fieldId) {
        // A LiveData change arrives with BR._all. It sets bit 0 (0x1) and returns true, which
        // requests a rebind. Any other field id is ignored.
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
        // Copies and clears the flags under the lock, so changes made during binding set fresh
        // bits and lead to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> loginViewModelOnClickLiveDataListener = null;
        com.drabeza.business.login.LoginViewModel loginViewModel = mLoginViewModel;

        // 0xd is bits 0, 2 and 3 (0x1 | 0x4 | 0x8). A LiveData change, a new view model or a full
        // invalidation each reapply the click handlers on all seven views.
        if ((dirtyFlags & 0xdL) != 0) {



                // With no view model the LiveData stays null. That null is what gets registered
                // and passed to delayOnClick below.
                if (loginViewModel != null) {
                    // read loginViewModel.onClickLiveDataListener
                    loginViewModelOnClickLiveDataListener = loginViewModel.getOnClickLiveDataListener();
                }
                // Points observer slot 0 at the current LiveData, replacing any earlier one, so
                // later changes come back through onFieldChange.
                updateLiveDataRegistration(0, loginViewModelOnClickLiveDataListener);


                // The value is read but not kept; only the LiveData object is passed on.
                if (loginViewModelOnClickLiveDataListener != null) {
                    // read loginViewModel.onClickLiveDataListener.getValue()
                    loginViewModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBack, loginViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.privacy, loginViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvForgetPassword, loginViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvLogin, loginViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvRegister, loginViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvServiceAgreement, loginViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvThePolicyOf, loginViewModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginViewModel.onClickLiveDataListener
        flag 1 (0x2L): listener
        flag 2 (0x4L): loginViewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
