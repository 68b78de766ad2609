/*
 * Binds the message fragment layout: the constructor maps the view tree into eight slots, passes
 * the typed views to the parent and marks everything dirty. Setting the view model, or a change on
 * its click LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * the flags and sets them to zero under the lock, re-registers that LiveData as local field 0, and
 * attaches it as the delayed click handler of clSelectedAll and tvDelete. Every read and write of
 * mDirtyFlags happens inside synchronized(this).
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class FragmentMessageBindingImpl extends FragmentMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions get fixed slots 3 to 7. Slots 0 to 2 hold the
        // root, clSelectedAll and tvDelete, which mapBindings finds by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.srlRefresh, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.llDelete, 5);
        sViewsWithIds.put(R.id.ivSelectedAll, 6);
        sViewsWithIds.put(R.id.tvSelectAll, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, indices 0 through 7, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the single LiveData slot handled as case 0
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clearing the tags mapBindings used to locate these views frees them for other code;
        // setRootTag then records this binding on the root view.
        this.clSelectedAll.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDelete.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone still passes the 0x7 mask in executeBindings, so a full pass
                // rereads the model and re-attaches both click handlers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value held before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.messageViewModel is accepted, and any other id returns false without storing
        // anything; a value of the wrong type makes the cast throw ClassCastException.
        if (BR.messageViewModel == variableId) {
            setMessageViewModel((com.drabeza.business.message.fragment.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessageViewModel(@Nullable com.drabeza.business.message.fragment.MessageViewModel MessageViewModel) {
        this.mMessageViewModel = MessageViewModel;
        synchronized(this) {
            // OR keeps bits from earlier changes that have not been executed yet.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.messageViewModel);
        // requestRebind queues executeBindings rather than running it now, so several changes can
        // be handled in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered through updateLiveDataRegistration(0, ...) in
                // executeBindings; any other slot reports no change.
                return onChangeMessageViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> MessageViewModelOnClickLiveDataListener, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0x1 and returns true; other field ids
        // leave the flags alone.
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
            // Copying and zeroing under the lock means a change arriving during the rest of this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> messageViewModelOnClickLiveDataListener = null;
        com.drabeza.business.message.fragment.MessageViewModel messageViewModel = mMessageViewModel;

        // 0x7 covers all three flags, so a LiveData change, a new model or invalidateAll each run
        // the same full pass.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the LiveData stays null, which unregisters slot 0 and hands
                // null to delayOnClick for both views.
                if (messageViewModel != null) {
                    // read messageViewModel.onClickLiveDataListener
                    messageViewModelOnClickLiveDataListener = messageViewModel.getOnClickLiveDataListener();
                }
                // Registering on each pass makes the binding observe the current model's LiveData
                // and drop the previous one when the model is replaced.
                updateLiveDataRegistration(0, messageViewModelOnClickLiveDataListener);


                if (messageViewModelOnClickLiveDataListener != null) {
                    // read messageViewModel.onClickLiveDataListener.getValue()
                    messageViewModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.clSelectedAll, messageViewModelOnClickLiveDataListener);
            // Both views get the same LiveData object, so what a tap writes to it is decided
            // inside delayOnClick.
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvDelete, messageViewModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageViewModel.onClickLiveDataListener
        flag 1 (0x2L): messageViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
