/*
 * Wires the read-history screen's clicks to a LiveData of Integer from the read-history view
 * model. Setting the view model raises bit 0x2 and schedules a rebind. executeBindings then reads
 * the LiveData, observes it at slot 0 and passes it to delayOnClick for the back, right and retry
 * views. A later change reported by that LiveData comes back through onFieldChange as bit 0x1, so
 * the wiring is redone on the next pass. Flags change only under this object's monitor and are
 * taken and cleared together at the start of each pass.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivityReadHistoryBindingImpl extends ActivityReadHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views go to indexes 4 to 7: view_status 4, sr_refresh 5, recycler_view 6,
        // rl_no_data_add 7. The private constructor casts these same indexes.
        sViewsWithIds.put(R.id.view_status, 4);
        sViewsWithIds.put(R.id.sr_refresh, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.rl_no_data_add, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityReadHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root LinearLayout, 1 to 3 are the clickable views, and 4 to
        // 7 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReadHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the index order: the recycler
        // view is index 6 but comes third.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Tags are reset only on the root and the three click-bound views.
        this.ivBack.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRetry.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and falls inside the 0x7 mask tested in
                // executeBindings.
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
        if (BR.readHistoryViewModel == variableId) {
            setReadHistoryViewModel((com.drabeza.business.readhistory.ReadHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReadHistoryViewModel(@Nullable com.drabeza.business.readhistory.ReadHistoryViewModel ReadHistoryViewModel) {
        this.mReadHistoryViewModel = ReadHistoryViewModel;
        synchronized(this) {
            // ORed so that a pending LiveData or full-refresh bit survives.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the variable change before scheduling the pass that reads it.
        notifyPropertyChanged(BR.readHistoryViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is observed. The cast matches the MutableLiveData registered there.
                return onChangeReadHistoryViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReadHistoryViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> ReadHistoryViewModelOnClickLiveDataListener, int fieldId) {
        // Any field id other than the catch-all is ignored. A return of true asks the base class
        // for a rebind.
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
        // Null when no view model is set; that null is then registered at slot 0 and passed to
        // every delayOnClick call.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> readHistoryViewModelOnClickLiveDataListener = null;
        com.drabeza.business.readhistory.ReadHistoryViewModel readHistoryViewModel = mReadHistoryViewModel;

        // Example: a LiveData change sets 0x1, and 0x1 & 0x7 is 1, so the view model is read again
        // and the wiring is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (readHistoryViewModel != null) {
                    // read readHistoryViewModel.onClickLiveDataListener
                    readHistoryViewModelOnClickLiveDataListener = readHistoryViewModel.getOnClickLiveDataListener();
                }
                // Replaces the LiveData observed at slot 0, so a new view model's LiveData takes
                // over from the previous one.
                updateLiveDataRegistration(0, readHistoryViewModelOnClickLiveDataListener);


                // The value is read only when the LiveData exists and is not kept.
                if (readHistoryViewModelOnClickLiveDataListener != null) {
                    // read readHistoryViewModel.onClickLiveDataListener.getValue()
                    readHistoryViewModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBack, readHistoryViewModelOnClickLiveDataListener);
            // The back, right and retry views all receive the same LiveData instance.
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivRight, readHistoryViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvRetry, readHistoryViewModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): readHistoryViewModel.onClickLiveDataListener
        flag 1 (0x2L): readHistoryViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
