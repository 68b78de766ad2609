package com.drabeza.core.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * 通知权限：是否开启，以及跳转到系统的通知设置页
 */
object NotifyUtils {

    fun checkNotifySetting(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun openNotifySetting(context: Context, applicationInfo: ApplicationInfo) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .putExtra(Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)
            .putExtra("app_package", context.packageName)
            .putExtra("app_uid", applicationInfo.uid)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // 没有通知设置页时打开应用详情
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", context.packageName, null))
            )
        }
    }
}
