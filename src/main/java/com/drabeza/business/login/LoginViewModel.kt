/*
 * Runs a login through the repository inside execute and routes each IResult kind to LiveData:
 * login outcomes to loginData, loading and error states to STATE_KEY.
 */
package com.drabeza.business.login

import android.util.Log
import com.drabeza.business.bean.params.LoginParams
import com.drabeza.mvvm.viewmodel.BaseViewModel
import com.drabeza.net.entity.IResult

class LoginViewModel(private val loginRepository: LoginRepository = LoginRepository()) :
    BaseViewModel() {

    companion object {
        /**
         * Key under which Success and Fail results are posted.
         */
        const val loginData = "login_data_live"
    }

    fun login(loginParams: LoginParams) {
        execute(isShowLoading = true) {
            val result = loginRepository.login(loginParams)
            // Dismissal comes before the branch, so every outcome, even unrecognized ones, hides
            // the loading shown by execute.
            setLiveData(STATE_KEY, IResult.DismissLoading)
            when (result) {
                is IResult.Success -> {
                    setLiveData(loginData, result)
                }

                is IResult.Fail -> {
                    setLiveData(loginData, result)
                    setLiveData(STATE_KEY, result)
                    // Fail reaches both keys before loginOut receives its code.
                    loginOut(result.code)
                }

                is IResult.NoData -> {
                    // Cleared so the posted NoData state carries no drawable or text.
                    result.drawable = null
                    result.text = null
                    setLiveData(STATE_KEY, result)
                }

                is IResult.Error -> {
                    setLiveData(STATE_KEY, result)
                }

                else -> {
                    Log.e("BaseViewModel", "数据分发异常")
                }
            }
        }
    }

}
