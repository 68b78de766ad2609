/*
 * Each method calls the inherited api inside safeApiCall, passes the response through
 * executeResponse, and returns the outcome as an IResult.
 */
package com.drabeza.business.readhistory

import com.drabeza.business.bean.params.ReadHistoryDel
import com.drabeza.business.net.INovelRepository
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class ReadHistoryRepository : INovelRepository() {

    // 历史记录
    suspend fun readHistory(offset: Int, limit: Int): IResult<out Any?> {
        // offset and limit go to the API unchanged, so any paging bounds are the caller's to
        // check.
        return safeApiCall {
            api.readHistory(offset, limit).executeResponse()
        }
    }

    // 删除历史记录
    suspend fun readHistoryDel(del: ReadHistoryDel): IResult<out Any?> {
        return safeApiCall {
            api.readHistoryDel(del).executeResponse()
        }
    }

    // 清空历史记录
    suspend fun readHistoryClear(): IResult<out Any?> {
        return safeApiCall {
            api.readHistoryClear().executeResponse()
        }
    }

}
