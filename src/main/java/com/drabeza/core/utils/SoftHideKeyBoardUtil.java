/*
 * Hands an activity to KeyboardUtils.fixAndroidBug5497 so the soft keyboard can resize a
 * full-screen page.
 */
package com.drabeza.core.utils;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 全屏（透明状态栏）页面弹出软键盘时 adjustResize 不生效的处理
 */
public class SoftHideKeyBoardUtil {
    public static void assistActivity(Activity activity) {
        KeyboardUtils.fixAndroidBug5497(activity);
    }
}
