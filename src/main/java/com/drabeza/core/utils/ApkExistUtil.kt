package com.drabeza.core.utils

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

/**
 * 三方登录前检查对应的 App 是否安装
 */
object ApkExistUtil {
    private const val FACEBOOK_PACKAGE = "com.facebook.katana"
    private const val GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms"

    fun checkFacebookExist(): Boolean = isInstalled(FACEBOOK_PACKAGE)

    fun checkGoogleExist(): Boolean = isInstalled(GOOGLE_PLAY_SERVICES_PACKAGE)

    private fun isInstalled(packageName: String): Boolean {
        return try {
            Utils.getApp().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
