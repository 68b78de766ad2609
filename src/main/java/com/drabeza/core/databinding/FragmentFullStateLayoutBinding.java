/*
 * Data binding class for fragment_full_state_layout, shaped like the activity variant: a content
 * FrameLayout and a stateView StatusView held as final, non-null fields. Every inflate overload
 * reaches inflateInternal with this layout id, and the short forms fill in DataBindingUtil's
 * default component. bind attaches to a view that is already inflated.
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

public abstract class FragmentFullStateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final StatusView stateView;

  /**
   * The views come from the subclass, which maps them out of the inflated tree. The super call
   * records the root and how many observable fields the subclass tracks.
   */
  protected FragmentFullStateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, StatusView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.stateView = stateView;
  }

  @NonNull
  public static FragmentFullStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFullStateLayoutBinding>inflateInternal(inflater, R.layout.fragment_full_state_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFullStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // left unattached.
    return ViewDataBinding.<FragmentFullStateLayoutBinding>inflateInternal(inflater, R.layout.fragment_full_state_layout, null, false, component);
  }

  public static FragmentFullStateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFullStateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding to create for the view, and the cast fixes
    // the result type.
    return (FragmentFullStateLayoutBinding)bind(component, view, R.layout.fragment_full_state_layout);
  }
}
