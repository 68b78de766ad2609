/*
 * Holds typed references to the views of the activity_h5 layout and one bindable H5ViewModel.
 * Every factory method passes R.layout.activity_h5 to ViewDataBinding, so all of them yield a
 * binding for the same layout. The non-deprecated inflate and bind overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated ones. Callers use the final
 * view fields directly and supply data through setH5ViewModel.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.R;
import com.drabeza.business.h5.H5ViewModel;

public abstract class ActivityH5Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final WebView wvView;

  @Bindable
  protected H5ViewModel mH5ViewModel;

  protected ActivityH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivBack, ProgressBar progressBar, TextView tvTitle,
      View viewStatus, WebView wvView) {
    // The superclass stores the component and root view and uses _localFieldCount to size its
    // tracking of observed local fields; the view fields below are then assigned once and never
    // change.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.viewStatus = viewStatus;
    this.wvView = wvView;
  }

  /**
   * Abstract, so the concrete binding class decides how the model is stored and when the layout
   * expressions are re-evaluated.
   */
  public abstract void setH5ViewModel(@Nullable H5ViewModel h5ViewModel);

  @Nullable
  public H5ViewModel getH5ViewModel() {
    return mH5ViewModel;
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component registered with
    // DataBindingUtil.setDefaultComponent, or null when none was, and the overload below accepts
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root the inflated tree is added to root; with a null
    // root no parent layout params are applied.
    return ViewDataBinding.<ActivityH5Binding>inflateInternal(inflater, R.layout.activity_h5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree, as needed for
    // Activity.setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityH5Binding>inflateInternal(inflater, R.layout.activity_h5, null, false, component);
  }

  public static ActivityH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityH5Binding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an activity_h5 layout; the shared result is cast to this
    // type.
    return (ActivityH5Binding)bind(component, view, R.layout.activity_h5);
  }
}
