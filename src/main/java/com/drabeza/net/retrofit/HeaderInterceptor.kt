/*
 * Rewrites each outgoing OkHttp request and its response based on connectivity at the moment of
 * the call. When offline, the request is forced to the cache. When online, it gets token, app
 * info, device, user agent, encoding, ad id and push device headers. Connectivity is checked again
 * after proceed, and the response Cache-Control header is replaced to match the result.
 */
package com.drabeza.net.retrofit

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.drabeza.core.getLocalVersionName
import com.drabeza.core.getMetaDataByString
import com.drabeza.core.getPhoneModel
import com.drabeza.core.storage.InitConfigMMKV
import com.drabeza.core.storage.LocalKV
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.utils.isNetConnected
import java.io.IOException

class HeaderInterceptor : okhttp3.Interceptor {
    /**
     * Formatted as versionName/channel/android and computed once per interceptor, so later
     * metadata changes are not seen by this instance.
     */
    private val xAppInfo: String = getLocalVersionName() + "/" + getMetaDataByString("channel") + "/android"

    /**
     * Captured at construction, like the user agent below.
     */
    private val deviceId: String = LocalKV.deviceId
    private val userAgent: String = "device/" + getPhoneModel()

    @Throws(IOException::class)
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val originalRequest = chain.request()
        val request =
                if (!isNetConnected()) {
                    originalRequest.newBuilder()
                            .cacheControl(okhttp3.CacheControl.FORCE_CACHE)
                            .build()
                } else {
                    val token = UserMMKV.getUserToken()
                    originalRequest.newBuilder()
                            .addHeader("token", token)
                            .addHeader("X-App-Info", xAppInfo)
                            .addHeader("device", deviceId)
                            .addHeader("User-Agent", userAgent)
                            .addHeader("Accept-Encoding", "identity")
                            .addHeader("gps-adid", InitConfigMMKV.GPS_ADID)
                            .addHeader("push-device",PushServiceFactory.getCloudPushService().deviceId?:"")
                            .build()
                }

        val response = chain.proceed(request)
        val responseBuilder = response.newBuilder()
        // Connectivity is read a second time, so this branch can differ from the request branch if
        // the network changed during the call.
        if (!isNetConnected()) {
            val maxAge = 0
            // header() replaces any Cache-Control the server sent, rather than adding a second
            // one.
            responseBuilder.header("Cache-Control", "public, max-age=$maxAge")
        } else {
            // 60*60*24*28 = 2,419,200 seconds, i.e. 28 days.
            val maxStale = 60 * 60 * 24 * 28
            responseBuilder.header(
                    "Cache-Control", "public, only-if-cached, max-stale=$maxStale"
            )
        }
        return responseBuilder.build()
    }
}
