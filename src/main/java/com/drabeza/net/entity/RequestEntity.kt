/*
 * Holds one request's settings (path, body content, host type, params and headers) plus a callback
 * kept for later retrieval. The scheme and channel come from the shared channelNumber, and
 * isSuccess judges response codes by host type.
 */
package com.drabeza.net.entity

import com.drabeza.core.channelNumber
import com.drabeza.net.RequestCallBack
import java.io.Serializable

open class RequestEntity<T : ResponseEntity<*>> : Serializable {
    var content: String? = null
    private var httpCallBack: RequestCallBack<T>? = null
    var path: String? = null
    open var hostType: HostType = HostType.BASE

    var isSuffix = true

    //头部
    private var headers = HashMap<String, String>()

    //参数
    var params = HashMap<String, Any>()

    //设置请求回调
    fun addCallBack(callBack: RequestCallBack<T>) {
        httpCallBack = callBack
    }

    fun getCallBack(): RequestCallBack<T>? {
        return httpCallBack
    }

    //获取协议类型
    fun getHttpType(): String {
        // Only channel 1 selects HTTPS; any other value gives plain HTTP.
        return if (channelNumber == 1) "https://" else "http://"
    }

    fun getChannel(): Int {
        return channelNumber
    }

    fun getHeader(): HashMap<String, String> {
        // Each call writes into the stored map and overwrites these two keys, so every caller gets
        // the same mutable map.
        headers["Content-Type"] = "application/json; charset=UTF-8;"
        headers["Connection"] = "keep-alive"
        return headers
    }

    //添加参数
    fun putParams(key: String, value: Any): HashMap<String, Any> {
        params[key] = value
        return params
    }

    fun isSuccess(code: Int): Boolean {
        return when (hostType) {
            HostType.BASE -> code == 0
        }
    }
}
