/*
 * Fetches a book's details, catalogue, recommendations and download address, and adds the book to
 * or removes it from the shelf, returning each outcome as an IResult. Each method passes its
 * arguments to the matching call on the api inherited from INovelRepository, applies
 * executeResponse to the reply, and runs both steps inside safeApiCall. The class keeps no state
 * of its own, so the methods can be called in any order.
 */
package com.drabeza.business.bookdetail

import com.drabeza.bookread.read.bean.BookDetailsBean
import com.drabeza.bookread.read.bean.ZipUrlBean
import com.drabeza.business.bean.params.AddBookParams
import com.drabeza.business.bean.response.AddBookBean
import com.drabeza.business.bean.response.CataloguesResponse
import com.drabeza.business.bean.response.RecommendResponse
import com.drabeza.business.net.INovelRepository
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class BookDetailRepository : INovelRepository() {
    /**
     * 作品详情信息
     */
    suspend fun bookDetailList(bookId: String): IResult<List<BookDetailsBean>> {
        return safeApiCall {
            // executeResponse runs inside the safeApiCall block, and the block's outcome becomes
            // the returned IResult.
            api.bookDetailList(bookId).executeResponse()
        }
    }

    /**
     * 获取目录
     */
    suspend fun catalogues(bookId: String): IResult<CataloguesResponse> {
        return safeApiCall {
            api.catalogues(bookId).executeResponse()
        }
    }

    /**
     * 获取推荐佳作
     * @param bookId 作品id，String类型
     */
    suspend fun recommendBook(bookId: String): IResult<RecommendResponse> {
        return safeApiCall {
            api.recommendBook(bookId).executeResponse()
        }
    }

    /**
     * 获取书籍下载地址
     */
    suspend fun bookDownload(bookId: String, chapter: Int): IResult<ZipUrlBean> {
        return safeApiCall {
            // chapter is forwarded unchanged, with no range check here.
            api.bookDownload(bookId, chapter).executeResponse()
        }
    }

    /**
     *  加入收藏架
     */
    suspend fun bookAdd(addBookParams: AddBookParams): IResult<AddBookBean> {
        return safeApiCall {
            api.bookAdd(addBookParams).executeResponse()
        }
    }

    /**
     *  移除收藏架
     */
    suspend fun bookDel(addBookParams: AddBookParams): IResult<Any> {
        return safeApiCall {
            // The payload type is Any, so callers get no typed data from a removal, only the
            // IResult outcome.
            api.bookDel(addBookParams).executeResponse()
        }
    }
}
