/*
 * Fetches the init data by running api.init() inside safeApiCall, so the caller receives it
 * wrapped as IResult<InitModel>.
 */
package com.drabeza.business

import com.drabeza.business.net.INovelRepository
import com.drabeza.core.bean.InitModel
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class SplashRepository : INovelRepository() {

    /**
     * 初始化数据
     */
    suspend fun initApi(): IResult<InitModel> = safeApiCall {
        api.init().executeResponse()
    }
}
