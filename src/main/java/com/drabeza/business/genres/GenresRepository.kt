/*
 * Holds the category tag index request and feedback submission, each sent through the inherited
 * api, converted with executeResponse and returned as an IResult from safeApiCall.
 */
package com.drabeza.business.genres

import com.drabeza.business.bean.params.FeedBackParams
import com.drabeza.business.bean.response.CategoryTagResponse
import com.drabeza.business.net.INovelRepository
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

/**
 * Describe : 分类
 */
class GenresRepository : INovelRepository() {

    /**
     * 分类tag
     */
    suspend fun categoryTagIndex(): IResult<CategoryTagResponse> = safeApiCall {
        api.categoryTagIndex().executeResponse()
    }

    /**
     * 意见反馈
     */
    suspend fun feedbackSubmit(feedbackParams: FeedBackParams): IResult<Any> = safeApiCall {
        // The feedback response is typed Any, so the result carries no specific response type.
        api.feedbackSubmit(
            feedbackParams = feedbackParams
        ).executeResponse()
    }
}
