/*
 * Requests video start with the given type and two zero arguments, posts DismissLoading, then
 * dispatches by result: NoData, with its drawable and text cleared, and Error go to the state
 * LiveData; Fail also runs videoStartFail and loginOut with its code; Success goes only to
 * videoStartSuccess.
 */
package com.drabeza.business.h5

import android.util.Log

import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

internal suspend fun H5ViewModel.videoStartResult(type: Int) {
    val result = h5Repository.videoStart(0, 0, type)
    setLiveData(BaseViewModel.STATE_KEY, IResult.DismissLoading)
    when (result) {
        is IResult.NoData -> {
            result.drawable = null
            result.text = null
            setLiveData(BaseViewModel.STATE_KEY, result)
        }
        is IResult.Fail -> {
            //请求失败
            videoStartFail(result)
            setLiveData(BaseViewModel.STATE_KEY, result)
            loginOut(result.code)
        }
        is IResult.Success -> {
            //请求成功
            videoStartSuccess(result)
        }
        is IResult.Error -> {
            setLiveData(BaseViewModel.STATE_KEY, result)
        }
        else -> {
            Log.e("BaseViewModel", "数据分发异常")
        }
    }
}
