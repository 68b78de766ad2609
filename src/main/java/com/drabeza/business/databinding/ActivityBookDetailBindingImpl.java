/*
 * Binds the book detail layout to a BookDetailViewModel and hands the model's click LiveData to
 * delayOnClick on seven views. The static table maps view ids to slots in a 50-entry bindings
 * array. The public constructor fills that array through mapBindings, and the private constructor
 * passes it to the superclass. Setting the model, or a change in its LiveData, sets bits in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings then takes and clears
 * those bits, re-registers the LiveData as local field 0 and attaches it to each clickable view;
 * the bits are 0x1 for the LiveData, 0x2 for the model and 0x4 for full invalidation.
 */
package com.drabeza.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class ActivityBookDetailBindingImpl extends ActivityBookDetailBinding  {

    /**
     * sIncludes stays null, so mapBindings gets no include table; sViewsWithIds maps each view
     * found only by id to its slot in the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The entries cover slots 8 through 49 and leave out 0 to 7, so mapBindings finds those
        // views through the tags the private constructor later resets to null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smart_refresh_layout, 8);
        sViewsWithIds.put(R.id.nested_scroll_view, 9);
        sViewsWithIds.put(R.id.cl_center, 10);
        sViewsWithIds.put(R.id.banner, 11);
        sViewsWithIds.put(R.id.tv_book_name, 12);
        sViewsWithIds.put(R.id.tv_types, 13);
        sViewsWithIds.put(R.id.tvStateName, 14);
        sViewsWithIds.put(R.id.cl_star_score_content, 15);
        sViewsWithIds.put(R.id.cl_star, 16);
        sViewsWithIds.put(R.id.tv_star_num, 17);
        sViewsWithIds.put(R.id.tv_score, 18);
        sViewsWithIds.put(R.id.iv_star, 19);
        sViewsWithIds.put(R.id.view_line_star, 20);
        sViewsWithIds.put(R.id.cl_read_count, 21);
        sViewsWithIds.put(R.id.tv_read_count, 22);
        sViewsWithIds.put(R.id.tv_read_count_views, 23);
        sViewsWithIds.put(R.id.tv_intro, 24);
        sViewsWithIds.put(R.id.view_line_info, 25);
        sViewsWithIds.put(R.id.cl_tags, 26);
        sViewsWithIds.put(R.id.tv_tag, 27);
        sViewsWithIds.put(R.id.rv_tags, 28);
        sViewsWithIds.put(R.id.view_line_tag, 29);
        sViewsWithIds.put(R.id.tv_catalog_text, 30);
        sViewsWithIds.put(R.id.tv_chapters_total, 31);
        sViewsWithIds.put(R.id.view_line_catalog, 32);
        sViewsWithIds.put(R.id.cl_recommend, 33);
        sViewsWithIds.put(R.id.tv_similar_books, 34);
        sViewsWithIds.put(R.id.iv_refresh, 35);
        sViewsWithIds.put(R.id.recommend_recyclerView, 36);
        sViewsWithIds.put(R.id.view_line_space, 37);
        sViewsWithIds.put(R.id.cl_chapter_one_content, 38);
        sViewsWithIds.put(R.id.cl_chapter_one, 39);
        sViewsWithIds.put(R.id.tv_chapter_one, 40);
        sViewsWithIds.put(R.id.tv_chapter_content, 41);
        sViewsWithIds.put(R.id.cl_bottom, 42);
        sViewsWithIds.put(R.id.iv_add, 43);
        sViewsWithIds.put(R.id.tv_add, 44);
        sViewsWithIds.put(R.id.tv_tool_bar, 45);
        sViewsWithIds.put(R.id.cl_title, 46);
        sViewsWithIds.put(R.id.tv_title, 47);
        sViewsWithIds.put(R.id.view_line_title, 48);
        sViewsWithIds.put(R.id.dl_drawer_layout_catalog_view, 49);
    }

    public ActivityBookDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 is the array size, the highest slot (49) plus one; any slot added to the table or the
        // tagged views must stay below this count or mapBindings cannot store it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityBookDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single LiveData tracked as
        // field 0. Each cast and index must line up with the superclass parameter order, or the
        // wrong view lands in a field or the cast throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (com.drabeza.core.widget.CustomerDrawerLayout) bindings[0]
            , (com.drabeza.bookread.widget.DrawerLayoutCatalogView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (com.drabeza.core.widget.HRecyclerView) bindings[28]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (com.drabeza.core.widget.expandable.ExpandableTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.widget.TextView) bindings[47]
            , (androidx.appcompat.widget.Toolbar) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[48]
            );
        // These eight views are the ones held in slots 0 to 7, and their tags are cleared once
        // mapping has used them.
        this.clAdd.setTag(null);
        this.clCatalog.setTag(null);
        this.dlDrawerLayout.setTag(null);
        this.ivClose.setTag(null);
        this.ivShare.setTag(null);
        this.llRefresh.setTag(null);
        this.tvLeeMas.setTag(null);
        this.tvStartRead.setTag(null);
        // setRootTag links this binding to the root view so a later bind on the same view can find
        // it; invalidateAll then forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 0x4 instead of ORing it still falls inside the 0x7 mask in executeBindings, so the
     * next pass redoes every click binding even if the model has not changed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means a pass is due; the all-ones start value makes a new instance report
     * true before its first bind.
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

    /**
     * Only BR.bookDetailViewModel is accepted, and any other id returns false with nothing
     * changed; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bookDetailViewModel == variableId) {
            setBookDetailViewModel((com.drabeza.business.bookdetail.BookDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed, and the next pass then unregisters field 0 and passes null to delayOnClick.
     * The field is written before the 0x2 bit is set under the lock, so the pass that sees the bit
     * also reads the new model.
     */
    @Override
    public void setBookDetailViewModel(@Nullable com.drabeza.business.bookdetail.BookDetailViewModel BookDetailViewModel) {
        this.mBookDetailViewModel = BookDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bookDetailViewModel);
        super.requestRebind();
    }

    /**
     * Local field 0, the model's click LiveData, is the only tracked field; any other id returns
     * false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBookDetailViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all report, the kind a LiveData value change sends, sets 0x1 and returns true so
     * a rebind is queued; other field ids are ignored.
     */
    private boolean onChangeBookDetailViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> BookDetailViewModelOnClickLiveDataListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed in one synchronized step, so a change that arrives during
     * the pass sets fresh bits and queues another pass instead of being lost. Every bit leads to
     * the same work: a model swap sets 0x2, and 0x2 & 0x7 is nonzero, so the LiveData is read from
     * the new model, re-registered and attached to all seven views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> bookDetailViewModelOnClickLiveDataListener = null;
        com.drabeza.business.bookdetail.BookDetailViewModel bookDetailViewModel = mBookDetailViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (bookDetailViewModel != null) {
                    // read bookDetailViewModel.onClickLiveDataListener
                    bookDetailViewModelOnClickLiveDataListener = bookDetailViewModel.getOnClickLiveDataListener();
                }
                // Registering null drops the earlier observer, so a cleared or replaced model
                // stops triggering rebinds.
                updateLiveDataRegistration(0, bookDetailViewModelOnClickLiveDataListener);


                // The value is read and discarded; only the LiveData object itself is handed to
                // the click calls.
                if (bookDetailViewModelOnClickLiveDataListener != null) {
                    // read bookDetailViewModel.onClickLiveDataListener.getValue()
                    bookDetailViewModelOnClickLiveDataListener.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Each view receives the same LiveData instance.
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.clAdd, bookDetailViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.clCatalog, bookDetailViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivClose, bookDetailViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivShare, bookDetailViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.llRefresh, bookDetailViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvLeeMas, bookDetailViewModelOnClickLiveDataListener);
            com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvStartRead, bookDetailViewModelOnClickLiveDataListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bookDetailViewModel.onClickLiveDataListener
        flag 1 (0x2L): bookDetailViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
