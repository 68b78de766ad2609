/*
 * Runs guest and third-party login requests through the repository inside the base view model's
 * execute block with loading shown, then posts each outcome to a live-data key per login type.
 */
package com.drabeza.business.loginchoice

import com.drabeza.business.bean.params.OauthLoginParams
import com.drabeza.mvvm.viewmodel.BaseViewModel

/**
 * A new repository is created by default, and a caller can pass another one.
 */
class LoginChoiceViewModel(
    private val loginRepository: LoginChoiceRepository = LoginChoiceRepository()
) : BaseViewModel() {

    /**
     * Each key receives both the success and the failure value, so observers must tell them apart
     * from the posted value itself.
     */
    companion object {
        const val guestLoginData = "guest_login_data_live"          //游客登录
        const val oauthLoginData = "oauth_login_data_live"           //三方
    }

    //游客登录
    fun guestLogin() {
        execute(isShowLoading = true) {
            val result = loginRepository.guestLoginApi()
            handleResult(result, success = {
                setLiveData(guestLoginData, it)
            }, fail = {
                setLiveData(guestLoginData, it)
            })
        }
    }

    //三方登录
    fun oauthLogin(oauthLoginParams: OauthLoginParams) {
        execute(isShowLoading = true) {
            val result = loginRepository.oauthLoginApi(oauthLoginParams)
            handleResult(result, success = {
                setLiveData(oauthLoginData, it)
            }, fail = {
                setLiveData(oauthLoginData, it)
            })
        }
    }

}
