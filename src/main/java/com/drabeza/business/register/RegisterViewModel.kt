/*
 * Sends the registration request through the repository inside BaseViewModel's execute with
 * loading shown, then routes the returned IResult by subtype. Success goes to the live data keyed
 * by registerData. Fail goes there and to the state live data, then is passed on to loginOut.
 * NoData and Error go only to the state live data.
 */
package com.drabeza.business.register

import android.util.Log
import com.drabeza.business.bean.params.LoginParams
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

/**
 * 用户注册ViewModel
 */
class RegisterViewModel(
    private val registerRepository: RegisterRepository = RegisterRepository()
) : BaseViewModel() {


    companion object {
        /**
         * Key under which register results are published by setLiveData, so observers must read
         * this same key.
         */
        const val registerData = "register_data_live"
    }


    /**
     * 用户注册
     *
     * @param loginParams LoginParams
     */
    fun register(loginParams: LoginParams) {
        execute(isShowLoading = true) {
            val result: IResult<UserInfoModel> = registerRepository.register(loginParams)
            //关闭Loading_UI
            dismissLoadingUI()
            when (result) {
                is IResult.NoData -> {
                    // The drawable and text are cleared before this NoData result is published as
                    // state.
                    result.drawable = null
                    result.text = null
                    setStateLiveData(result)
                }
                is IResult.Success -> {
                    setLiveData(registerData, result)
                }
                is IResult.Fail -> {
                    setLiveData(registerData, result)
                    setStateLiveData(result)
                    // The failure code is handed to loginOut after both live data updates.
                    loginOut(result.code)
                }
                is IResult.Error -> setStateLiveData(result)
                else -> Log.e("BaseViewModel", "数据分发异常")
            }
        }
    }

}
