/*
 * Gives typed access to the four views of the discover-list layout and offers static inflate and
 * bind entry points for R.layout.activity_discover_list. No model variable is declared, so the
 * binding only exposes views. The overloads that take no component fall back to DataBindingUtil's
 * default one and delegate to the versions that take a component.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeza.bookread.widget.SimpleTitleView;
import com.drabeza.business.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityDiscoverListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final SimpleTitleView titleView;

  @NonNull
  public final View viewStatus;

  /**
   * The implementation passes 0 for _localFieldCount because nothing in this layout is observed.
   */
  protected ActivityDiscoverListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout srlRefresh, SimpleTitleView titleView,
      View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.titleView = titleView;
    this.viewStatus = viewStatus;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root, but the binding returned
   * still belongs to the inflated layout.
   */
  @NonNull
  public static ActivityDiscoverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiscoverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDiscoverListBinding>inflateInternal(inflater, R.layout.activity_discover_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ActivityDiscoverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiscoverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDiscoverListBinding>inflateInternal(inflater, R.layout.activity_discover_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_discover_list layout, since the result is
   * cast to this type.
   */
  public static ActivityDiscoverListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiscoverListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDiscoverListBinding)bind(component, view, R.layout.activity_discover_list);
  }
}
