/*
 * Runs the startup init API call inside the base view model's execute and sends the result to two
 * LiveData channels. ApiInitSuccess is for this screen's observer, and STATE_KEY carries shared
 * loading and error state. Loading is dismissed first, before any outcome is posted.
 */
package com.drabeza.business

import android.util.Log

import androidx.lifecycle.MutableLiveData
import com.drabeza.core.bean.InitModel
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class SplashViewModel(
    private val splashRepository: SplashRepository = SplashRepository()
) : BaseViewModel() {

    val apiInitSuccess: MutableLiveData<IResult<InitModel>> = getLiveData(ApiInitSuccess)

    fun initApi() {
        execute {
            val result = splashRepository.initApi()
            // This runs before the branch, so every outcome clears the loading indicator,
            // including the logged fallback.
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (result) {
                is IResult.Success -> {
                    setLiveData(ApiInitSuccess, result)
                }
                is IResult.Fail -> {
                    setLiveData(ApiInitSuccess, result)
                    setLiveData(STATE_KEY, result)
                    // The failure code also goes to loginOut after both channels are updated.
                    loginOut(result.code)
                }
                is IResult.Error -> {
                    setLiveData(STATE_KEY, result)
                    setLiveData(ApiInitSuccess, result)
                }
                is IResult.NoData -> {
                    // NoData has its drawable and text cleared before it goes to the state
                    // channel. ApiInitSuccess is left unchanged in this case.
                    result.drawable = null
                    result.text = null
                    setLiveData(STATE_KEY, result)
                }
                else -> {
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }

    companion object {
        const val ApiInitSuccess = "apiInitSuccess"
    }

}
