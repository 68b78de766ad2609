/*
 * Builds OkHttp clients that add headers through HeaderInterceptor and use the HttpConfig timeouts
 * in seconds. instance is one shared object, created lazily.
 */
package com.drabeza.net

import com.drabeza.net.constants.HttpConfig
import com.drabeza.net.retrofit.HeaderInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 网络请求客户端
 */
class RequestServiceExec {

    /**
     * Each call builds a separate new client; OkHttp's build never returns null, even though the
     * type is nullable.
     */
    fun createHttpClient(): OkHttpClient? = OkHttpClient.Builder()
        .addInterceptor(HeaderInterceptor())
        .connectTimeout(HttpConfig.connectTimeout, TimeUnit.SECONDS)
        .writeTimeout(HttpConfig.writeTimeout, TimeUnit.SECONDS)
        .readTimeout(HttpConfig.readTimeout, TimeUnit.SECONDS)
        .build()

    companion object {
        val instance: RequestServiceExec by lazy { RequestServiceExec() }
    }
}
