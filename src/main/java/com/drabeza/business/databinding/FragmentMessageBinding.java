/*
 * Declares the data-binding holder for the message fragment layout, keeping its seven views as
 * final fields and the current MessageViewModel. A subclass constructor passes the views in. The
 * static inflate and bind factories create or attach an instance for R.layout.fragment_message.
 * Each overload without a component passes DataBindingUtil's default component to the overload
 * that takes one, and that overload calls inflateInternal or ViewDataBinding.bind. The getter
 * reads the view model. Storing it and scheduling a rebind are left to the abstract setter.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.drabeza.business.message.fragment.MessageViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract, so an instance comes only from a subclass that implements setMessageViewModel; the
 * factories return what inflateInternal or bind yields, cast to this type.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSelectedAll;

  @NonNull
  public final AppCompatImageView ivSelectedAll;

  @NonNull
  public final LinearLayoutCompat llDelete;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  /**
   * Stays null until the subclass setter stores a model; getMessageViewModel returns whatever is
   * held, null included.
   */
  @Bindable
  protected MessageViewModel mMessageViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; each view argument
   * is stored exactly as passed, so the argument order a subclass uses decides which view lands in
   * which field.
   */
  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSelectedAll, AppCompatImageView ivSelectedAll, LinearLayoutCompat llDelete,
      RecyclerView recyclerView, SmartRefreshLayout srlRefresh, AppCompatTextView tvDelete,
      AppCompatTextView tvSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSelectedAll = clSelectedAll;
    this.ivSelectedAll = ivSelectedAll;
    this.llDelete = llDelete;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
  }

  /**
   * Implementations must store the model and mark the binding dirty so the views are rebound from
   * it.
   */
  public abstract void setMessageViewModel(@Nullable MessageViewModel messageViewModel);

  @Nullable
  public MessageViewModel getMessageViewModel() {
    return mMessageViewModel;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root with attachToRoot false gives the inflated view the parent's layout params
   * without adding it to that parent.
   */
  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view gets no parent layout params and is left
    // for the caller to add.
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, component);
  }

  public static FragmentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_message layout, since bind is asked
    // for that layout id.
    return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
  }
}
