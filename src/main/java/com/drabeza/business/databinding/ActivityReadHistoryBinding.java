/*
 * Declares the typed view handles and the read-history view model slot for the read-history
 * layout, plus static factories that inflate R.layout.activity_read_history or bind a view already
 * inflated from it. The inflate and bind paths end in ViewDataBinding base methods, which return
 * the concrete binding for that layout id; overloads without a component pass DataBindingUtil's
 * default component. A subclass supplies all seven views once through the protected constructor
 * and implements setReadHistoryViewModel, whose stored value getReadHistoryViewModel returns.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.R;
import com.drabeza.business.readhistory.ReadHistoryViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityReadHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlNoDataAdd;

  @NonNull
  public final SmartRefreshLayout srRefresh;

  @NonNull
  public final AppCompatTextView tvRetry;

  @NonNull
  public final View viewStatus;

  @Bindable
  protected ReadHistoryViewModel mReadHistoryViewModel;

  protected ActivityReadHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, AppCompatImageView ivRight, SwipeRecyclerView recyclerView,
      LinearLayout rlNoDataAdd, SmartRefreshLayout srRefresh, AppCompatTextView tvRetry,
      View viewStatus) {
    // The read-history implementation passes 1 here, one observable slot, for its click LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.recyclerView = recyclerView;
    this.rlNoDataAdd = rlNoDataAdd;
    this.srRefresh = srRefresh;
    this.tvRetry = tvRetry;
    this.viewStatus = viewStatus;
  }

  /**
   * The read-history implementation stores the value, sets its dirty bit, notifies listeners and
   * requests a rebind.
   */
  public abstract void setReadHistoryViewModel(@Nullable ReadHistoryViewModel readHistoryViewModel);

  @Nullable
  public ReadHistoryViewModel getReadHistoryViewModel() {
    return mReadHistoryViewModel;
  }

  @NonNull
  public static ActivityReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root may still shape the layout params
    // while the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the read-history layout through the base; a null root gives a detached view.
    return ViewDataBinding.<ActivityReadHistoryBinding>inflateInternal(inflater, R.layout.activity_read_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated overload with the default component, so the view comes back with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Hard-codes a null parent and false, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityReadHistoryBinding>inflateInternal(inflater, R.layout.activity_read_history, null, false, component);
  }

  public static ActivityReadHistoryBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_read_history; the layout id lets the base pick
    // the matching binding.
    return (ActivityReadHistoryBinding)bind(component, view, R.layout.activity_read_history);
  }
}
