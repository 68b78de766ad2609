/*
 * Suspend extensions on BaseModel run an optional callback on its data or msg inside
 * coroutineScope, then wrap data in IResult.Success or return the same model so doSuccess and
 * doError chain.
 */
@file:JvmName("BaseModelKt")

package com.drabeza.net.entity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> BaseModel<out T?>.executeResponse(successBlock: (suspend CoroutineScope.(T?) -> Unit)? = null): IResult<T> =
    coroutineScope {
        // coroutineScope waits for the callback and any coroutines it launches before Success is
        // built.
        successBlock?.invoke(this, data)
        IResult.Success(data as T)
    }

suspend fun <T> BaseModel<T>.doSuccess(successBlock: (suspend CoroutineScope.(T?) -> Unit)? = null): BaseModel<T>? =
    coroutineScope {
        successBlock?.invoke(this, data)
        return@coroutineScope this@doSuccess
    }

suspend fun <T> BaseModel<T>.doError(errorBlock: (suspend CoroutineScope.(String) -> Unit)? = null): BaseModel<T>? =
    coroutineScope {
        errorBlock?.invoke(this, msg)
        return@coroutineScope this@doError
    }

suspend fun <T> executeResponse(model: BaseModel<out T?>): IResult<T> = model.executeResponse()
