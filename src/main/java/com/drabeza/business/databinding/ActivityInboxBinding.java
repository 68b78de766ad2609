/*
 * Exposes the views of the activity_inbox layout, which are a top bar with back, close and
 * right-side actions, a MagicIndicator tab strip and a ViewPager, together with one bindable
 * MsgCenterViewModel. A binding is obtained either by inflating the layout or by binding an
 * already inflated root. Both routes hand R.layout.activity_inbox to the ViewDataBinding helpers.
 * Overloads without a component argument look up DataBindingUtil's default component first. The
 * indicator and pager are only held here, so keeping tabs and pages in step is left to whoever
 * uses the fields.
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
import androidx.viewpager.widget.ViewPager;

import com.drabeza.business.R;
import com.drabeza.business.message.MsgCenterViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityInboxBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final LinearLayoutCompat llClose;

  @NonNull
  public final LinearLayoutCompat llLeftBack;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final AppCompatTextView tvGo;

  @NonNull
  public final AppCompatImageView tvRightIcon;

  @NonNull
  public final AppCompatTextView tvRightText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final ViewPager vpViewpager;

  @Bindable
  protected MsgCenterViewModel mMsgCenterViewModel;

  protected ActivityInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, LinearLayoutCompat llClose, LinearLayoutCompat llLeftBack,
      LinearLayoutCompat llRight, MagicIndicator tabIndicator, ConstraintLayout title,
      AppCompatTextView tvGo, AppCompatImageView tvRightIcon, AppCompatTextView tvRightText,
      AppCompatTextView tvTitle, View viewStatus, ViewPager vpViewpager) {
    // Each view argument maps to one final field, assigned once here in the order the parameters
    // are declared. The superclass keeps the root and the observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.llClose = llClose;
    this.llLeftBack = llLeftBack;
    this.llRight = llRight;
    this.tabIndicator = tabIndicator;
    this.title = title;
    this.tvGo = tvGo;
    this.tvRightIcon = tvRightIcon;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
    this.viewStatus = viewStatus;
    this.vpViewpager = vpViewpager;
  }

  /**
   * Abstract; the concrete binding class supplies how the model is kept and applied to the layout.
   */
  public abstract void setMsgCenterViewModel(@Nullable MsgCenterViewModel msgCenterViewModel);

  @Nullable
  public MsgCenterViewModel getMsgCenterViewModel() {
    return mMsgCenterViewModel;
  }

  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the component first, which may be null when none was registered, then uses the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated tree becomes a child of root;
    // otherwise root, if given, only supplies layout params.
    return ViewDataBinding.<ActivityInboxBinding>inflateInternal(inflater, R.layout.activity_inbox, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root has no layout params
    // from a container.
    return ViewDataBinding.<ActivityInboxBinding>inflateInternal(inflater, R.layout.activity_inbox, null, false, component);
  }

  public static ActivityInboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_inbox layout; the result of the shared bind is
    // cast to ActivityInboxBinding.
    return (ActivityInboxBinding)bind(component, view, R.layout.activity_inbox);
  }
}
