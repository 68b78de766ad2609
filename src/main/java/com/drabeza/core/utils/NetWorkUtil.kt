package com.drabeza.core.utils

import android.content.Context
import android.net.ConnectivityManager
import com.drabeza.core.application

object NetWorkUtil {
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}

fun isNetConnected(): Boolean = NetWorkUtil.isNetworkConnected(application!!)
