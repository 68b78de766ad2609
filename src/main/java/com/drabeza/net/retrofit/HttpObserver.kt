/*
 * Adapts an RxJava observer of BaseModel responses to an OnServerResponseListener. Subscription
 * start goes to onStart, each emitted BaseModel goes to onSuccess, and any error goes to onError.
 * Each callback is skipped when the listener is null. Stream completion reaches no listener
 * callback.
 */
package com.drabeza.net.retrofit

import com.drabeza.net.entity.BaseModel
import io.reactivex.observers.DisposableObserver

class HttpObserver<T>(isAllErrorResponse: Boolean, listener: OnServerResponseListener<T>) :
    DisposableObserver<BaseModel<T>>() {
    init {
        BaseModel<T>()
    }

    /**
     * 服务器相应监听器
     */
    private var listener: OnServerResponseListener<T>? = listener

    companion object {
        var TAG = "HttpObserver"

        var RESPONSE_LOG_OUT1 = 0
        var RESPONSE_OK = 0
        var RESPONSE_LOG_RETRY = 0
    }

    /**
     * Defaults isAllErrorResponse to true when only a listener is given.
     */
    constructor(listener: OnServerResponseListener<T>) : this(true, listener)

    override fun onStart() {
        if (listener != null) {
            listener!!.onStart()
        }
    }

    override fun onError(e: Throwable) {
        if (listener != null) {
            listener!!.onError(e)
        }
    }

    override fun onComplete() {}

    override fun onNext(t: BaseModel<T>) {
        if (listener != null) {
            listener!!.onSuccess(t)
        }
    }
}
