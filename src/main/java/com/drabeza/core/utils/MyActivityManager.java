/*
 * A singleton that returns the topmost activity known to ActivityUtils, or null when there is
 * none.
 */
package com.drabeza.core.utils;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 当前显示的 Activity
 */
public class MyActivityManager {
    private static final MyActivityManager INSTANCE = new MyActivityManager();

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    public Activity currentActivity() {
        return ActivityUtils.getTopActivity();
    }
}
