/*
 * Gives typed access to the recyclerView and srlRefresh views of the fragment_genres_index layout
 * and holds a bindable GenresIndexViewModel. The static inflate and bind overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated component
 * versions, which pass R.layout.fragment_genres_index to ViewDataBinding. The subclass implements
 * setGenresIndexViewModel.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeza.business.R;
import com.drabeza.business.genres.GenresIndexViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentGenresIndexBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  /**
   * Null until setGenresIndexViewModel stores a value; getGenresIndexViewModel returns it
   * unchanged.
   */
  @Bindable
  protected GenresIndexViewModel mGenresIndexViewModel;

  /**
   * Both views are final and are assigned once here from the subclass's slot array.
   */
  protected FragmentGenresIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
  }

  public abstract void setGenresIndexViewModel(
      @Nullable GenresIndexViewModel genresIndexViewModel);

  @Nullable
  public GenresIndexViewModel getGenresIndexViewModel() {
    return mGenresIndexViewModel;
  }

  @NonNull
  public static FragmentGenresIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenresIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root.
    return ViewDataBinding.<FragmentGenresIndexBinding>inflateInternal(inflater, R.layout.fragment_genres_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGenresIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenresIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the result detached.
    return ViewDataBinding.<FragmentGenresIndexBinding>inflateInternal(inflater, R.layout.fragment_genres_index, null, false, component);
  }

  @NonNull
  public static FragmentGenresIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenresIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_genres_index.
    return (FragmentGenresIndexBinding)bind(component, view, R.layout.fragment_genres_index);
  }
}
