package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drabeza.business.R;
import com.drabeza.business.widget.ViewAllTextView;
import com.youth.banner.Banner;

public abstract class ItemHorizontalListBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RecyclerView rvBooks;

  @NonNull
  public final AppCompatTextView tvBannerType;

  @NonNull
  public final AppCompatTextView tvItemTypeName;

  @NonNull
  public final ViewAllTextView tvViewAll;

  protected ItemHorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, RelativeLayout rlBanner, RecyclerView rvBooks, AppCompatTextView tvBannerType,
      AppCompatTextView tvItemTypeName, ViewAllTextView tvViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.rlBanner = rlBanner;
    this.rvBooks = rvBooks;
    this.tvBannerType = tvBannerType;
    this.tvItemTypeName = tvItemTypeName;
    this.tvViewAll = tvViewAll;
  }

  @NonNull
  public static ItemHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_horizontal_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHorizontalListBinding>inflateInternal(inflater, R.layout.item_horizontal_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_horizontal_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemHorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHorizontalListBinding>inflateInternal(inflater, R.layout.item_horizontal_list, null, false, component);
  }

  public static ItemHorizontalListBinding bind(@NonNull View view) {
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
  public static ItemHorizontalListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHorizontalListBinding)bind(component, view, R.layout.item_horizontal_list);
  }
}
