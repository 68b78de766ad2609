/*
 * Holds one lazily created RetrofitTool, which builds Retrofit from the shared HTTP client with
 * Gson conversion and the host from getHost as base URL. Callers get service proxies from
 * getService and pass the resulting Observable to doRequest. doRequest subscribes on the IO
 * scheduler, retries on error and delivers results on the main thread to an HttpObserver wrapping
 * the listener. getRequestBody turns a string map into a JSON request body.
 */
package com.drabeza.net.retrofit

import com.google.gson.Gson
import com.drabeza.core.getHost
import com.drabeza.net.RequestServiceExec
import com.drabeza.net.converter.GsonConverterFactory
import com.drabeza.net.entity.BaseModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Retrofit

class RetrofitToolFactory {
    class RetrofitTool {
        companion object {
            /**
             * retry(2) resubscribes at most twice after an error, so one request can be sent up to
             * three times in total.
             */
            const val RETRY_COUNT = 2L //重试次数
        }

        val gson: Gson = Gson()
        private lateinit var mRetrofit: Retrofit
        /**
         * 缓存表
         */
        private val serviceCache: MutableMap<Class<*>, Any> = HashMap()

        init {
            val client: OkHttpClient? = RequestServiceExec.instance.createHttpClient()?.newBuilder()
                    ?.build()
            // mRetrofit is assigned only when createHttpClient returns a client, and getService
            // relies on that assignment.
            if (client != null) {
                mRetrofit = Retrofit.Builder().client(client)//创建网络请求的目标
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .baseUrl(getHost())//请求地址
                        .build()
            }

        }

        /**
         * 获取代理对象
         */
        private fun getRetrofit(): Retrofit {
            return mRetrofit
        }

        fun <T> getService(clazz: Class<T>): T {
            if (serviceCache.containsKey(clazz)) {
                return serviceCache[clazz] as T
            }
            // Any class not found in serviceCache gets a new proxy from Retrofit.create on each
            // call.
            return getRetrofit().create(clazz)
        }

        /**
         * 设置消息订阅
         */
        private fun <T> toSubscribe(observable: Observable<BaseModel<T>>, observer: DisposableObserver<BaseModel<T>>) {
            // Retry sits before observeOn, so resubscriptions run on IO and only the final result
            // or error reaches the observer on the main thread.
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .retry(RETRY_COUNT)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
        }

        /**
         * 开始请求
         *
         * @param type 请求的类型，就是http
         * @param listener 服务器监听回调
         * @param <T> model
         */
        fun <T> doRequest(type: Observable<BaseModel<T>>, listener: OnServerResponseListener<T>) {
            toSubscribe(type, HttpObserver<T>(listener))
        }

        /**
         * 请求中的参数
         */
        fun getRequestBody(params: Map<String, String>): RequestBody {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getJsonObjectString(params))
        }

        private fun getJsonObjectString(params: Map<String, String>): String {
            val jsonObject = JSONObject()
            try {
                // Values go in as strings, so a map of "age" to "3" serialises as {"age":"3"}.
                params.keys.forEach { key -> jsonObject.put(key, params[key]) }
            } catch (e: Exception) {
            }
            return jsonObject.toString()
        }


    }

    companion object {
        /**
         * Kotlin lazy is synchronized by default, so the first access builds the single tool and
         * its Retrofit once.
         */
        val instance: RetrofitTool by lazy { RetrofitTool() }
    }

}
