/*
 * Passes one H5 call on to every registered listener. updateH5List hands the method name, params,
 * and the optional methodParam and callback strings (empty by default) to each callback in the
 * order they were registered.
 */
package com.drabeza.core.utils

import java.util.ArrayList

/**
 * 更新H5回调
 */
open class H5CallBackHelper {
    private val h5CallbackList = ArrayList<H5Callback>()

    fun updateH5List(
        methodName: String,
        params: Map<String, String>,
        methodParam: String = "",
        callback: String = ""
    ) {
        for (it in h5CallbackList) {
            it.updateCallbackData(methodName, params, methodParam, callback)
        }
    }

    fun registerH5CallBack(callback: H5Callback) {
        // Duplicates are not filtered, so a listener added twice is called twice per update.
        h5CallbackList.add(callback)
    }

    fun removeH5CallBack(callback: H5Callback) {
        // remove drops only the first matching entry. A listener that is not registered is
        // ignored.
        if (h5CallbackList.contains(callback)) {
            h5CallbackList.remove(callback)
        }
    }

    companion object {
        val instance: H5CallBackHelper by lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED,
            initializer = ::H5CallBackHelper
        )
    }
    interface H5Callback {
        // 回调数据
        fun updateCallbackData(
            methodName: String,
            params: Map<String, String>,
            methodParam: String,
            callback: String
        )
    }
}
