/*
 * Binds the splash layout to a SplashViewModel so that the skip layout and the splash image both
 * pass clicks through the model's click LiveData via ClickViewKt.delayOnClick. The model setter
 * and LiveData change notices set bits in mDirtyFlags and request a rebind. executeBindings clears
 * them, reads the LiveData again and keeps it observed in field slot 0. The skip container, ad
 * image and countdown text are located by id and get no binding.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3, 4 and 5 are filled by id lookup; slots 1 and 2, the splash image and skip
        // layout, are found through binding tags.
        sViewsWithIds.put(R.id.splash_image_ad, 3);
        sViewsWithIds.put(R.id.cl_skip, 4);
        sViewsWithIds.put(R.id.tv_count_time, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants clSkip first, so slot 4 leads, followed by slots 2, 1, 3 and
        // 5.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Only the three tag-located views, the root included, have their tags cleared.
        this.llSkip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.splashImage.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * mDirtyFlags starts as all ones, but the constructor's call here narrows it to 0x4; any set
     * bit still means a full rebind.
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
     * Returns true only for BR.splashViewModel, after the setter has run.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.splashViewModel == variableId) {
            setSplashViewModel((com.drabeza.business.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is accepted; the next pass then binds both click views to a null LiveData.
     */
    public void setSplashViewModel(@Nullable com.drabeza.business.SplashViewModel SplashViewModel) {
        this.mSplashViewModel = SplashViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.splashViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSplashViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Change notices with any id other than BR._all are ignored and do not set bit 0x1.
     */
    private boolean onChangeSplashViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> SplashViewModelOnClickLiveDataListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The lock covers only taking and zeroing the flags; the views are then bound outside it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> splashViewModelOnClickLiveDataListener = null;
        com.drabeza.business.SplashViewModel splashViewModel = mSplashViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // If no model is set, nothing is read and the LiveData stays null.
                if (splashViewModel != null) {
                    // read splashViewModel.onClickLiveDataListener
                    splashViewModelOnClickLiveDataListener = splashViewModel.getOnClickLiveDataListener();
                }
                updateLiveDataRegistration(0, splashViewModelOnClickLiveDataListener);


                if (splashViewModelOnClickLiveDataListener != null) {
                    // read splashViewModel.onClickLiveDataListener.getValue()
                    splashViewModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.llSkip, splashViewModelOnClickLiveDataListener);
            // Both click views get the same LiveData instance.
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.splashImage, splashViewModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): splashViewModel.onClickLiveDataListener
        flag 1 (0x2L): splashViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
