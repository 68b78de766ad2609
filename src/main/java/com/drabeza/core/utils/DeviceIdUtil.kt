/*
 * Returns ANDROID_ID, or a freshly generated random UUID when that id is null or empty.
 */
package com.drabeza.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import java.util.UUID

/**
 * 设备ID：ANDROID_ID，取不到时为随机 UUID
 */
object DeviceIdUtil {
    @SuppressLint("HardwareIds")
    fun id(context: Context): String? {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The UUID is not saved here, so each fallback call returns a different value.
        return if (TextUtils.isEmpty(androidId)) UUID.randomUUID().toString() else androidId
    }
}
