/*
 * Binds the registration layout to a RegisterViewModel. The view tree is scanned once into an
 * index-keyed array, and its entries become the typed view fields of the base class. After that, a
 * dirty-bit mask records what changed, and executeBindings applies it. Three events set bits:
 * setting the view model, a change reported by its onClickLiveDataListener LiveData, and
 * invalidateAll. Whichever bit is set, executeBindings re-reads the LiveData from the current view
 * model, observes it as slot 0, and hands it to ClickViewKt.delayOnClick for six views.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by id rather than by binding tag. Each id maps to its slot in the bindings
        // array, after the root at 0 and the tagged views at 1 to 6.
        sViewsWithIds.put(R.id.view_status, 7);
        sViewsWithIds.put(R.id.ed_email, 8);
        sViewsWithIds.put(R.id.tv_email_error, 9);
        sViewsWithIds.put(R.id.ed_password, 10);
        sViewsWithIds.put(R.id.tv_password_error, 11);
        sViewsWithIds.put(R.id.ed_confirm_password, 12);
        sViewsWithIds.put(R.id.tv_confirm_password_error, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 14 covers slots 0 to 13: slot 0 is the root layout, 1 to 6 are tagged views
        // and 7 to 13 come from sViewsWithIds. It must stay above the largest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields tracked, the single LiveData slot 0. Views are
        // passed in the base constructor's parameter order, not slot order, so edConfirmPassword
        // comes from slot 12 and ivBack from slot 1.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[7]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find the tagged
        // views, leaving each view's tag free again.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacy.setTag(null);
        this.tvRegister.setTag(null);
        this.tvServiceAgreement.setTag(null);
        this.tvStartDesession.setTag(null);
        this.tvThePolicyOf.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root finds it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier bits are replaced by 0x4 alone.
                // That bit still matches the 0x7 mask in executeBindings, so a full refresh
                // follows; in the constructor it replaces the all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the registerViewModel id is accepted. Any other id changes nothing and returns
        // false, so the caller can tell the variable was not applied.
        if (BR.registerViewModel == variableId) {
            setRegisterViewModel((com.drabeza.business.register.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRegisterViewModel(@Nullable com.drabeza.business.register.RegisterViewModel RegisterViewModel) {
        this.mRegisterViewModel = RegisterViewModel;
        // The field is written before the bit is set, so the rebind that follows reads the new
        // model. Bit 0x2 alone passes the 0x7 test in executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own bindable property, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.registerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered in executeBindings. Other slot numbers
        // return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> RegisterViewModelOnClickLiveDataListener, int fieldId) {
        // A LiveData change arrives as BR._all. Only then is bit 0x1 set and true returned, which
        // tells the base class to schedule a rebind.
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
            // The mask is read and cleared in one locked step. A change arriving while bindings
            // run therefore sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> registerViewModelOnClickLiveDataListener = null;
        com.drabeza.business.register.RegisterViewModel registerViewModel = mRegisterViewModel;

        // The 0x7 mask covers all three bits, so each event triggers the same work. For example,
        // after setRegisterViewModel the mask is 0x2, and 0x2 & 0x7 = 2, not 0.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model the LiveData stays null, and that null still reaches
                // updateLiveDataRegistration and delayOnClick below.
                if (registerViewModel != null) {
                    // read registerViewModel.onClickLiveDataListener
                    registerViewModelOnClickLiveDataListener = registerViewModel.getOnClickLiveDataListener();
                }
                // Observes the current LiveData under slot 0 so its changes return through
                // onFieldChange. Passing null drops any earlier registration.
                updateLiveDataRegistration(0, registerViewModelOnClickLiveDataListener);


                if (registerViewModelOnClickLiveDataListener != null) {
                    // read registerViewModel.onClickLiveDataListener.getValue()
                    registerViewModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBack, registerViewModelOnClickLiveDataListener);
            // Each of the six views receives the same LiveData instance, or null when no view
            // model is set.
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.privacy, registerViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvRegister, registerViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvServiceAgreement, registerViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvStartDesession, registerViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvThePolicyOf, registerViewModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): registerViewModel.onClickLiveDataListener
        flag 1 (0x2L): registerViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
