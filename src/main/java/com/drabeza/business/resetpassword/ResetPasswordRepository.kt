/*
 * Sends the reset request to the API's modifyPassword and returns the result as
 * IResult<UserInfoModel>.
 */
package com.drabeza.business.resetpassword

import com.drabeza.business.bean.params.LoginParams
import com.drabeza.business.net.INovelRepository
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class ResetPasswordRepository : INovelRepository() {

    /**
     * 重置密码
     */
    suspend fun modifyPassword(loginParams: LoginParams): IResult<UserInfoModel> {

        // executeResponse handles the raw response inside safeApiCall.
        return safeApiCall(call = {

            executeResponse(api.modifyPassword(loginParams))

        })

    }

}
