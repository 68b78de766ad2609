/*
 * Binds a MsgCenterViewModel to the inbox screen, whose layout contains a tab indicator and a
 * ViewPager. Four views, llClose, llLeftBack, llRight and tvGo, all get the same
 * onClickLiveDataListener through delayOnClick. setMsgCenterViewModel, a change in that LiveData
 * and invalidateAll each set one bit in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears the bits, re-reads the LiveData once, registers it as observed field 0 and
 * applies it to all four views. The remaining views are located by id and passed to the parent,
 * and nothing is bound to them here.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivityInboxBindingImpl extends ActivityInboxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvRightIcon, 8);
        sViewsWithIds.put(R.id.tvRightText, 9);
        sViewsWithIds.put(R.id.tabIndicator, 10);
        sViewsWithIds.put(R.id.vpViewpager, 11);
        sViewsWithIds.put(R.id.clTop, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Reached through onFieldChange for local field 0. Only a BR._all change sets flag 0x1 and
     * returns true; other fieldIds return false and leave the flags alone.
     */
    private boolean onChangeMsgCenterViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> MsgCenterViewModelOnClickLiveDataListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public ActivityInboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityInboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot numbers. The 1 is the number of
        // observable local fields, which matches LiveData slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        // The four clickable views and the root are the tagged ones, and each has its tag reset to
        // null after mapping.
        this.llClose.setTag(null);
        this.llLeftBack.setTag(null);
        this.llRight.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGo.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 so the first executeBindings rebinds everything, replacing the all-ones
        // starting value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because 0x4 alone already satisfies the 0x7
                // checks in executeBindings.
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
        // Accepts only BR.msgCenterViewModel; any other id returns false with no state change. A
        // value of another type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.msgCenterViewModel == variableId) {
            setMsgCenterViewModel((com.drabeza.business.message.MsgCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsgCenterViewModel(@Nullable com.drabeza.business.message.MsgCenterViewModel MsgCenterViewModel) {
        // A null model is allowed; the next pass then registers null for slot 0 and passes null to
        // all four views.
        this.mMsgCenterViewModel = MsgCenterViewModel;
        synchronized(this) {
            // Flag 0x2 is set before the notification and rebind request, so the pass they
            // schedule sees the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.msgCenterViewModel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMsgCenterViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock with the setters, so a change arriving mid-pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabeza.business.message.MsgCenterViewModel msgCenterViewModel = mMsgCenterViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> msgCenterViewModelOnClickLiveDataListener = null;

        // Mask 0x7 spans all three flags. A LiveData change alone (0x1 & 0x7 = 1) re-runs both
        // blocks.
        if ((dirtyFlags & 0x7L) != 0) {


                if (msgCenterViewModel != null) {
                    // read msgCenterViewModel.onClickLiveDataListener
                    msgCenterViewModelOnClickLiveDataListener = msgCenterViewModel.getOnClickLiveDataListener();
                }
                // Moves observation of slot 0 to the current LiveData, or to none when it is null,
                // so its changes reach onChangeMsgCenterViewModelOnClickLiveDataListener.
                updateLiveDataRegistration(0, msgCenterViewModelOnClickLiveDataListener);


                if (msgCenterViewModelOnClickLiveDataListener != null) {
                    // read msgCenterViewModel.onClickLiveDataListener.getValue()
                    msgCenterViewModelOnClickLiveDataListener.getValue();
                }
        }
        // This uses the same mask as the block above, so the four views are rewired on every pass
        // that re-read the LiveData.
        if ((dirtyFlags & 0x7L) != 0) {

            // All four calls pass the same LiveData instance read above. With no model, each view
            // receives null.
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.llClose, msgCenterViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.llLeftBack, msgCenterViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.llRight, msgCenterViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvGo, msgCenterViewModelOnClickLiveDataListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msgCenterViewModel.onClickLiveDataListener
        flag 1 (0x2L): msgCenterViewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
