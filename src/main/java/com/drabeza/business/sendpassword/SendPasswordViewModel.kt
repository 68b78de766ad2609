/*
 * Requests a verification code for an email through CheckEmailRepository with a loading indicator.
 * Both success and fail results are posted to the same "send_password_data_live" key, so its
 * single observer receives either outcome.
 */
package com.drabeza.business.sendpassword

import com.drabeza.business.checkemail.CheckEmailRepository
import com.drabeza.mvvm.viewmodel.BaseViewModel

class SendPasswordViewModel(
    private val checkEmailRepository: CheckEmailRepository = CheckEmailRepository()
) : BaseViewModel() {
    companion object {
        const val sendPasswordData = "send_password_data_live"
    }

    fun getVerifyCode(email: String) {
        execute(isShowLoading = true) {
            handleResult(
                checkEmailRepository.getVerifyCode(email),
                success = {
                    setLiveData(sendPasswordData, it)
                }, fail = {
                    setLiveData(sendPasswordData, it)
                }
            )
        }
    }
}
