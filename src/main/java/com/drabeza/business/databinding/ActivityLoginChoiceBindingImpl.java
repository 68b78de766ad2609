/*
 * Concrete binding for the login choice layout. It stores the inflated views, records changes in
 * mDirtyFlags, and on each rebind passes the view model's click LiveData to delayOnClick for eight
 * clickable views. A new model, or a change reported by the observed LiveData, sets a bit and
 * requests a rebind. executeBindings takes and clears the bits under the lock, re-registers the
 * observer and reapplies the click handlers.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivityLoginChoiceBindingImpl extends ActivityLoginChoiceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only view_status has an id without a binding expression; it goes to slot 9.
        sViewsWithIds.put(R.id.view_status, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLoginChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots. Slot 0 is the root LinearLayout and slot 9 is view_status. Slots 1 to 8 are
        // the tagged views, for example ivBack at 1, tvFacebook at 2 and privacy at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable local field, slot 0, used for the click LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[9]
            );
        // Each view's layout tag is cleared once the view is stored in its field.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacy.setTag(null);
        this.tvEmail.setTag(null);
        this.tvFacebook.setTag(null);
        this.tvGoogle.setTag(null);
        this.tvServiceAgreement.setTag(null);
        this.tvThePolicyOf.setTag(null);
        this.tvVisitor.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2 (0x4), which lies inside the 0x7 mask and so forces a full
                // rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.loginChoiceModel is accepted; any other id returns false and changes nothing.
        if (BR.loginChoiceModel == variableId) {
            setLoginChoiceModel((com.drabeza.business.loginchoice.LoginChoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoginChoiceModel(@Nullable com.drabeza.business.loginchoice.LoginChoiceViewModel LoginChoiceModel) {
        this.mLoginChoiceModel = LoginChoiceModel;
        synchronized(this) {
            // Bit 1 (0x2) marks the model as replaced. The property change is announced before the
            // rebind request.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loginChoiceModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginChoiceModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginChoiceModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> LoginChoiceModelOnClickLiveDataListener, int fieldId) {
        // Only a BR._all change counts. It sets bit 0 (0x1) and returns true, which requests a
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
        // Snapshot and clear under the lock, so changes arriving during binding set new bits and
        // cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> loginChoiceModelOnClickLiveDataListener = null;
        com.drabeza.business.loginchoice.LoginChoiceViewModel loginChoiceModel = mLoginChoiceModel;

        // 0x7 covers all three bits (0x1 | 0x2 | 0x4), so any recorded change refreshes the click
        // handlers. With the flags at 0 nothing is touched.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves the LiveData null, which unregisters slot 0 and is passed to
                // delayOnClick unchanged.
                if (loginChoiceModel != null) {
                    // read loginChoiceModel.onClickLiveDataListener
                    loginChoiceModelOnClickLiveDataListener = loginChoiceModel.getOnClickLiveDataListener();
                }
                updateLiveDataRegistration(0, loginChoiceModelOnClickLiveDataListener);


                // The current value is read and dropped; delayOnClick receives the LiveData
                // itself.
                if (loginChoiceModelOnClickLiveDataListener != null) {
                    // read loginChoiceModel.onClickLiveDataListener.getValue()
                    loginChoiceModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBack, loginChoiceModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.privacy, loginChoiceModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvEmail, loginChoiceModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvFacebook, loginChoiceModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvGoogle, loginChoiceModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvServiceAgreement, loginChoiceModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvThePolicyOf, loginChoiceModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvVisitor, loginChoiceModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginChoiceModel.onClickLiveDataListener
        flag 1 (0x2L): loginChoiceModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
