/*
 * Exposes two suspending bookshelf calls, listing the library and deleting entries, each run
 * through the inherited safeApiCall wrapper so callers receive an IResult.
 */
package com.drabeza.business.library

import com.drabeza.business.bean.params.BookshelfDelParams
import com.drabeza.business.bean.response.LibraryResponse
import com.drabeza.business.net.INovelRepository
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class LibraryRepository : INovelRepository() {


    suspend fun bookshelfIndex(
    ): IResult<LibraryResponse> {
        return safeApiCall { api.bookshelfIndex().executeResponse() }
    }

    suspend fun bookshelfDel(
        bookshelfDelParams: BookshelfDelParams
    ): IResult<Any> {
        // The payload is typed only as Any, so callers get no typed deletion data.
        return safeApiCall { api.bookshelfDel(bookshelfDelParams).executeResponse() }
    }

}
