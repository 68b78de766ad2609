/*
 * Checks whether this app's notifications are enabled, and opens the system notification settings
 * page for a given app.
 */
package com.drabeza.core.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

object NotifyUtils {

    fun checkNotifySetting(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * 打开本应用的通知设置
     */
    fun openNotifySetting(context: Context, applicationInfo: ApplicationInfo) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, applicationInfo.packageName)
            .putExtra("app_uid", applicationInfo.uid)
        // No FLAG_ACTIVITY_NEW_TASK is added here, unlike NavigationUtils.goActivity, so this
        // expects an Activity context.
        context.startActivity(intent)
    }
}
