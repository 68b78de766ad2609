/*
 * Gives subclasses a lazily built Retrofit service for clz and runs their suspend calls so
 * exceptions come back as IResult variants or null instead of propagating.
 */
package com.drabeza.mvvm.repo

import com.drabeza.net.entity.INetErrorException
import com.drabeza.net.entity.IResult
import com.drabeza.net.retrofit.RetrofitToolFactory

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import retrofit2.HttpException

open class BaseRepository<T>(private val clz: Class<T>) {
  val api: T by lazy { RetrofitToolFactory.instance.getService(clz) }

  //使用safeApiCall可使网络连接错误异常使用Result结果包结构接收
  suspend fun <T> safeApiCall(call: suspend () -> IResult<T>): IResult<T> {
    return try {
      call()
    } catch (e: CancellationException) {
      IResult.Cancel
    } catch (e: Exception) {
      when (e) {
        is INetErrorException -> {
          IResult.Fail(null, e.msg, e.code)
        }
        is UnknownHostException, is HttpException -> {
          IResult.Error(message = e.message, code = NET_ERROR)
        }
        is SocketTimeoutException -> {
          IResult.Error(message = "Please check your Wifi state!", code = NET_ERROR)
        }
        else -> IResult.Error(message = e.message, code = JSON_PARSE_ERROR)
      }
    }
  }

  //返回特殊结果的请求
  suspend fun <T> safeApiCallSpecial(call: suspend () -> T): T? {
    return try {
      call()
    } catch (e: Exception) {
      // Every exception, cancellation included, ends here as a null result.
      e.printStackTrace()
      null
    }
  }
}
