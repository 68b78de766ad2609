package com.drabeza.business

import android.util.Log

import androidx.lifecycle.MutableLiveData
import com.drabeza.core.bean.InitModel
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class SplashViewModel(
    private val loginRepository: SplashRepository = SplashRepository()
) : BaseViewModel() {

    val apiInitSuccess: MutableLiveData<IResult<InitModel>> = getLiveData(ApiInitSuccess)

    fun initApi() {
        execute {
            val result = loginRepository.initApi()
            setLiveData("state_livedata_key", IResult.DismissLoading)
            when (result) {
                is IResult.Success -> {
                    setLiveData(ApiInitSuccess, result)
                }
                is IResult.Fail -> {
                    setLiveData(ApiInitSuccess, result)
                    setLiveData("state_livedata_key", result)
                    loginOut(result.code)
                }
                is IResult.Error -> {
                    setLiveData("state_livedata_key", result)
                    setLiveData(ApiInitSuccess, result)
                }
                is IResult.NoData -> {
                    result.drawable = null
                    result.text = null
                    setLiveData("state_livedata_key", result)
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
