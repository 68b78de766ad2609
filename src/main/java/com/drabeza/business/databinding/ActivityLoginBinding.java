/*
 * Wraps the views of the activity_login layout, with email and password inputs and their labels,
 * error texts and underline views, links for login, registration, password reset, terms and
 * privacy, and title and status views. It also carries two bindable properties, a click listener
 * and a LoginViewModel. A binding comes from inflating R.layout.activity_login or binding an
 * inflated root, with the shorter overloads filling in DataBindingUtil's default component.
 * Callers read input through edEmail and edPassword, show validation text through the error views,
 * and set the listener and model so layout expressions can use them.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.R;
import com.drabeza.business.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edEmail;

  @NonNull
  public final AppCompatEditText edPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView ivEmailLine;

  @NonNull
  public final AppCompatTextView ivPassLine;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvEmailError;

  @NonNull
  public final AppCompatTextView tvForgetPassword;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final AppCompatTextView tvPassword;

  @NonNull
  public final AppCompatTextView tvPasswordError;

  @NonNull
  public final AppCompatTextView tvRegister;

  @NonNull
  public final AppCompatTextView tvServiceAgreement;

  @NonNull
  public final TextView tvThePolicyOf;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatus;

  /**
   * One View.OnClickListener shared by the layout; getListener returns it unchanged, so it is null
   * until setListener runs.
   */
  @Bindable
  protected View.OnClickListener mListener;

  @Bindable
  protected LoginViewModel mLoginViewModel;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edEmail, AppCompatEditText edPassword, ImageView ivBack,
      AppCompatTextView ivEmailLine, AppCompatTextView ivPassLine, AppCompatTextView privacy,
      AppCompatTextView tvEmail, AppCompatTextView tvEmailError, AppCompatTextView tvForgetPassword,
      AppCompatTextView tvLogin, AppCompatTextView tvPassword, AppCompatTextView tvPasswordError,
      AppCompatTextView tvRegister, AppCompatTextView tvServiceAgreement, TextView tvThePolicyOf,
      TextView tvTitle, View viewStatus) {
    // The superclass records the component, root and observed-field count. The seventeen view
    // references are then assigned once, and because they are final they cannot be swapped later.
    super(_bindingComponent, _root, _localFieldCount);
    this.edEmail = edEmail;
    this.edPassword = edPassword;
    this.ivBack = ivBack;
    this.ivEmailLine = ivEmailLine;
    this.ivPassLine = ivPassLine;
    this.privacy = privacy;
    this.tvEmail = tvEmail;
    this.tvEmailError = tvEmailError;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvPassword = tvPassword;
    this.tvPasswordError = tvPasswordError;
    this.tvRegister = tvRegister;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvThePolicyOf = tvThePolicyOf;
    this.tvTitle = tvTitle;
    this.viewStatus = viewStatus;
  }

  /**
   * Abstract; the concrete binding class stores the listener and decides when the layout is
   * rebound with it.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * Abstract like setListener; the two properties are independent, so either may be set first or
   * left null.
   */
  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

  @Nullable
  public LoginViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, which the component-taking overload accepts.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the tree to root; a null root means no parent
    // layout params are applied.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the login layout detached, with no parent and attachToRoot false, e.g. for passing
    // getRoot() to setContentView.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // For a root view that was already inflated from activity_login, rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_login so the cast to ActivityLoginBinding holds.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
