/*
 * Binds the send-password layout to a SendPasswordViewModel so that five clickable views share the
 * model's click LiveData. Setting the model, or a change notice from that LiveData, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes the bits, reads
 * onClickLiveDataListener, keeps it observed in field slot 0 and hands it with each clickable view
 * to ClickViewKt.delayOnClick. Bits 0x1, 0x2 and 0x4 stand for the LiveData, the model and a full
 * invalidation, and every access to them synchronizes on the binding.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivitySendPasswordBindingImpl extends ActivitySendPasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only the views that have an id but no binding expression, mapped to slots 6, 7 and
        // 8. The clickable views are found through their binding tags instead, and no layout is
        // included.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 6);
        sViewsWithIds.put(R.id.ed_reset_email, 7);
        sViewsWithIds.put(R.id.tv_email_error, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySendPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySendPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, index 0, for the click LiveData. Arguments
        // follow the base constructor's order, not slot order, so the edit text from slot 7 comes
        // first and the status view from slot 6 comes last. A slot holding another view type would
        // throw ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacy.setTag(null);
        this.tvSendPassword.setTag(null);
        this.tvServiceAgreement.setTag(null);
        this.tvThePolicyOf.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 alone, which is enough because executeBindings rebinds when any
     * of the three low bits is set.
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
     * Returns false for any id but BR.sendPasswordModel, so the caller learns the variable is not
     * part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.sendPasswordModel == variableId) {
            setSendPasswordModel((com.drabeza.business.sendpassword.SendPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bit is set under the lock before notifying, so the rebind requested next sees the model
     * as changed. Null is accepted and leaves the views with a null LiveData.
     */
    public void setSendPasswordModel(@Nullable com.drabeza.business.sendpassword.SendPasswordViewModel SendPasswordModel) {
        this.mSendPasswordModel = SendPasswordModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sendPasswordModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSendPasswordModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets bit 0x1 and returns true, which lets the base class schedule a rebind;
     * other field ids change nothing.
     */
    private boolean onChangeSendPasswordModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> SendPasswordModelOnClickLiveDataListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and clearing the flags in one locked step means a change that arrives while views
     * are being bound sets fresh bits and causes another pass, rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> sendPasswordModelOnClickLiveDataListener = null;
        com.drabeza.business.sendpassword.SendPasswordViewModel sendPasswordModel = mSendPasswordModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (sendPasswordModel != null) {
                    // read sendPasswordModel.onClickLiveDataListener
                    sendPasswordModelOnClickLiveDataListener = sendPasswordModel.getOnClickLiveDataListener();
                }
                updateLiveDataRegistration(0, sendPasswordModelOnClickLiveDataListener);


                if (sendPasswordModelOnClickLiveDataListener != null) {
                    // read sendPasswordModel.onClickLiveDataListener.getValue()
                    sendPasswordModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBack, sendPasswordModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.privacy, sendPasswordModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvSendPassword, sendPasswordModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvServiceAgreement, sendPasswordModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvThePolicyOf, sendPasswordModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sendPasswordModel.onClickLiveDataListener
        flag 1 (0x2L): sendPasswordModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
