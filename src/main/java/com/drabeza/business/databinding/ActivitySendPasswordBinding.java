/*
 * Declares the typed handle for the send-password layout. It holds final references to the email
 * field, error text, action texts and status view, plus the bindable SendPasswordViewModel, all
 * set once by the protected constructor. Static inflate and bind factories load or attach
 * R.layout.activity_send_password through ViewDataBinding and cast the result to this type. The
 * returned instance must implement setSendPasswordModel.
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
import com.drabeza.business.sendpassword.SendPasswordViewModel;

/**
 * Abstract because storing the view model and rebinding is left to a subclass.
 */
public abstract class ActivitySendPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edResetEmail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final AppCompatTextView tvEmailError;

  @NonNull
  public final AppCompatTextView tvSendPassword;

  @NonNull
  public final AppCompatTextView tvServiceAgreement;

  @NonNull
  public final AppCompatTextView tvThePolicyOf;

  @NonNull
  public final View viewStatus;

  /**
   * Backs getSendPasswordModel and setSendPasswordModel. Writing it directly would not schedule a
   * rebind.
   */
  @Bindable
  protected SendPasswordViewModel mSendPasswordModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register.
   */
  protected ActivitySendPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edResetEmail, ImageView ivBack, AppCompatTextView privacy,
      AppCompatTextView tvEmailError, AppCompatTextView tvSendPassword,
      AppCompatTextView tvServiceAgreement, AppCompatTextView tvThePolicyOf, View viewStatus) {
    // The base class must be initialised before the final view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.edResetEmail = edResetEmail;
    this.ivBack = ivBack;
    this.privacy = privacy;
    this.tvEmailError = tvEmailError;
    this.tvSendPassword = tvSendPassword;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvThePolicyOf = tvThePolicyOf;
    this.viewStatus = viewStatus;
  }

  /**
   * Implementations must store the model and request a rebind.
   */
  public abstract void setSendPasswordModel(@Nullable SendPasswordViewModel sendPasswordModel);

  @Nullable
  public SendPasswordViewModel getSendPasswordModel() {
    // Returns null until a model has been set.
    return mSendPasswordModel;
  }

  @NonNull
  public static ActivitySendPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_send_password. If attachToRoot is false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivitySendPasswordBinding>inflateInternal(inflater, R.layout.activity_send_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant; delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the returned view is detached.
    return ViewDataBinding.<ActivitySendPasswordBinding>inflateInternal(inflater, R.layout.activity_send_password, null, false, component);
  }

  public static ActivitySendPasswordBinding bind(@NonNull View view) {
    // Binds an existing view inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the lookup returns the binding class for activity_send_password
    // before the cast.
    return (ActivitySendPasswordBinding)bind(component, view, R.layout.activity_send_password);
  }
}
