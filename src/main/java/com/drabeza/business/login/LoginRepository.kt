/*
 * Performs the login request through the inherited api, turning its response into an IResult with
 * executeResponse inside safeApiCall; as a suspend function it must be called from a coroutine.
 */
package com.drabeza.business.login

import com.drabeza.business.bean.params.LoginParams
import com.drabeza.business.net.INovelRepository
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class LoginRepository : INovelRepository() {

    /**
     * 使用安全运行扩展方法封装的网络请求方法，
     * 最后通过协程的方式来给返回值
     */
    suspend fun login(loginParams: LoginParams): IResult<UserInfoModel> = safeApiCall {
        api.login(loginParams).executeResponse()
    }
}
