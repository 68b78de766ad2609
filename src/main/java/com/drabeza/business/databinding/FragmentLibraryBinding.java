/*
 * Gives typed access to nineteen views of the fragment_library layout and holds a bindable
 * LibraryViewModel. The view fields are final and assigned once in the constructor. The view model
 * lives in a protected field that the subclass's setLibraryViewModel writes and
 * getLibraryViewModel reads. The static inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the component overloads, which pass
 * R.layout.fragment_library to ViewDataBinding.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeza.business.R;
import com.drabeza.business.library.LibraryViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentLibraryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRemove;

  @NonNull
  public final ConstraintLayout clSelectAll;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Typed as AppCompatTextView, unlike the ConstraintLayout fields around it.
   */
  @NonNull
  public final AppCompatTextView clTitleCancel;

  @NonNull
  public final ConstraintLayout clTitleNormal;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivBannerClose;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivReadHistory;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayoutCompat llRemove;

  @NonNull
  public final ConstraintLayout rlBanner;

  @NonNull
  public final LinearLayout rlNoDataAdd;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout tabRefresh;

  @NonNull
  public final TextView tvBookShop;

  @NonNull
  public final AppCompatTextView tvRemove;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  @Bindable
  protected LibraryViewModel mLibraryViewModel;

  /**
   * The parameters follow field order. The subclass passes each view already cast from its slot
   * array, and _localFieldCount goes to ViewDataBinding as the observable slot count.
   */
  protected FragmentLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRemove, ConstraintLayout clSelectAll, ConstraintLayout clTitle,
      AppCompatTextView clTitleCancel, ConstraintLayout clTitleNormal, AppCompatImageView ivBanner,
      AppCompatImageView ivBannerClose, AppCompatImageView ivCheck,
      AppCompatImageView ivReadHistory, AppCompatImageView ivSearch,
      LinearLayoutCompat llRemove, ConstraintLayout rlBanner, LinearLayout rlNoDataAdd,
      RecyclerView rvList, SmartRefreshLayout tabRefresh, TextView tvBookShop,
      AppCompatTextView tvRemove, TextView tvRetry, AppCompatTextView tvSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRemove = clRemove;
    this.clSelectAll = clSelectAll;
    this.clTitle = clTitle;
    this.clTitleCancel = clTitleCancel;
    this.clTitleNormal = clTitleNormal;
    this.ivBanner = ivBanner;
    this.ivBannerClose = ivBannerClose;
    this.ivCheck = ivCheck;
    this.ivReadHistory = ivReadHistory;
    this.ivSearch = ivSearch;
    this.llRemove = llRemove;
    this.rlBanner = rlBanner;
    this.rlNoDataAdd = rlNoDataAdd;
    this.rvList = rvList;
    this.tabRefresh = tabRefresh;
    this.tvBookShop = tvBookShop;
    this.tvRemove = tvRemove;
    this.tvRetry = tvRetry;
    this.tvSelectAll = tvSelectAll;
  }

  public abstract void setLibraryViewModel(@Nullable LibraryViewModel libraryViewModel);

  /**
   * Returns the last value stored by setLibraryViewModel, or null if none has been stored.
   */
  @Nullable
  public LibraryViewModel getLibraryViewModel() {
    return mLibraryViewModel;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and keeps the caller's root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; with false, root may still
    // supply layout params.
    return ViewDataBinding.<FragmentLibraryBinding>inflateInternal(inflater, R.layout.fragment_library, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the result detached.
    return ViewDataBinding.<FragmentLibraryBinding>inflateInternal(inflater, R.layout.fragment_library, null, false, component);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is fragment_library.
    return (FragmentLibraryBinding)bind(component, view, R.layout.fragment_library);
  }
}
