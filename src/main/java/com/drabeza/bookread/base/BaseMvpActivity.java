/*
 * Base activity that runs its subclass hooks in a fixed order during onCreate: the subclass sets
 * its content in setLayout, supplies a presenter or null in initPresenter, and starts its own work
 * in initWork. Between those hooks, a non-null presenter is registered as an observer of this
 * activity's lifecycle. EventBus subscription happens only when isSupportEventBus returns true,
 * and onDestroy removes any registration before the activity is torn down.
 */
package com.drabeza.bookread.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP Activity 基类：setLayout → 沉浸式状态栏 → initPresenter（随生命周期）→ EventBus → initWork
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity {

  protected P mPresenter;

  protected ImmersionBar mImmersionBar;

  protected LifecycleRegistry mLifecycleRegistry;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mLifecycleRegistry = (LifecycleRegistry) getLifecycle();
    setLayout();
    mImmersionBar = ImmersionBar.with(this);
    mImmersionBar.init();
    mPresenter = initPresenter();
    if (mPresenter != null) {
      getLifecycle().addObserver(mPresenter);
    }
    // The isRegistered check stops the same instance from reaching EventBus a second time, because
    // EventBus rejects a duplicate subscriber.
    if (isSupportEventBus() && !EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    initWork();
  }

  protected abstract void setLayout();

  protected abstract P initPresenter();

  protected abstract void initWork();

  /**
   * 是否注册 EventBus（子类有 @Subscribe 方法时返回 true）
   */
  public boolean isSupportEventBus() {
    return false;
  }

  @Override
  protected void onDestroy() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
  }
}
