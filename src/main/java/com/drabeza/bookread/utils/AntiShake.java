/*
 * Per-instance click debouncer that remembers the last view id and click time, and updates both on
 * every call.
 */
package com.drabeza.bookread.utils;

import android.view.View;

/**
 * 防抖：同一个 View 在间隔内的重复点击返回 true
 */
public class AntiShake {
    private static final long INTERVAL = 1000L;

    private int mLastViewId = View.NO_ID;
    private long mLastClickTime;

    public boolean check(View v) {
        long now = System.currentTimeMillis();
        int id = v == null ? View.NO_ID : v.getId();
        // Example: the same view clicked at 0 ms and 600 ms gives true. Because the time still
        // updates, clicks every 600 ms keep returning true, and a different id resets the check.
        boolean isShake = id == mLastViewId && now - mLastClickTime < INTERVAL;
        mLastViewId = id;
        mLastClickTime = now;
        return isShake;
    }
}
