/*
 * Ties RxJava subscriptions and optional EventBus registration to the view's lifecycle. subscribe
 * runs on resume, through onResume for Activity views and through onFragmentResume for Fragment
 * views, so each kind of view reacts to only one of the two callbacks. Pause clears the shared
 * CompositeDisposable, and destroy also unregisters from EventBus.
 */
package com.drabeza.bookread.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class BasePresenterImp<V extends BaseView> implements BasePresenter {

  public V mView;

  protected CompositeDisposable mCompositeDisposable;

  public BasePresenterImp(V view) {
    mView = view;
    mCompositeDisposable = new CompositeDisposable();
    // isSupportEventBus is called from the constructor, so an override runs before subclass fields
    // are initialized and must not depend on them.
    if (isSupportEventBus()) {
      // EventBus throws if an object registers twice, so an existing registration is kept as is.
      if (EventBus.getDefault().isRegistered(this)) return;
      EventBus.getDefault().register(this);
    }
  }

  /**
   * @param owner - 绑定当前对象的生命周期对象
   */
  @Override
  public void onResume(LifecycleOwner owner) {
    if (mView instanceof Activity) subscribe();
  }

  @Override
  public void onFragmentResume() {
    if (mView instanceof Fragment) subscribe();
  }

  /**
   * @param owner - 同上
   */
  @Override
  public void onPause(LifecycleOwner owner) {
    unsubscribe();
  }

  @Override
  public void onFragmentPause() {
    unsubscribe();
  }

  @Override
  public void unsubscribe() {
    if (mCompositeDisposable != null) {
      // clear, unlike dispose, leaves the container usable, so disposables added after the next
      // resume are still tracked.
      mCompositeDisposable.clear();
    }
  }

  /**
   * @param owner - 同上
   */
  @Override
  public void onDestroy(LifecycleOwner owner) {
    unRegisterEvent();
    unsubscribe();
  }

  @Override
  public void subscribe() {

  }

  public void addDisposable(Disposable disposable) {
    mCompositeDisposable.add(disposable);
  }

  public CompositeDisposable getCompositeDisposable() {
    return mCompositeDisposable;
  }

  private void unRegisterEvent() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  public boolean isSupportEventBus(){
    // Subclasses return true to be registered with the default EventBus on construction.
    return false;
  }

}
