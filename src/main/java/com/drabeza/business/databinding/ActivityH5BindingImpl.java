/*
 * Binds an H5ViewModel to a screen holding a WebView and a progress bar, and wires only ivBack to
 * the view model's onClickLiveDataListener through delayOnClick. setH5ViewModel, a change in that
 * LiveData and invalidateAll each set one bit in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears the bits, re-reads the LiveData, registers it as observed field 0 and hands
 * it to delayOnClick. The other views are located and passed to the parent, and nothing is bound
 * to them here.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivityH5BindingImpl extends ActivityH5Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 2);
        sViewsWithIds.put(R.id.view_status, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.wvView, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Reached through onFieldChange for local field 0. Only BR._all sets flag 0x1 and returns
     * true; any other fieldId returns false with the flags unchanged.
     */
    private boolean onChangeH5ViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> H5ViewModelOnClickLiveDataListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public ActivityH5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityH5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order rather than slot numbers. The 1 is the
        // count of observable local fields, which matches LiveData slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.webkit.WebView) bindings[5]
            );
        // Only the root and ivBack are tagged views, so only their tags are reset to null here.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first full bind by setting flag 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping flags 0x1 and 0x2. That is enough, because 0x4
                // alone already triggers everything under mask 0x7.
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
        // Any id other than BR.h5ViewModel returns false and changes nothing. A value of the wrong
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.h5ViewModel == variableId) {
            setH5ViewModel((com.drabeza.business.h5.H5ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setH5ViewModel(@Nullable com.drabeza.business.h5.H5ViewModel H5ViewModel) {
        // A null model makes the next pass register null for slot 0 and pass null to delayOnClick.
        this.mH5ViewModel = H5ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.h5ViewModel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeH5ViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so bits set by a concurrent
        // setter or LiveData change survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabeza.business.h5.H5ViewModel h5ViewModel = mH5ViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> h5ViewModelOnClickLiveDataListener = null;

        // Any of the three flags triggers a full re-read. For example, setting a model gives 0x2 &
        // 0x7 = 2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {


                if (h5ViewModel != null) {
                    // read h5ViewModel.onClickLiveDataListener
                    h5ViewModelOnClickLiveDataListener = h5ViewModel.getOnClickLiveDataListener();
                }
                // Moves observation of slot 0 to the current LiveData, so its later changes call
                // onChangeH5ViewModelOnClickLiveDataListener.
                updateLiveDataRegistration(0, h5ViewModelOnClickLiveDataListener);


                if (h5ViewModelOnClickLiveDataListener != null) {
                    // read h5ViewModel.onClickLiveDataListener.getValue()
                    h5ViewModelOnClickLiveDataListener.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // ivBack is the only view given the click LiveData; the WebView, progress bar and
            // title views stay unbound.
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBack, h5ViewModelOnClickLiveDataListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): h5ViewModel.onClickLiveDataListener
        flag 1 (0x2L): h5ViewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
