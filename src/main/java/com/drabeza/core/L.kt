/*
 * Writes debug and error messages to Logcat under the fixed tag "INovel".
 */
package com.drabeza.core

import android.util.Log

/**
 * 日志
 */
object L {
    private const val TAG = "INovel"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
