/*
 * Declares the typed view handles and the profile view model slot for the profile layout, plus
 * static factories that either inflate that layout or bind a view already inflated from it. Every
 * factory ends in a ViewDataBinding base method, which picks the concrete binding for the
 * R.layout.activity_profile resource. The overloads without a component pass DataBindingUtil's
 * default component. A subclass fills every view field once through the protected constructor and
 * implements setProfileViewModel; getProfileViewModel returns the field that setter writes.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.R;
import com.drabeza.business.profile.ProfileViewModel;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etNickName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatTextView tvBirthday;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final View viewStatus;

  @Bindable
  protected ProfileViewModel mProfileViewModel;

  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etEmail, AppCompatEditText etNickName, ImageView ivBack,
      AppCompatImageView ivHead, AppCompatTextView tvBirthday, AppCompatTextView tvGender,
      AppCompatTextView tvId, AppCompatTextView tvSave, View viewStatus) {
    // _localFieldCount tells the base how many observable slots to track; the profile
    // implementation passes 1 for its single LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etNickName = etNickName;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvId = tvId;
    this.tvSave = tvSave;
    this.viewStatus = viewStatus;
  }

  /**
   * The profile implementation stores the value, sets its dirty bit, notifies listeners and
   * schedules a rebind.
   */
  public abstract void setProfileViewModel(@Nullable ProfileViewModel profileViewModel);

  @Nullable
  public ProfileViewModel getProfileViewModel() {
    return mProfileViewModel;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_profile and types the result. When root is null, attachToRoot has
    // no parent to attach to.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload with the default component, so the view comes back with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  public static ActivityProfileBinding bind(@NonNull View view) {
    // For a view already inflated from activity_profile; the default component is supplied here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base find the matching binding. The cast assumes the view really came
    // from activity_profile.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
