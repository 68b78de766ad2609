/*
 * Fetches a page of message notifications from the inherited api and returns it wrapped as an
 * IResult.
 */
package com.drabeza.business.message.fragment

import com.drabeza.business.bean.response.MessageListModel
import com.drabeza.business.net.INovelRepository
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class MessageRepository : INovelRepository() {

    /**
     * All four arguments pass unchanged to api.notifyList, and its response goes through
     * executeResponse inside safeApiCall.
     */
    suspend fun notifyList(
            type: Int,
            timeStamp: Long,
            limit: Int,
            offset: Int
    ): IResult<MessageListModel> =
            safeApiCall(call = { executeResponse(api.notifyList(type, timeStamp, limit, offset)) })
}
