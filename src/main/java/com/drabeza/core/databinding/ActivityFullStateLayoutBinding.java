/*
 * Data binding class for activity_full_state_layout that exposes its content FrameLayout and
 * stateView StatusView as final fields. The inflate overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, and those call
 * inflateInternal with this layout id. The short form inflates with no parent and does not attach.
 * bind wraps a view that was already inflated from this layout.
 */
package com.drabeza.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabeza.core.R;
import com.drabeza.core.ui.StatusView;

public abstract class ActivityFullStateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final StatusView stateView;

  /**
   * Subclasses supply the two views after finding them in the inflated hierarchy. _localFieldCount
   * is the number of observable fields the subclass tracks.
   */
  protected ActivityFullStateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, StatusView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.stateView = stateView;
  }

  @NonNull
  public static ActivityFullStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<ActivityFullStateLayoutBinding>inflateInternal(inflater, R.layout.activity_full_state_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFullStateLayoutBinding>inflateInternal(inflater, R.layout.activity_full_state_layout, null, false, component);
  }

  public static ActivityFullStateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullStateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Data binding looks up the binding for the view by this layout id, and the result is cast to
    // this type.
    return (ActivityFullStateLayoutBinding)bind(component, view, R.layout.activity_full_state_layout);
  }
}
