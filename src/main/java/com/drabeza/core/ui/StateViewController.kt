/*
 * Contract for views that switch between the success, error, empty, loading and no-network states
 * of a request.
 */
package com.drabeza.core.ui

/**
 * 业务请求状态控制
 */
interface StateViewController {

    fun <T> showSuccess(t: T)

    fun showError(
        code: Int,
        message: String? = null,
    )

    fun showEmpty(emptyText: Int? = null, emptyImage: Int? = null)

    fun showLoading(loadingStringRes: Int?, isShowDialog: Boolean = false)

    fun showNoNet(isShowDialog: Boolean = false)
}
