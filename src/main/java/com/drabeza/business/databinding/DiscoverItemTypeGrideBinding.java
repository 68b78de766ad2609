package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drabeza.business.R;
import com.drabeza.business.widget.ViewAllTextView;
import com.youth.banner.Banner;

public abstract class DiscoverItemTypeGrideBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final AppCompatTextView tvBannerType;

  @NonNull
  public final AppCompatTextView tvItemTypeName;

  @NonNull
  public final ViewAllTextView tvViewAll;

  protected DiscoverItemTypeGrideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, RecyclerView rvBooks, AppCompatTextView tvBannerType,
      AppCompatTextView tvItemTypeName, ViewAllTextView tvViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.rvBooks = rvBooks;
    this.tvBannerType = tvBannerType;
    this.tvItemTypeName = tvItemTypeName;
    this.tvViewAll = tvViewAll;
  }

  @NonNull
  public static DiscoverItemTypeGrideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.discover_item_type_gride, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DiscoverItemTypeGrideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscoverItemTypeGrideBinding>inflateInternal(inflater, R.layout.discover_item_type_gride, root, attachToRoot, component);
  }

  @NonNull
  public static DiscoverItemTypeGrideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.discover_item_type_gride, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DiscoverItemTypeGrideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DiscoverItemTypeGrideBinding>inflateInternal(inflater, R.layout.discover_item_type_gride, null, false, component);
  }

  public static DiscoverItemTypeGrideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DiscoverItemTypeGrideBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiscoverItemTypeGrideBinding)bind(component, view, R.layout.discover_item_type_gride);
  }
}
