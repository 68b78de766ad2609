/*
 * Reads the system-wide screen brightness setting, returning 125 when it cannot be read as an
 * integer.
 */
package com.drabeza.bookread.utils;

import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

public class SystemUtils {

    /**
     * 系统屏幕亮度 (0-255)
     */
    public static int getSystemBrightness() {
        return Settings.System.getInt(Utils.getApp().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }
}
