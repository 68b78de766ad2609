/*
 * Requests a verification code for an email address, running the api call inside safeApiCall.
 */
package com.drabeza.business.checkemail

import com.drabeza.business.net.INovelRepository
import com.drabeza.net.entity.executeResponse

class CheckEmailRepository : INovelRepository() {
    suspend fun getVerifyCode(email: String) = safeApiCall {
        api.getVerifyCode(email).executeResponse()
    }
}
