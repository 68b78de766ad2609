/*
 * Checks by package name, through AppUtils, whether the Facebook app and Google Play services are
 * installed on the device.
 */
package com.drabeza.core.utils

import com.blankj.utilcode.util.AppUtils

/**
 * 三方登录前检查对应的 App 是否安装
 */
object ApkExistUtil {
    private const val FACEBOOK_PACKAGE = "com.facebook.katana"
    private const val GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms"

    fun checkFacebookExist(): Boolean = AppUtils.isAppInstalled(FACEBOOK_PACKAGE)

    fun checkGoogleExist(): Boolean = AppUtils.isAppInstalled(GOOGLE_PLAY_SERVICES_PACKAGE)
}
