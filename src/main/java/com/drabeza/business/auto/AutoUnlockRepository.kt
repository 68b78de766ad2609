/*
 * Runs two suspend calls on the inherited api through the inherited safeApiCall, each returning an
 * IResult: one fetches a page of auto-unlock books, the other switches auto-unlock for one book.
 */
package com.drabeza.business.auto

import com.drabeza.business.bean.response.AutoUnlockList
import com.drabeza.business.net.INovelRepository
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class AutoUnlockRepository : INovelRepository() {


    //自动解锁的书列表
    suspend fun autoUnlock(offset: Int, limit: Int): IResult<AutoUnlockList> {
       return safeApiCall {
            api.unlock(offset, limit).executeResponse()
        }
    }

    //自动解锁开启关闭
    suspend fun unlockSwitch(bookId: Int, switchOn: Int): IResult<*> {
        return safeApiCall {
            // bookId and switchOn are passed through unchanged, with no range check here.
            api.unlockSwitch(bookId, switchOn).executeResponse()
        }
    }
}
