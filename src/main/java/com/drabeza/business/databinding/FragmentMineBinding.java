/*
 * Declares the data-binding holder for the profile-style fragment_mine layout, keeping sixteen
 * views as final fields and the current MineViewModel. A subclass constructor hands the views in,
 * and that constructor's argument order decides which view each field holds. The static inflate
 * and bind factories create or attach an instance for R.layout.fragment_mine. Each overload
 * without a component forwards DataBindingUtil's default component to the overload that takes one,
 * and that overload reaches inflateInternal or ViewDataBinding.bind. Reading the view model goes
 * through the getter; storing it and triggering a rebind go through the abstract setter.
 */
package com.drabeza.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabeza.business.R;
import com.drabeza.business.mine.MineViewModel;
import com.youth.banner.Banner;

/**
 * Abstract, so instances come only from a subclass that implements setMineViewModel; the factories
 * cast what inflateInternal or bind returns to this type.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clBonus;

  @NonNull
  public final ConstraintLayout clCoins;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBannerClose;

  @NonNull
  public final AppCompatTextView tvBonus;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvEarnReward;

  @NonNull
  public final AppCompatTextView tvFeedBack;

  @NonNull
  public final AppCompatTextView tvFollowUs;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReadHistory;

  @NonNull
  public final AppCompatTextView tvRecharge;

  @NonNull
  public final AppCompatTextView tvSetting;

  /**
   * Null until the subclass setter stores a model; getMineViewModel returns it unchanged, null
   * included.
   */
  @Bindable
  protected MineViewModel mMineViewModel;

  /**
   * Fourteen parameters share the view classes ConstraintLayout and AppCompatTextView, so swapping
   * two of them still compiles but wires the wrong view into a field. The subclass must pass them
   * in exactly this order.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ConstraintLayout clBanner, ConstraintLayout clBonus, ConstraintLayout clCoins,
      AppCompatImageView ivAvatar, AppCompatImageView ivBannerClose, AppCompatTextView tvBonus,
      AppCompatTextView tvCoins, AppCompatTextView tvEarnReward, AppCompatTextView tvFeedBack,
      AppCompatTextView tvFollowUs, AppCompatTextView tvMessage, AppCompatTextView tvName,
      AppCompatTextView tvReadHistory, AppCompatTextView tvRecharge, AppCompatTextView tvSetting) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 1 for
    // its single LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clBanner = clBanner;
    this.clBonus = clBonus;
    this.clCoins = clCoins;
    this.ivAvatar = ivAvatar;
    this.ivBannerClose = ivBannerClose;
    this.tvBonus = tvBonus;
    this.tvCoins = tvCoins;
    this.tvEarnReward = tvEarnReward;
    this.tvFeedBack = tvFeedBack;
    this.tvFollowUs = tvFollowUs;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvReadHistory = tvReadHistory;
    this.tvRecharge = tvRecharge;
    this.tvSetting = tvSetting;
  }

  /**
   * Implementations must store the model, mark the binding dirty and request a rebind so the click
   * handlers follow the new model.
   */
  public abstract void setMineViewModel(@Nullable MineViewModel mineViewModel);

  @Nullable
  public MineViewModel getMineViewModel() {
    return mMineViewModel;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root with attachToRoot false supplies the parent's layout params without adding the
   * view to it.
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached and without parent
    // layout params.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_mine layout, because bind is asked
    // for that layout id.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
