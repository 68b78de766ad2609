/*
 * Requests a user profile from the backend as a guest or through an OAuth login, running each call
 * inside safeApiCall and turning its response into an IResult with executeResponse.
 */
package com.drabeza.business.loginchoice

import com.drabeza.business.bean.params.OauthLoginParams
import com.drabeza.business.net.INovelRepository
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class LoginChoiceRepository : INovelRepository() {
    /**
     * Sends no credentials; the UserInfoModel inside the result is nullable.
     */
    suspend fun guestLoginApi(): IResult<UserInfoModel?> {
        return safeApiCall {
            api.guestLogin().executeResponse()
        }
    }

    /**
     * Passes oauthLoginParams to api.oauthLogin as given.
     */
    suspend fun oauthLoginApi(oauthLoginParams: OauthLoginParams): IResult<UserInfoModel?> {
        return safeApiCall {
            api.oauthLogin(oauthLoginParams).executeResponse()
        }
    }
}
