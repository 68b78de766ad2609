/*
 * Fetches user info from the H5 repository and passes the outcome to view-model live data. Loading
 * is dismissed first, then the kind of result decides which keys are posted and whether loginOut
 * runs. Success and failure payloads go through separate handler objects that are built around
 * this instance.
 */
package com.drabeza.business.h5

import android.util.Log
import com.drabeza.net.entity.IResult
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody
import com.drabeza.mvvm.viewmodel.BaseViewModel

/**
 * Kept internal rather than private, so code holding this instance, including the handlers given
 * it below, can read the view model.
 */
internal class GetUserInfoRequest(internal val viewModel: H5ViewModel) :
    suspend (CoroutineScope, RequestBody) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, it: RequestBody) {
        val result = viewModel.h5Repository.getUserInfo()
        val success = GetUserInfoSuccessHandler(this)
        val fail = GetUserInfoFailHandler(this)
        // Hide the loading state, then dispatch the result by its kind
        viewModel.setLiveData(BaseViewModel.STATE_KEY, IResult.DismissLoading)
        when (result) {
            is IResult.NoData -> {
                result.drawable = null
                result.text = null
                viewModel.setLiveData(BaseViewModel.STATE_KEY, result)
            }
            is IResult.Fail -> {
                fail(result)
                viewModel.setLiveData(BaseViewModel.STATE_KEY, result)
                viewModel.loginOut(result.code)
            }
            is IResult.Success -> {
                success(result)
            }
            is IResult.Error -> {
                viewModel.setLiveData(BaseViewModel.STATE_KEY, result)
            }
            else -> {
                Log.e("BaseViewModel", "\u6570\u636e\u5206\u53d1\u5f02\u5e38")
            }
        }
    }
}
