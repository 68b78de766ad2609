/*
 * Declares the typed view handles and the register view model slot for the register layout, plus
 * static factories that inflate R.layout.activity_register or bind a view already inflated from
 * it. The view fields cover three input fields, the error texts shown beside them and the tappable
 * texts, all passed once through the protected constructor. Every factory ends in a
 * ViewDataBinding base method that returns the binding for this layout id; the overloads without a
 * component supply DataBindingUtil's default. A subclass must implement setRegisterViewModel, and
 * getRegisterViewModel returns the field that setter is meant to fill.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.R;
import com.drabeza.business.register.RegisterViewModel;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edConfirmPassword;

  @NonNull
  public final AppCompatEditText edEmail;

  @NonNull
  public final AppCompatEditText edPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final AppCompatTextView tvConfirmPasswordError;

  @NonNull
  public final AppCompatTextView tvEmailError;

  @NonNull
  public final AppCompatTextView tvPasswordError;

  @NonNull
  public final AppCompatTextView tvRegister;

  @NonNull
  public final AppCompatTextView tvServiceAgreement;

  @NonNull
  public final AppCompatTextView tvStartDesession;

  @NonNull
  public final AppCompatTextView tvThePolicyOf;

  @NonNull
  public final View viewStatus;

  @Bindable
  protected RegisterViewModel mRegisterViewModel;

  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edConfirmPassword, AppCompatEditText edEmail, AppCompatEditText edPassword,
      ImageView ivBack, AppCompatTextView privacy, AppCompatTextView tvConfirmPasswordError,
      AppCompatTextView tvEmailError, AppCompatTextView tvPasswordError,
      AppCompatTextView tvRegister, AppCompatTextView tvServiceAgreement,
      AppCompatTextView tvStartDesession, AppCompatTextView tvThePolicyOf, View viewStatus) {
    // _localFieldCount tells the base how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view handle is assigned once and is final, so it keeps pointing at the view from the
    // layout it was built with.
    this.edConfirmPassword = edConfirmPassword;
    this.edEmail = edEmail;
    this.edPassword = edPassword;
    this.ivBack = ivBack;
    this.privacy = privacy;
    this.tvConfirmPasswordError = tvConfirmPasswordError;
    this.tvEmailError = tvEmailError;
    this.tvPasswordError = tvPasswordError;
    this.tvRegister = tvRegister;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvStartDesession = tvStartDesession;
    this.tvThePolicyOf = tvThePolicyOf;
    this.viewStatus = viewStatus;
  }

  /**
   * Declared here so callers can set the view model without knowing the concrete binding class.
   */
  public abstract void setRegisterViewModel(@Nullable RegisterViewModel registerViewModel);

  @Nullable
  public RegisterViewModel getRegisterViewModel() {
    return mRegisterViewModel;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_register through the base; with a null root the result has no parent.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated overload with the default component, so the view is returned
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are fixed, so the caller must add the returned root to a container.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_register, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base find the matching binding, and the cast assumes the view came
    // from activity_register.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
