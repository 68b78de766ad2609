/*
 * Runs the password change through ResetPasswordRepository inside execute with a loading
 * indicator. The result is posted to the "reset_password_data_live" key whether handleResult takes
 * the success branch or the fail branch, so the observer of that key must tell the outcomes apart.
 */
package com.drabeza.business.resetpassword

import com.drabeza.business.bean.params.LoginParams
import com.drabeza.mvvm.viewmodel.BaseViewModel

class ResetPasswordViewModel(
    private val resetPasswordRepository: ResetPasswordRepository = ResetPasswordRepository()
) : BaseViewModel() {
    companion object {
        const val resetPasswordData = "reset_password_data_live"
    }

    fun modifyPassword(loginParams: LoginParams) {
        execute(isShowLoading = true) {
            handleResult(
                resetPasswordRepository.modifyPassword(loginParams),
                success = {
                    setLiveData(resetPasswordData, it)
                }, fail = {
                    setLiveData(resetPasswordData, it)
                }
            )
        }
    }
}
