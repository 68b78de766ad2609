/*
 * Static wrappers that answer and reset the login state by delegating each call to the shared
 * UserMMKV instance.
 */
package com.drabeza.bookread.net.util;

import android.content.Context;

import com.drabeza.core.storage.UserMMKV;

/**
 * 操作缓存数据（登录状态）工具类
 */

public class CacheUtils {

    /**
     * 获取登录状态
     */
    public static boolean isLogin(Context context) {
        return UserMMKV.INSTANCE.isLogin();
    }

    /**
     * 清除登录状态
     */
    public static void clearLoginState() {
        UserMMKV.INSTANCE.logOut();
    }

}
