/*
 * Abstract binding type for the login choice layout. It exposes nine views as final fields, holds
 * the LoginChoiceViewModel variable, and offers static inflate and bind entry points. The
 * constructor is protected, so callers obtain an instance through inflate or bind. The data
 * binding runtime then supplies the concrete subclass for R.layout.activity_login_choice.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.R;
import com.drabeza.business.loginchoice.LoginChoiceViewModel;

public abstract class ActivityLoginChoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvFacebook;

  @NonNull
  public final AppCompatTextView tvGoogle;

  @NonNull
  public final AppCompatTextView tvServiceAgreement;

  @NonNull
  public final AppCompatTextView tvThePolicyOf;

  @NonNull
  public final AppCompatTextView tvVisitor;

  @NonNull
  public final View viewStatus;

  @Bindable
  protected LoginChoiceViewModel mLoginChoiceModel;

  /**
   * _localFieldCount is the number of observable objects the subclass watches. The view arguments
   * are stored exactly as given.
   */
  protected ActivityLoginChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, AppCompatTextView privacy, AppCompatTextView tvEmail,
      AppCompatTextView tvFacebook, AppCompatTextView tvGoogle,
      AppCompatTextView tvServiceAgreement, AppCompatTextView tvThePolicyOf,
      AppCompatTextView tvVisitor, View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.privacy = privacy;
    this.tvEmail = tvEmail;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvThePolicyOf = tvThePolicyOf;
    this.tvVisitor = tvVisitor;
    this.viewStatus = viewStatus;
  }

  /**
   * The concrete class stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setLoginChoiceModel(@Nullable LoginChoiceViewModel loginChoiceModel);

  @Nullable
  public LoginChoiceViewModel getLoginChoiceModel() {
    return mLoginChoiceModel;
  }

  /**
   * Uses the app's default DataBindingComponent. The deprecated overloads take the component
   * explicitly.
   */
  @NonNull
  public static ActivityLoginChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this fixed layout and returns its binding, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityLoginChoiceBinding>inflateInternal(inflater, R.layout.activity_login_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityLoginChoiceBinding>inflateInternal(inflater, R.layout.activity_login_choice, null, false, component);
  }

  public static ActivityLoginChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated. The cast assumes the view came from
    // activity_login_choice.
    return (ActivityLoginChoiceBinding)bind(component, view, R.layout.activity_login_choice);
  }
}
