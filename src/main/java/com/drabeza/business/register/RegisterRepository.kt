/*
 * Sends the given LoginParams to the register endpoint of the inherited api and returns the
 * outcome as an IResult<UserInfoModel>.
 */
package com.drabeza.business.register

import com.drabeza.business.bean.params.LoginParams
import com.drabeza.business.net.INovelRepository
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class RegisterRepository : INovelRepository() {

    /**
     * Suspends, so callers must invoke it from a coroutine; the request and executeResponse both
     * run inside safeApiCall's lambda.
     */
    suspend fun register(loginParams: LoginParams): IResult<UserInfoModel> {
        return safeApiCall(call = {
            api.register(loginParams).executeResponse()
        })
    }
}
