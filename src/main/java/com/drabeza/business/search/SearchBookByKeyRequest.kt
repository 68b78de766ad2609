/*
 * Runs a keyword search as a suspend function that takes a scope and a request body. The
 * repository result is then mapped onto the view model's state live data. The loading state is
 * dismissed first for every result. The result type then picks what follows, and a success is
 * handed to a separate handler that receives this request.
 */
package com.drabeza.business.search

import android.util.Log

import com.drabeza.net.entity.IResult

import kotlinx.coroutines.CoroutineScope

import okhttp3.RequestBody
import com.drabeza.mvvm.viewmodel.BaseViewModel

/**
 * Searches books by keyword and dispatches the result state to the view model's live data.
 */
internal class SearchBookByKeyRequest(
    val viewModel: SearchViewModel,
    private val keyWord: String,
    private val type: Int,
    private val limit: Int,
    private val offset: Int
) : suspend (CoroutineScope, RequestBody) -> Unit {

    /**
     * The search parameters come only from the constructor, so each instance performs one fixed
     * query page.
     */
    override suspend fun invoke(scope: CoroutineScope, it: RequestBody) {
        val result = viewModel.searchRepository.searchBookByKey(keyWord, type, limit, offset)
        // Dismissing before the when ends the loading state for every outcome, including the else
        // branch that only logs.
        viewModel.setLiveData(BaseViewModel.STATE_KEY, IResult.DismissLoading)
        when (result) {
            is IResult.NoData -> {
                // The NoData result is changed in place before it is posted, so observers receive
                // it with no drawable and no text.
                result.drawable = null
                result.text = null
                viewModel.setLiveData(BaseViewModel.STATE_KEY, result)
            }
            is IResult.Fail -> {
                viewModel.setLiveData(BaseViewModel.STATE_KEY, result)
                // The failure is posted first, then its code is passed to loginOut.
                viewModel.loginOut(result.code)
            }
            is IResult.Success -> {
                // Passing this gives the handler the request's public viewModel.
                SearchBookByKeySuccessHandler(this).invoke(result)
            }
            is IResult.Error -> {
                viewModel.setLiveData(BaseViewModel.STATE_KEY, result)
            }
            else -> {
                // Any other result type is only logged, and the posted state stays at
                // DismissLoading.
                Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }
}
