package com.drabeza.core.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessManager {
    fun isMainProcess(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pid = Process.myPid()
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName == context.packageName
    }
}
