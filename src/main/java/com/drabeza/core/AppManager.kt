/*
 * Reads the app's host settings from manifest meta-data and returns the version name and device
 * model through SystemUtils.
 */
package com.drabeza.core

import android.app.Application
import android.content.pm.PackageManager
import com.drabeza.core.utils.SystemUtils

/**
 * 应用信息：Application、接口地址（AndroidManifest meta-data）、版本与机型
 */
val application: Application?
    get() = AppConfig.application

/**
 * 接口地址，以 "/" 结尾
 */
fun getHost(): String = getMetaDataByString("releaseHost")

/**
 * H5 地址
 */
@get:JvmName("WEbHost")
val WEbHost: String
    get() = getMetaDataByString("releaseWebHost")

/**
 * The property getter is renamed WEbHost on the JVM, so this function can use the getWEbHost
 * signature without a clash.
 */
fun getWEbHost(): String = WEbHost

/**
 * 1: https, 其他: http
 */
val channelNumber: Int
    get() = if (getHost().startsWith("https")) 1 else 0

/**
 * Queries PackageManager on every call with no caching. A missing key or a missing meta-data
 * bundle yields an empty string, and non-string values are converted with toString.
 */
fun getMetaDataByString(key: String): String {
    val app = AppConfig.application
    val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
    return info.metaData?.get(key)?.toString() ?: ""
}

fun getLocalVersionName(): String = SystemUtils.getLocalVersionName(AppConfig.application)

fun getPhoneModel(): String = SystemUtils.getPhoneModel()
