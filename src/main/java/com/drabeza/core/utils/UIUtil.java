/*
 * Shows short toasts at the bottom of the screen using the application context. Also shows a
 * dialog only when the activity behind it is not finishing.
 */
package com.drabeza.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;
import com.drabeza.core.exts.UIExtsKt;

public class UIUtil {

    public static void showShortToast(String message) {
        UIExtsKt.showToast(Utils.getApp(), message, Gravity.BOTTOM);
    }

    public static void showShortToast(@StringRes int message) {
        showShortToast(Utils.getApp().getString(message));
    }

    public static void showToastSafely(String message) {
        showShortToast(message);
    }

    /**
     * 页面还在时才显示对话框
     */
    public static void showDialogSafely(Dialog dialog) {
        Context context = dialog.getContext();
        // Unwraps layers of ContextWrapper, such as a theme wrapper, until it reaches an Activity
        // or runs out of wrappers.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // When no Activity is found, for example with an application context, the dialog is still
        // shown.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }
}
