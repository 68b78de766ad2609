/*
 * Declares the splash layout's views as public final fields and the splashViewModel variable, with
 * static helpers that inflate R.layout.activity_splash or bind an already inflated view of it.
 * Setting the view model is abstract, so applying it to the views is the subclass's work.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.R;
import com.drabeza.business.SplashViewModel;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSkip;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final ImageView splashImageAd;

  @NonNull
  public final TextView tvCountTime;

  /**
   * Null until setSplashViewModel runs; getSplashViewModel only returns it.
   */
  @Bindable
  protected SplashViewModel mSplashViewModel;

  /**
   * The subclass supplies views in exactly this order; _localFieldCount is the number of
   * observed-field slots the base class keeps.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSkip, LinearLayout llSkip, ImageView splashImage, ImageView splashImageAd,
      TextView tvCountTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSkip = clSkip;
    this.llSkip = llSkip;
    this.splashImage = splashImage;
    this.splashImageAd = splashImageAd;
    this.tvCountTime = tvCountTime;
  }

  public abstract void setSplashViewModel(@Nullable SplashViewModel splashViewModel);

  @Nullable
  public SplashViewModel getSplashViewModel() {
    return mSplashViewModel;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component; when attachToRoot is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the base class makes for the given view to this type; the view must be
    // from activity_splash.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
