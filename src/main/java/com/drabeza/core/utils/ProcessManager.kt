/*
 * Asks ProcessUtils whether the code is running in the app's main process.
 */
package com.drabeza.core.utils

import android.content.Context
import com.blankj.utilcode.util.ProcessUtils

object ProcessManager {
    fun isMainProcess(context: Context): Boolean = ProcessUtils.isMainProcess()
}
