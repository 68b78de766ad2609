/*
 * Concrete binding for fragment_library that routes clicks on eight views to the view model's
 * onClickLiveDataListener. The constructor maps twenty slots, clears the binding tags of the root
 * and of the eight clickable views, and calls invalidateAll. mDirtyFlags holds bit 0 for a
 * LiveData change, bit 1 for a new view model and bit 2 for a full invalidate, and each is written
 * under the object lock. executeBindings takes and clears the bits, re-registers the LiveData in
 * observer slot 0 and passes it to delayOnClick for each of the eight views, so
 * setLibraryViewModel and onFieldChange both end there through a rebind.
 */
package com.drabeza.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.BR;
import com.drabeza.business.R;

public class FragmentLibraryBindingImpl extends FragmentLibraryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 9 to 19 are found by these IDs. Slot 0 is the root and slots 1 to 8 are the eight
    // clickable views, which are not listed here.
    sViewsWithIds.put(R.id.cl_title, 9);
    sViewsWithIds.put(R.id.tv_book_shop, 10);
    sViewsWithIds.put(R.id.cl_title_normal, 11);
    sViewsWithIds.put(R.id.tab_refresh, 12);
    sViewsWithIds.put(R.id.rl_banner, 13);
    sViewsWithIds.put(R.id.rv_list, 14);
    sViewsWithIds.put(R.id.ll_remove, 15);
    sViewsWithIds.put(R.id.cl_remove, 16);
    sViewsWithIds.put(R.id.iv_check, 17);
    sViewsWithIds.put(R.id.tv_select_all, 18);
    sViewsWithIds.put(R.id.rl_no_data_add, 19);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 slots, indices 0 to 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private FragmentLibraryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, index 0, holds the LiveData. bindings[0] is not passed to the
    // superclass; it becomes rootLayout below.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        );
    // Tags are cleared on exactly the views mapped outside the ID table.
    this.clSelectAll.setTag(null);
    this.clTitleCancel.setTag(null);
    this.ivBanner.setTag(null);
    this.ivBannerClose.setTag(null);
    this.ivReadHistory.setTag(null);
    this.ivSearch.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvRemove.setTag(null);
    this.tvRetry.setTag(null);
    setRootTag(root);
    // Sets bit 2 so that the first pass wires the click handlers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because executeBindings tests all bits with one mask and the
        // earlier bits would add nothing.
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
    // Only BR.libraryViewModel is accepted; any other id returns false and changes nothing.
    if (BR.libraryViewModel == variableId) {
      setLibraryViewModel((com.drabeza.business.library.LibraryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLibraryViewModel(@Nullable com.drabeza.business.library.LibraryViewModel LibraryViewModel) {
    this.mLibraryViewModel = LibraryViewModel;
    synchronized(this) {
      // Bit 1 flags the new view model. notifyPropertyChanged informs observers of this binding,
      // and requestRebind schedules executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.libraryViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLibraryViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLibraryViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> LibraryViewModelOnClickLiveDataListener, int fieldId) {
    // Only a whole-object change marks bit 0; returning true makes the base class schedule a
    // rebind.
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

      // Snapshot and clear under the lock, so a change arriving mid-pass sets new bits and
      // triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // try to load the values from LiveData into local variables if Observable
    java.lang.Integer libraryViewModelOnClickLiveDataListener = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> libraryViewModelOnClickLiveDataListener1 = null;

    // For example, a LiveData change leaves 0x1, 0x1 & 0x7 is 1, and the whole block reruns just
    // as it would for 0x2 or 0x4.
    if ((dirtyFlags & 0x7L) != 0) {
        

        // A null view model leaves the LiveData null. Registering null then drops the earlier
        // observer, and each view receives null.
        if (mLibraryViewModel != null) {
            // read libraryViewModel.getOnClickLiveDataListener()
            libraryViewModelOnClickLiveDataListener1 = mLibraryViewModel.getOnClickLiveDataListener();
            // read onClickLiveDataListener.value
            if (libraryViewModelOnClickLiveDataListener1 != null)
              libraryViewModelOnClickLiveDataListener = libraryViewModelOnClickLiveDataListener1.getValue();
        }
        // Moves the slot 0 observer onto the current LiveData so that its later changes reach
        // onFieldChange.
        updateLiveDataRegistration(0, libraryViewModelOnClickLiveDataListener1);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // All eight views share one LiveData; delayOnClick receives the LiveData itself, not its
        // value.
        com.drabeza.core.exts.ClickViewKt.delayOnClick(this.clSelectAll, libraryViewModelOnClickLiveDataListener1);
        com.drabeza.core.exts.ClickViewKt.delayOnClick(this.clTitleCancel, libraryViewModelOnClickLiveDataListener1);
        com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBanner, libraryViewModelOnClickLiveDataListener1);
        com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivBannerClose, libraryViewModelOnClickLiveDataListener1);
        com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivReadHistory, libraryViewModelOnClickLiveDataListener1);
        com.drabeza.core.exts.ClickViewKt.delayOnClick(this.ivSearch, libraryViewModelOnClickLiveDataListener1);
        com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvRemove, libraryViewModelOnClickLiveDataListener1);
        com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvRetry, libraryViewModelOnClickLiveDataListener1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): libraryViewModel.onClickLiveDataListener.<all>
      flag 1 (0x2L): libraryViewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
