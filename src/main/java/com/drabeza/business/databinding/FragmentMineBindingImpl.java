/*
 * Binds the fragment_mine layout: the constructor maps the view tree into seventeen slots, passes
 * them to the parent in its fixed order and marks everything dirty. A new MineViewModel, or a
 * change on its click LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes the flags and zeroes them under the lock, re-registers that LiveData as local field
 * 0, and attaches it as the delayed click handler of eleven views. Every access to mDirtyFlags is
 * inside synchronized(this), so the setters and onFieldChange can run on any thread.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five views with ids but no expressions take slots 12 to 16. Slots 0 to 11 hold the root
        // and the eleven click views that mapBindings finds by their binding tags; for example,
        // tvName is bindings[12] through R.id.tv_name.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 12);
        sViewsWithIds.put(R.id.tv_coins, 13);
        sViewsWithIds.put(R.id.tv_bonus, 14);
        sViewsWithIds.put(R.id.cl_banner, 15);
        sViewsWithIds.put(R.id.banner, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count for indices 0 through 16; an index at or above it would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed LiveData slot, and each bindings index must match the
        // parent's parameter order; for example, bindings[16] becomes banner and bindings[1]
        // becomes ivAvatar.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Only the tagged views (the eleven click targets and the root) have tags to clear here;
        // the five id-only views are left as they are.
        this.clBonus.setTag(null);
        this.clCoins.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivBannerClose.setTag(null);
        // The root LinearLayout is held only here, since the parent class exposes no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEarnReward.setTag(null);
        this.tvFeedBack.setTag(null);
        this.tvFollowUs.setTag(null);
        this.tvMessage.setTag(null);
        this.tvReadHistory.setTag(null);
        this.tvRecharge.setTag(null);
        this.tvSetting.setTag(null);
        // Stores this binding on the root so the view can be traced back to its binding later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than ORing drops the other bits, and 0x4 alone still passes
                // the 0x7 mask, so the next pass rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value that exists before
            // invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.mineViewModel is stored, and other ids return false; a value that is not a
        // MineViewModel makes the cast throw ClassCastException.
        if (BR.mineViewModel == variableId) {
            setMineViewModel((com.drabeza.business.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMineViewModel(@Nullable com.drabeza.business.mine.MineViewModel MineViewModel) {
        this.mMineViewModel = MineViewModel;
        synchronized(this) {
            // OR keeps bits from changes that earlier passes have not yet consumed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mineViewModel);
        // notifyPropertyChanged informs property observers first; requestRebind then queues
        // executeBindings instead of running it now.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) during
                // executeBindings; any other slot returns false.
                return onChangeMineViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMineViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> MineViewModelOnClickLiveDataListener, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1 and reports a change; any other field
        // id leaves the flags untouched.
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
            // Taking and zeroing the flags inside one lock lets a change arriving mid-pass set new
            // bits for a later pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> mineViewModelOnClickLiveDataListener = null;
        com.drabeza.business.mine.MineViewModel mineViewModel = mMineViewModel;

        // 0x7 spans the LiveData, model and invalidate flags, so any one of them reruns the whole
        // block.
        if ((dirtyFlags & 0x7L) != 0) {



                // If the model is null the LiveData stays null; slot 0 is then unregistered and
                // null is passed to every delayOnClick call.
                if (mineViewModel != null) {
                    // read mineViewModel.onClickLiveDataListener
                    mineViewModelOnClickLiveDataListener = mineViewModel.getOnClickLiveDataListener();
                }
                // Re-registering on each pass moves observation to the current model's LiveData
                // and releases the one from a replaced model.
                updateLiveDataRegistration(0, mineViewModelOnClickLiveDataListener);


                // Reading getValue has no effect on the result here; a null LiveData skips it.
                if (mineViewModelOnClickLiveDataListener != null) {
                    // read mineViewModel.onClickLiveDataListener.getValue()
                    mineViewModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.clBonus, mineViewModelOnClickLiveDataListener);
            // All eleven click views, from clBonus through tvSetting, get the same LiveData. A new
            // clickable view needs a binding tag in the layout, a slot in the constructor and a
            // matching call in this block.
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.clCoins, mineViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivAvatar, mineViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBannerClose, mineViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvEarnReward, mineViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvFeedBack, mineViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvFollowUs, mineViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvMessage, mineViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvReadHistory, mineViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvRecharge, mineViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvSetting, mineViewModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineViewModel.onClickLiveDataListener
        flag 1 (0x2L): mineViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
