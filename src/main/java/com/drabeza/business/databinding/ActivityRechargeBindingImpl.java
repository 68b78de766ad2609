/*
 * Wires the recharge screen's clicks to a LiveData of Integer from the recharge view model.
 * setRechargeViewModel raises bit 0x2 and requests a rebind. executeBindings then reads the
 * LiveData, observes it at slot 0 and hands it to delayOnClick for the back, right and top-up
 * views. A change reported by that LiveData raises bit 0x1 through onFieldChange, so the wiring
 * runs again on the next pass. The flag word is read, changed and cleared only under this object's
 * monitor.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivityRechargeBindingImpl extends ActivityRechargeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // view_status goes to index 4 and rv_recyclerview to 5, matching the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.view_status, 4);
        sViewsWithIds.put(R.id.rv_recyclerview, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root LinearLayout, 1 to 3 are the clickable views, and 4 and 5
        // come from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here is the observed-slot count; the view arguments follow the superclass
        // parameter order, so the recycler view at index 5 comes before the status view at 4.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Tags are reset only on the three click-bound views and, below, the root.
        this.ivBack.setTag(null);
        this.ivRight.setTag(null);
        this.ivTopUpEnter.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, inside the 0x7 mask that executeBindings tests.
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
        if (BR.rechargeViewModel == variableId) {
            setRechargeViewModel((com.drabeza.business.recharge.RechargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRechargeViewModel(@Nullable com.drabeza.business.recharge.RechargeViewModel RechargeViewModel) {
        this.mRechargeViewModel = RechargeViewModel;
        synchronized(this) {
            // ORed so earlier bits are kept until the pass runs.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners the variable changed, then schedules the pass that reads it.
        notifyPropertyChanged(BR.rechargeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the only observed LiveData; other slots report no change.
                return onChangeRechargeViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRechargeViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> RechargeViewModelOnClickLiveDataListener, int fieldId) {
        // Only the catch-all field id dirties the binding, and true asks for a rebind.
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
        androidx.lifecycle.MutableLiveData<java.lang.Integer> rechargeViewModelOnClickLiveDataListener = null;
        // Read once into a local so the whole pass uses one view model, even if the field changes
        // midway.
        com.drabeza.business.recharge.RechargeViewModel rechargeViewModel = mRechargeViewModel;

        // Example: invalidateAll leaves 0x4, and 0x4 & 0x7 is 4, so a fresh binding wires its
        // clicks on the first pass.
        if ((dirtyFlags & 0x7L) != 0) {



                if (rechargeViewModel != null) {
                    // read rechargeViewModel.onClickLiveDataListener
                    rechargeViewModelOnClickLiveDataListener = rechargeViewModel.getOnClickLiveDataListener();
                }
                // Registering null when there is no view model clears observation of any earlier
                // LiveData at slot 0.
                updateLiveDataRegistration(0, rechargeViewModelOnClickLiveDataListener);


                // The value is read only when the LiveData exists and is then dropped.
                if (rechargeViewModelOnClickLiveDataListener != null) {
                    // read rechargeViewModel.onClickLiveDataListener.getValue()
                    rechargeViewModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBack, rechargeViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivRight, rechargeViewModelOnClickLiveDataListener);
            // The top-up view gets the same LiveData as the back and right views, so all three
            // share one click channel.
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivTopUpEnter, rechargeViewModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rechargeViewModel.onClickLiveDataListener
        flag 1 (0x2L): rechargeViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
