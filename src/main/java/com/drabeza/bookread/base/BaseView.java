/*
 * Gives views default user feedback: short toasts, and one optional EmptyErrorView that serves as
 * both the empty/error screen and the loading state. Every view-state method reads getErrorView
 * and returns early when it is null, which the default always returns. A view must therefore
 * override getErrorView to show any state.
 */
package com.drabeza.bookread.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabeza.bookread.widget.EmptyErrorView;
import com.drabeza.core.utils.UIUtil;

public interface BaseView<P extends BasePresenter> {

  /**
   * These codes mean the session is logged out; showMessage with either code shows no toast.
   */
  int RESPONSE_CODE_LOGIN_OUT = 10007;
  int RESPONSE_CODE_LOGIN_OUT_2 = 1001002;

  /**
   * 显示信息
   *
   * @param message 要显示的信息
   */
  default void showMessage(@NonNull String message) {
    UIUtil.showShortToast(message);
  }

  default void showMessage(int message) {
    UIUtil.showShortToast(message);
  }

  default void showMessage(String message, int code) {
    if (code != RESPONSE_CODE_LOGIN_OUT
            && code != RESPONSE_CODE_LOGIN_OUT_2) {
      UIUtil.showShortToast(message);
    }
  }

  /**
   * 隐藏空/错误界面
   */
  default void hideEmptyErrorView() {
    if (getErrorView() == null) return;
    getErrorView().setVisibility(View.GONE);
  }

  default void showEmptyErrorView(String empty, String tag) {
    if (getErrorView() == null) return;
    getErrorView().setVisibility(View.VISIBLE);
    getErrorView().showEmptyView(empty, tag);
  }

  /**
   * 加载页面
   */
  default void hideLoadingDialog() {
    if (getErrorView() == null) return;
    getErrorView().setVisibilityGone();
  }

  default void showLoadingDialog() {
    if (getErrorView() == null) return;
    // Shows loading only while the view is gone, so an empty or error screen that is already
    // visible stays in place.
    if (getErrorView().getVisibility() == View.GONE) {
      getErrorView().setVisibility(View.VISIBLE);
      getErrorView().showEmptyView("", "2");
    }
  }

  default @Nullable
  EmptyErrorView getErrorView() {
    return null;
  }
}
