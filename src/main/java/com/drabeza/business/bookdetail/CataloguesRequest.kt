/*
 * Loads the catalogue for one book through the view model's repository and publishes the outcome.
 * It runs as a suspend function of scope and request body. Loading is dismissed before any branch
 * runs. Success and Fail go to handlers that write the catalogue key, while NoData, Fail and Error
 * are also written to the shared state key.
 */
package com.drabeza.business.bookdetail

import android.util.Log
import com.drabeza.net.entity.IResult
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody
import com.drabeza.mvvm.viewmodel.BaseViewModel

internal class CataloguesRequest(
    private val viewModel: BookDetailViewModel,
    private val bookId: String
) : suspend (CoroutineScope, RequestBody) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, body: RequestBody) {
        val result = viewModel.bookDetailRepository.catalogues(bookId)
        val success = CataloguesSuccessHandler(viewModel)
        val fail = CataloguesFailHandler(viewModel)
        // hide the loading state, then route the result by its kind
        viewModel.setLiveData(BaseViewModel.STATE_KEY, IResult.DismissLoading)
        when (result) {
            is IResult.NoData -> {
                // Both fields are nulled so the NoData state carries no drawable or text into
                // observers.
                result.drawable = null
                result.text = null
                viewModel.setLiveData(BaseViewModel.STATE_KEY, result)
            }
            is IResult.Fail -> {
                fail.invoke(result)
                viewModel.setLiveData(BaseViewModel.STATE_KEY, result)
                // Called last on failure, after both the catalogue key and the state key have been
                // given the result, with the failure's code.
                viewModel.loginOut(result.code)
            }
            is IResult.Success -> success.invoke(result)
            is IResult.Error -> viewModel.setLiveData(BaseViewModel.STATE_KEY, result)
            else -> Log.e("BaseViewModel", "\u6570\u636e\u5206\u53d1\u5f02\u5e38")
        }
    }
}
