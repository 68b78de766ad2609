/*
 * Holds the search-page network calls. Each suspend method builds its request arguments, passes
 * the api call's response through executeResponse, and returns the IResult that safeApiCall,
 * inherited from INovelRepository, produces around that block.
 */
package com.drabeza.business.search

import com.google.gson.JsonObject
import com.drabeza.business.bean.response.DiscoverItemList
import com.drabeza.business.bean.response.SearchBookModels
import com.drabeza.business.bean.response.SearchHitModels
import com.drabeza.business.bean.response.SearchHotBeanArray
import com.drabeza.business.net.INovelRepository
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

/**
 * 搜索页数据
 */
class SearchRepository : INovelRepository() {

    /**
     * Results are paged: limit and offset go to api.searchBook unchanged, along with the keyword
     * and type.
     */
    suspend fun searchBookByKey(
        keyWord: String,
        type: Int,
        limit: Int,
        offset: Int
    ): IResult<SearchBookModels> {
        return safeApiCall {
            executeResponse(api.searchBook(keyWord, type, limit, offset))
        }
    }

    suspend fun feedBack(desc: String?): IResult<JsonObject> {
        val postBody = JsonObject()
        // Gson stores a null desc as JsonNull, so the desc key is still sent.
        postBody.addProperty("desc", desc)
        // The type is fixed at 5 for every feedback post from this screen.
        postBody.addProperty("type", 5)
        return safeApiCall {
            executeResponse(api.feedback(postBody))
        }
    }

    /**
     * 自动补全书籍名称列表
     */
    suspend fun getSearchBookHint(keyWord: String): IResult<SearchHitModels> {
        return safeApiCall {
            executeResponse(api.getSearchBookHint(keyWord))
        }
    }

    /**
     * 话题，发现列表
     */
    suspend fun getDiscover(typeId:Int, innerTypeId:Int, limit: Int, offset: Int): IResult<DiscoverItemList> {
        // Both type ids are forwarded in the same order, followed by paging.
        return safeApiCall {
            executeResponse(api.getDiscoverList(typeId,innerTypeId,limit,offset))
        }
    }

    //热门关键字
    suspend fun getSearchHot(): IResult<SearchHotBeanArray> {
        // Takes no arguments, so every call requests the same hot-keyword list.
        return safeApiCall {
            executeResponse(api.getSearchHot())
        }
    }
}
