/*
 * Concrete binding for fragment_genres_index that only locates its views and tracks a dirty flag,
 * and binds no expressions. The constructor maps three slots, clears the root's tag and calls
 * invalidateAll, and executeBindings simply clears the pending bit that call sets.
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

public class FragmentGenresIndexBindingImpl extends FragmentGenresIndexBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root ConstraintLayout; slots 1 and 2 are found by these IDs.
    sViewsWithIds.put(R.id.srl_refresh, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public FragmentGenresIndexBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentGenresIndexBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable slots, so onFieldChange has nothing to dispatch and returns false for any
    // id.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 marks a pending pass; hasPendingBindings reports true until executeBindings clears
        // it.
        mDirtyFlags = 0x2L;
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
    if (BR.genresIndexViewModel == variableId) {
      setGenresIndexViewModel((com.drabeza.business.genres.GenresIndexViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setGenresIndexViewModel(@Nullable com.drabeza.business.genres.GenresIndexViewModel GenresIndexViewModel) {
    // Stores the view model without setting a dirty bit, notifying or requesting a rebind, since
    // executeBindings reads nothing from it.
    this.mGenresIndexViewModel = GenresIndexViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {

    synchronized(this) {

      // Clears every flag and touches no view, so a pass only ends the pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
