/*
 * Binds a GuideViewModel to the guide screen so that btnStart gets its click handling from the
 * view model's onClickLiveDataListener. Setting the model, a change in that LiveData and
 * invalidateAll each set one bit in mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears the bits, re-reads the LiveData, registers it as observed field 0 and
 * passes it to delayOnClick.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.BR;

public class ActivityGuideBindingImpl extends ActivityGuideBinding {

    /**
     * With no included layouts and no id-only views, mapBindings fills just two tagged slots: 0 is
     * the root layout and 1 is btnStart.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Reached through onFieldChange for local field 0. Only a whole-value change (BR._all) sets
     * flag 0x1 and returns true; any other fieldId returns false and leaves the flags alone.
     */
    private boolean onChangeGuideModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> GuideModelOnClickLiveDataListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public ActivityGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single LiveData slot 0 used
        // by updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Bound views have their tags reset to null once they have been mapped.
        this.btnStart.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first
        // executeBindings sees a pending change.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.guideModel is accepted; other ids return false without touching state. A
        // variable of another type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.guideModel == variableId) {
            setGuideModel((com.drabeza.business.guide.GuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGuideModel(@Nullable com.drabeza.business.guide.GuideViewModel GuideModel) {
        // A null model is allowed: executeBindings then registers null for slot 0 and passes null
        // to delayOnClick.
        this.mGuideModel = GuideModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.guideModel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGuideModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the same lock the setters use means a change that
        // arrives during binding sets bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabeza.business.guide.GuideViewModel guideModel = mGuideModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> guideModelOnClickLiveDataListener = null;

        // Mask 0x7 covers all three flags, so any one of them re-runs this block. For example, a
        // LiveData change sets 0x1, and 0x1 & 0x7 = 1.
        if ((dirtyFlags & 0x7L) != 0) {


                if (guideModel != null) {
                    // read guideModel.onClickLiveDataListener
                    guideModelOnClickLiveDataListener = guideModel.getOnClickLiveDataListener();
                }
                // Moves observation of slot 0 to the current LiveData, or to none when it is null,
                // so later changes reach onChangeGuideModelOnClickLiveDataListener.
                updateLiveDataRegistration(0, guideModelOnClickLiveDataListener);


                if (guideModelOnClickLiveDataListener != null) {
                    // read guideModel.onClickLiveDataListener.getValue()
                    guideModelOnClickLiveDataListener.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.btnStart, guideModelOnClickLiveDataListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guideModel.onClickLiveDataListener
        flag 1 (0x2L): guideModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
