/*
 * Binds the discover fragment's layout to a DiscoverViewModel, where only the search icon is wired
 * to the model's click LiveData through ClickViewKt.delayOnClick. Setting the model, or a change
 * notice from that LiveData, marks mDirtyFlags and requests a rebind. executeBindings takes the
 * bits, reads the LiveData again, registers it in field slot 0 and rewires the icon. The refresh
 * layout, list and loading image are only looked up by id and exposed as fields.
 */
package com.drabeza.business.databinding;
import com.drabeza.business.R;
import com.drabeza.business.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
/**
 * The LiveData casts in onFieldChange and its handler cannot be checked at run time because of
 * generic type erasure, hence the suppressed warning.
 */
@SuppressWarnings("unchecked")
public class DiscoverFragmentBindingImpl extends DiscoverFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2, 3 and 4 come from these ids; the search icon in slot 1 and the root in slot 0
        // are found through binding tags.
        sViewsWithIds.put(R.id.smart_refresh, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.iv_discover_loading, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DiscoverFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DiscoverFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: the loading image from slot 4 comes first, then the
        // search icon, the list and the refresh layout.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.ivSearch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Setting only 0x4 marks everything stale, since executeBindings tests the mask 0x7.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * False only after executeBindings has cleared every bit and nothing has changed since.
     */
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
        if (BR.discoverModel == variableId) {
            setDiscoverModel((com.drabeza.business.discover.DiscoverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 and notifies observers of the discoverModel property before asking for a
     * rebind.
     */
    public void setDiscoverModel(@Nullable com.drabeza.business.discover.DiscoverViewModel DiscoverModel) {
        this.mDiscoverModel = DiscoverModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.discoverModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object for slot 0 is cast to MutableLiveData<Integer>; slot 0 only ever
                // holds the click LiveData registered in executeBindings.
                return onChangeDiscoverModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDiscoverModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> DiscoverModelOnClickLiveDataListener, int fieldId) {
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
        com.drabeza.business.discover.DiscoverViewModel discoverModel = mDiscoverModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> discoverModelOnClickLiveDataListener = null;

        // Example: a change notice sets 0x1, and 0x1 & 0x7 is nonzero. The LiveData is fetched
        // from the model again and the icon is rewired, even if the instance is the same.
        if ((dirtyFlags & 0x7L) != 0) {



                if (discoverModel != null) {
                    // read discoverModel.onClickLiveDataListener
                    discoverModelOnClickLiveDataListener = discoverModel.getOnClickLiveDataListener();
                }
                // Registering null when there is no model drops any LiveData observed before in
                // slot 0.
                updateLiveDataRegistration(0, discoverModelOnClickLiveDataListener);


                if (discoverModelOnClickLiveDataListener != null) {
                    // read discoverModel.onClickLiveDataListener.getValue()
                    discoverModelOnClickLiveDataListener.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivSearch, discoverModelOnClickLiveDataListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discoverModel.onClickLiveDataListener
        flag 1 (0x2L): discoverModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
