/*
 * Two ways to ask NetworkUtils whether a network is connected: one in an object and one as a
 * top-level function.
 */
package com.drabeza.core.utils

import android.content.Context
import com.blankj.utilcode.util.NetworkUtils

object NetWorkUtil {
    fun isNetworkConnected(context: Context): Boolean = NetworkUtils.isConnected()
}

fun isNetConnected(): Boolean = NetworkUtils.isConnected()
