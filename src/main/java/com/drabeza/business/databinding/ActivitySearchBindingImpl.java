/*
 * Binds the search layout to a SearchViewModel. The root and eight views are mapped from the view
 * tree, and only ivCancel is tied to the model. A dirty-bit mask records three events: the view
 * model was set, its onClickLiveDataListener LiveData changed, or invalidateAll ran. Any of them
 * makes executeBindings re-read that LiveData, observe it as slot 0, and pass it to
 * ClickViewKt.delayOnClick for ivCancel.
 */
package com.drabeza.business.databinding;
import com.drabeza.business.R;
import com.drabeza.business.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
/**
 * Covers the unchecked cast of the observed Object to MutableLiveData<Integer> in onFieldChange.
 */
@SuppressWarnings("unchecked")
public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 8 come from these ids. The refresh layouts, lists and search input are looked
        // up here but receive no bound values in executeBindings.
        sViewsWithIds.put(R.id.view_status, 2);
        sViewsWithIds.put(R.id.search_input, 3);
        sViewsWithIds.put(R.id.rv_recommend, 4);
        sViewsWithIds.put(R.id.srl_refresh_hint, 5);
        sViewsWithIds.put(R.id.rv_hint, 6);
        sViewsWithIds.put(R.id.srl_refresh_result, 7);
        sViewsWithIds.put(R.id.rv_result, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 covers slots 0 to 8: the root at 0, ivCancel at 1 as the only tagged
        // view, and 2 to 8 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: rvHint is slot 6,
        // rvRecommend slot 4 and rvResult slot 8.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.drabeza.business.widget.SearchInputView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.view.View) bindings[2]
            );
        // Only the tagged ivCancel and the root need their binding markers cleared.
        this.ivCancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view for later lookup by bind.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh is requested with the single bit 0x4, overwriting any other bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The mask starts as all ones and is replaced by 0x4 in the constructor, so a new
            // binding reports pending work until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than searchViewModel returns false.
        if (BR.searchViewModel == variableId) {
            setSearchViewModel((com.drabeza.business.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchViewModel(@Nullable com.drabeza.business.search.SearchViewModel SearchViewModel) {
        // Setting null is allowed. The next pass then drops the LiveData registration and calls
        // delayOnClick with null.
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on the bindable property are told first; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so other slot numbers fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> SearchViewModelOnClickLiveDataListener, int fieldId) {
        // Only the BR._all notification used for LiveData changes sets bit 0x1 and returns true to
        // request a rebind.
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
            // Reading and clearing under one lock means a change racing with this pass raises a
            // new bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabeza.business.search.SearchViewModel searchViewModel = mSearchViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> searchViewModelOnClickLiveDataListener = null;

        // Each of bits 0x1, 0x2 and 0x4 passes this test. For example, 0x4 after invalidateAll
        // gives 0x4 & 0x7 = 4.
        if ((dirtyFlags & 0x7L) != 0) {



                // Without a view model the LiveData stays null and the steps below still run with
                // null.
                if (searchViewModel != null) {
                    // read searchViewModel.onClickLiveDataListener
                    searchViewModelOnClickLiveDataListener = searchViewModel.getOnClickLiveDataListener();
                }
                // Slot 0 is re-registered on each pass, so swapping the view model also swaps
                // which LiveData is observed.
                updateLiveDataRegistration(0, searchViewModelOnClickLiveDataListener);


                if (searchViewModelOnClickLiveDataListener != null) {
                    // read searchViewModel.onClickLiveDataListener.getValue()
                    searchViewModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivCancel, searchViewModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchViewModel.onClickLiveDataListener
        flag 1 (0x2L): searchViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
