package com.drabeza.bookread.base;

/**
 * MVP Presenter：随 Activity/Fragment 生命周期订阅与取消订阅
 */
public interface BasePresenter extends MyLifecycleObserver {

  void subscribe();

  void unsubscribe();
}
