/*
 * Fetches user info from the inherited api, wrapping the request in the base repository's
 * safeApiCall to return an IResult.
 */
package com.drabeza.business.main

import com.drabeza.business.net.INovelRepository
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class MainRepository : INovelRepository() {
    suspend fun getUserInfo(): IResult<UserInfoModel> {
        return safeApiCall {
            api.getUserInfo().executeResponse()
        }
    }
}
