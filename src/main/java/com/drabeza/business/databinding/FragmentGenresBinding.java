/*
 * Gives typed access to the views of the fragment_genres layout and holds the GenresViewModel it
 * is bound to. The six public view fields are set once in the constructor and never change. The
 * view model sits in a protected field that the subclass's setGenresViewModel writes and
 * getGenresViewModel reads. Each static inflate or bind call without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the matching component overload, which
 * passes R.layout.fragment_genres to ViewDataBinding.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeza.business.R;
import com.drabeza.business.genres.GenresViewModel;
import com.drabeza.core.widget.TabViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentGenresBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RecyclerView tabRecycler;

  @NonNull
  public final SmartRefreshLayout tabRefresh;

  @NonNull
  public final AppCompatTextView tvWish;

  @NonNull
  public final TabViewPager vpContainer;

  @Bindable
  protected GenresViewModel mGenresViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable slots; the views
   * arrive from the subclass already cast from its slot array.
   */
  protected FragmentGenresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ConstraintLayout llContent, RecyclerView tabRecycler,
      SmartRefreshLayout tabRefresh, AppCompatTextView tvWish, TabViewPager vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.llContent = llContent;
    this.tabRecycler = tabRecycler;
    this.tabRefresh = tabRefresh;
    this.tvWish = tvWish;
    this.vpContainer = vpContainer;
  }

  public abstract void setGenresViewModel(@Nullable GenresViewModel genresViewModel);

  @Nullable
  public GenresViewModel getGenresViewModel() {
    return mGenresViewModel;
  }

  @NonNull
  public static FragmentGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; with false, root may still
    // supply layout params.
    return ViewDataBinding.<FragmentGenresBinding>inflateInternal(inflater, R.layout.fragment_genres, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGenresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the result detached.
    return ViewDataBinding.<FragmentGenresBinding>inflateInternal(inflater, R.layout.fragment_genres, null, false, component);
  }

  @NonNull
  public static FragmentGenresBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenresBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists; the cast assumes it was inflated from fragment_genres.
    return (FragmentGenresBinding)bind(component, view, R.layout.fragment_genres);
  }
}
