/*
 * Requests one page of category content from the inherited api, turns the raw response into data
 * with executeResponse and returns it as an IResult from safeApiCall.
 */
package com.drabeza.business.genres

import com.drabeza.business.bean.response.CategoryListResponse
import com.drabeza.business.net.INovelRepository
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

/**
 * Describe : 分类下的内容
 */
class GenresIndexRepository : INovelRepository() {
    suspend fun categoryList(
        cid: Int,
        type: Int,
        offset: Int,
        limit: Int
    ): IResult<CategoryListResponse> = safeApiCall {
        api.categoryTagList(
            cid = cid,
            type = type,
            limit = limit,
            offset = offset
        ).executeResponse()
    }
}
