/*
 * Loads discover data through the api inherited from INovelRepository and hands it back as an
 * IResult.
 */
package com.drabeza.business.discover

import com.drabeza.business.bean.response.DiscoverModel
import com.drabeza.business.net.INovelRepository
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class DiscoverRepository : INovelRepository() {

    /**
     * Must be called from a coroutine.
     */
    suspend fun getDiscover(): IResult<DiscoverModel> = safeApiCall {
        api.getDiscover().executeResponse()
    }
}
