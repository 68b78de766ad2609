package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.drabeza.business.R;

public abstract class ItemTypeGenresBookItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvTypes;

  protected ItemTypeGenresBookItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView tvTypes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTypes = tvTypes;
  }

  @NonNull
  public static ItemTypeGenresBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_type_genres_book_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemTypeGenresBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTypeGenresBookItemBinding>inflateInternal(inflater, R.layout.item_type_genres_book_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTypeGenresBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_type_genres_book_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemTypeGenresBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTypeGenresBookItemBinding>inflateInternal(inflater, R.layout.item_type_genres_book_item, null, false, component);
  }

  public static ItemTypeGenresBookItemBinding bind(@NonNull View view) {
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
  public static ItemTypeGenresBookItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTypeGenresBookItemBinding)bind(component, view, R.layout.item_type_genres_book_item);
  }
}
