/*
 * Concrete binding for fragment_genres that wires the view model's onClickLiveDataListener to the
 * tvWish view. The constructor maps six views into a slot array, clears their binding tags and
 * calls invalidateAll. A long mDirtyFlags records what changed: bit 0 for the LiveData, bit 1 for
 * the view model and bit 2 for a full invalidate, and every writer changes it under the object
 * lock. executeBindings takes and clears those bits, re-registers the LiveData in observer slot 0
 * and calls delayOnClick, so setGenresViewModel and onFieldChange both lead back there through a
 * rebind.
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

public class FragmentGenresBindingImpl extends FragmentGenresBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 2 to 5 are found by these view IDs; slot 0 (llContent) and slot 1 (tvWish) are not
    // listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_title, 2);
    sViewsWithIds.put(R.id.tab_refresh, 3);
    sViewsWithIds.put(R.id.tab_recycler, 4);
    sViewsWithIds.put(R.id.vp_container, 5);
  }

  public FragmentGenresBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentGenresBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, index 0, which holds the LiveData registered in executeBindings.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (com.drabeza.core.widget.TabViewPager) bindings[5]
        );
    this.llContent.setTag(null);
    this.tvWish.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because executeBindings tests all three bits with one mask and
        // any nonzero value gives the same full pass.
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
    // Only BR.genresViewModel is accepted; any other id returns false and changes nothing.
    if (BR.genresViewModel == variableId) {
      setGenresViewModel((com.drabeza.business.genres.GenresViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setGenresViewModel(@Nullable com.drabeza.business.genres.GenresViewModel GenresViewModel) {
    this.mGenresViewModel = GenresViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.genresViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeGenresViewModelOnClickLiveDataListener((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGenresViewModelOnClickLiveDataListener(androidx.lifecycle.MutableLiveData<java.lang.Integer> GenresViewModelOnClickLiveDataListener, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0; returning true tells the base class to
    // schedule a rebind.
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

      // Copying and then clearing under the lock means a change that lands during binding sets
      // fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // try to load the values from LiveData into local variables if Observable
    java.lang.Integer genresViewModelOnClickLiveDataListener = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> genresViewModelOnClickLiveDataListener1 = null;

    // The mask 0x7 covers every flag. For example, after setGenresViewModel the flags are 0x2, 0x2
    // & 0x7 is 2, and the whole binding reruns.
    if ((dirtyFlags & 0x7L) != 0) {
        

        // With a null view model the LiveData stays null, so the registration below drops any
        // earlier observer and tvWish receives null.
        if (mGenresViewModel != null) {
            // read genresViewModel.getOnClickLiveDataListener()
            genresViewModelOnClickLiveDataListener1 = mGenresViewModel.getOnClickLiveDataListener();
            // read onClickLiveDataListener.value
            if (genresViewModelOnClickLiveDataListener1 != null)
              genresViewModelOnClickLiveDataListener = genresViewModelOnClickLiveDataListener1.getValue();
        }
        updateLiveDataRegistration(0, genresViewModelOnClickLiveDataListener1);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // delayOnClick receives the LiveData itself, not its current value.
        com.drabeza.core.exts.ClickViewKt.delayOnClick(this.tvWish, genresViewModelOnClickLiveDataListener1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): genresViewModel.onClickLiveDataListener.<all>
      flag 1 (0x2L): genresViewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
