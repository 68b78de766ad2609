package com.drabeza.business.checkemail

import com.drabeza.mvvm.viewmodel.BaseViewModel

class CheckEmailViewModel(private val checkEmailRepository: CheckEmailRepository = CheckEmailRepository()) :
    BaseViewModel() {
    companion object {
        const val checkEmailData = "check_email_data_live"
    }

    fun getVerifyCode(email: String) {
        execute(isShowLoading = true) {
            // Success and failure are both posted to the same key for the page to handle
            handleResult(
                checkEmailRepository.getVerifyCode(email),
                success = {
                    setLiveData(checkEmailData, it)
                }, fail = {
                    setLiveData(checkEmailData, it)
                }
            )
        }
    }


}
