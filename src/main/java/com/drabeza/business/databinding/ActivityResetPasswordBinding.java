/*
 * Declares the typed handle for the reset-password layout. It holds one final field for each
 * exposed view plus the bindable ResetPasswordViewModel reference, all assigned once in the
 * protected constructor. Static inflate and bind factories load or attach
 * R.layout.activity_reset_password through ViewDataBinding and cast the result to this type. The
 * concrete instance they return supplies setResetPasswordViewModel, as
 * ActivityResetPasswordBindingImpl does.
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
import com.drabeza.business.resetpassword.ResetPasswordViewModel;

/**
 * Abstract because the view model setter is left to a subclass. That subclass fills these fields
 * from its bindings array.
 */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edCode;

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
  public final AppCompatTextView tvCodeError;

  @NonNull
  public final AppCompatTextView tvConfirmPasswordError;

  @NonNull
  public final AppCompatTextView tvEmailError;

  @NonNull
  public final AppCompatTextView tvPasswordError;

  @NonNull
  public final AppCompatTextView tvResetPassword;

  @NonNull
  public final AppCompatTextView tvServiceAgreement;

  @NonNull
  public final AppCompatTextView tvThePolicyOf;

  @NonNull
  public final View viewStatus;

  /**
   * Read through getResetPasswordViewModel. The subclass setter writes this field and also marks
   * it dirty and requests a rebind; assigning it directly would skip both.
   */
  @Bindable
  protected ResetPasswordViewModel mResetPasswordViewModel;

  protected ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edCode, AppCompatEditText edConfirmPassword, AppCompatEditText edEmail,
      AppCompatEditText edPassword, ImageView ivBack, AppCompatTextView privacy,
      AppCompatTextView tvCodeError, AppCompatTextView tvConfirmPasswordError,
      AppCompatTextView tvEmailError, AppCompatTextView tvPasswordError,
      AppCompatTextView tvResetPassword, AppCompatTextView tvServiceAgreement,
      AppCompatTextView tvThePolicyOf, View viewStatus) {
    // _localFieldCount tells the base class how many observable slots to reserve;
    // ActivityResetPasswordBindingImpl passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view reference is set once here and is final afterwards.
    this.edCode = edCode;
    this.edConfirmPassword = edConfirmPassword;
    this.edEmail = edEmail;
    this.edPassword = edPassword;
    this.ivBack = ivBack;
    this.privacy = privacy;
    this.tvCodeError = tvCodeError;
    this.tvConfirmPasswordError = tvConfirmPasswordError;
    this.tvEmailError = tvEmailError;
    this.tvPasswordError = tvPasswordError;
    this.tvResetPassword = tvResetPassword;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvThePolicyOf = tvThePolicyOf;
    this.viewStatus = viewStatus;
  }

  /**
   * Implementations must store the model and schedule a rebind so the views pick it up.
   */
  public abstract void setResetPasswordViewModel(@Nullable ResetPasswordViewModel resetPasswordViewModel);

  @Nullable
  public ResetPasswordViewModel getResetPasswordViewModel() {
    // Returns null until a view model has been set.
    return mResetPasswordViewModel;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_reset_password. When attachToRoot is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new view is detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, null, false, component);
  }

  public static ActivityResetPasswordBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout, rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the lookup can pick the binding class for activity_reset_password.
    return (ActivityResetPasswordBinding)bind(component, view, R.layout.activity_reset_password);
  }
}
