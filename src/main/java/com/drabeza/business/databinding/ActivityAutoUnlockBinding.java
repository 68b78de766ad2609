/*
 * Declares the typed view holder for the activity_auto_unlock layout: five view references plus a
 * nullable AutoUnlockViewModel variable. The static inflate and bind methods pass the layout id to
 * the data binding library, which builds a concrete subclass that fills these fields and
 * implements the setter. Callers first get an instance from inflate or bind, then set the view
 * model.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeza.business.R;
import com.drabeza.business.auto.AutoUnlockViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAutoUnlockBinding extends ViewDataBinding {
  /**
   * Each view reference is final, so it is set once in the constructor and stays tied to the
   * inflated layout for the whole life of the binding.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatus;

  /**
   * Backing field for the bindable variable. The getter returns it directly, and the subclass
   * setter writes it and then schedules a rebind.
   */
  @Bindable
  protected AutoUnlockViewModel mAutoUnlockViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The subclass passes 1, for
   * the single LiveData it observes.
   */
  protected ActivityAutoUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView recyclerView, SmartRefreshLayout srlRefresh, TextView tvTitle,
      View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.tvTitle = tvTitle;
    this.viewStatus = viewStatus;
  }

  /**
   * Implementations store the model, which may be null, and mark it dirty so that the next binding
   * pass reads it again.
   */
  public abstract void setAutoUnlockViewModel(@Nullable AutoUnlockViewModel autoUnlockViewModel);

  @Nullable
  public AutoUnlockViewModel getAutoUnlockViewModel() {
    return mAutoUnlockViewModel;
  }

  @NonNull
  public static ActivityAutoUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_auto_unlock, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAutoUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityAutoUnlockBinding>inflateInternal(inflater, R.layout.activity_auto_unlock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAutoUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_auto_unlock, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAutoUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the view detached, so it has no parent to take layout params
    // from.
    return ViewDataBinding.<ActivityAutoUnlockBinding>inflateInternal(inflater, R.layout.activity_auto_unlock, null, false, component);
  }

  public static ActivityAutoUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAutoUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's ViewDataBinding result to this type.
    return (ActivityAutoUnlockBinding)bind(component, view, R.layout.activity_auto_unlock);
  }
}
