/*
 * Declares the view fields of the check-email layout and the static entry points that inflate or
 * bind it. The inflate overloads that take no component use DataBindingUtil's default one and
 * delegate to the overloads that take a component. Those call inflateInternal with
 * R.layout.activity_check_email, and bind casts what ViewDataBinding's bind returns for the same
 * layout. The subclass setCheckEmailViewModel stores the model in mCheckEmailViewModel, and
 * getCheckEmailViewModel reads it back.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.R;
import com.drabeza.business.checkemail.CheckEmailViewModel;

public abstract class ActivityCheckEmailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView ivCheckLine;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final AppCompatTextView tvBtnReceive;

  @NonNull
  public final AppCompatTextView tvCheckTip;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvOpenEmail;

  @NonNull
  public final AppCompatTextView tvReceive;

  @NonNull
  public final AppCompatTextView tvServiceAgreement;

  @NonNull
  public final AppCompatTextView tvThePolicyOf;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatus;

  /**
   * Written by the subclass setter, which then calls notifyPropertyChanged with
   * BR.checkEmailViewModel so observers of this binding see the change.
   */
  @Bindable
  protected CheckEmailViewModel mCheckEmailViewModel;

  /**
   * The view arguments arrive from the subclass after mapBindings has located them;
   * _localFieldCount is the number of observed slots, 1 in the check-email implementation.
   */
  protected ActivityCheckEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, AppCompatTextView ivCheckLine, AppCompatTextView privacy,
      AppCompatTextView tvBtnReceive, AppCompatTextView tvCheckTip, AppCompatTextView tvLogin,
      AppCompatTextView tvOpenEmail, AppCompatTextView tvReceive,
      AppCompatTextView tvServiceAgreement, AppCompatTextView tvThePolicyOf, TextView tvTitle,
      View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCheckLine = ivCheckLine;
    this.privacy = privacy;
    this.tvBtnReceive = tvBtnReceive;
    this.tvCheckTip = tvCheckTip;
    this.tvLogin = tvLogin;
    this.tvOpenEmail = tvOpenEmail;
    this.tvReceive = tvReceive;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvThePolicyOf = tvThePolicyOf;
    this.tvTitle = tvTitle;
    this.viewStatus = viewStatus;
  }

  public abstract void setCheckEmailViewModel(@Nullable CheckEmailViewModel checkEmailViewModel);

  /**
   * Returns null until a model has been set, and again after null is set.
   */
  @Nullable
  public CheckEmailViewModel getCheckEmailViewModel() {
    return mCheckEmailViewModel;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root, but the binding returned
   * still belongs to the inflated layout.
   */
  @NonNull
  public static ActivityCheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckEmailBinding>inflateInternal(inflater, R.layout.activity_check_email, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ActivityCheckEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckEmailBinding>inflateInternal(inflater, R.layout.activity_check_email, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_check_email layout, since the result is cast
   * to this type.
   */
  public static ActivityCheckEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCheckEmailBinding)bind(component, view, R.layout.activity_check_email);
  }
}
