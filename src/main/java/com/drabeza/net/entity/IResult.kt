/*
 * Models a request outcome as a closed set: Success, Fail and Error carry data, while the other
 * cases signal loading, no network, empty data, cancellation or dismissal. Those cases extend
 * IResult<Nothing>, so through the covariant out T each fits any IResult<T>.
 */
package com.drabeza.net.entity

sealed class IResult<out T> {
    data class Success<out T>(
        val data: T,
        val message: String? = null,
        val code: Int = 0
    ) : IResult<T>()

    data class Fail<out T>(val data: T? = null, val message: String? = null, val code: Int = 0) :
        IResult<T>()

    /**
     * Code has no default here, so every Error must state one.
     */
    data class Error<out T>(
        val exception: Throwable? = null,
        val message: String? = null,
        val data: T? = null,
        val code: Int
    ) :
        IResult<T>()

    /**
     * @param isShowDialog 为true时显示Loading，默认false不显示
     */
    data class LoadingDialog(
        val loadingStringRes: Int? = null,
        val isShowDialog: Boolean = false
    ) :
        IResult<Nothing>()

    data class NoNet(val isShowToast: Boolean = false) :
        IResult<Nothing>()

    data class NoData(
        var text: Int? = null,
        var drawable: Int? = null,
        val message: String? = null
    ) : IResult<Nothing>()

    //主动取消
    object Cancel : IResult<Nothing>()
    object DismissLoading : IResult<Nothing>()
}
