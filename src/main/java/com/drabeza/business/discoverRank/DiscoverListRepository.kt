/*
 * Fetches one page of discover list items for a type and inner type, returning the outcome as an
 * IResult through safeApiCall.
 */
package com.drabeza.business.discoverRank

import com.drabeza.business.bean.response.DiscoverItemList
import com.drabeza.business.net.INovelRepository
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class DiscoverListRepository : INovelRepository() {

    suspend fun getDiscover(typeId: Int, innerTypeId: Int, limit: Int, offset: Int): IResult<DiscoverItemList> =
        safeApiCall {
            // Limit and offset pass through unchanged, so the caller does the paging arithmetic.
            api.getDiscoverList(typeId, innerTypeId, limit, offset).executeResponse()
        }
}
