package com.drabeza.net.retrofit

import com.drabeza.net.entity.BaseModel

/**
 * 服务器响应监听器
 *
 * @param <T>
 */
interface OnServerResponseListener<T> {
    /**
     * start.
     */
    fun onStart()

    /**
     * 成功
     */
    fun onSuccess(t: BaseModel<T>)

    /**
     * 错误
     */
    fun onError(throwable: Throwable)

}
