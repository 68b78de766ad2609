/*
 * Fetches the product list and special product and posts pay-cancel feedback, each by running one
 * api call through executeResponse inside safeApiCall and returning its IResult.
 */
package com.drabeza.business.recharge

import com.google.gson.JsonObject
import com.drabeza.business.bean.response.ProductResponse
import com.drabeza.business.bean.response.SpecialProductBean
import com.drabeza.business.net.INovelRepository
import com.drabeza.net.entity.IResult
import com.drabeza.net.entity.executeResponse

class RechargeRepository : INovelRepository() {

    suspend fun getProductList(): IResult<ProductResponse> = safeApiCall {
        api.productList().executeResponse()
    }

    /**
     * The caller builds the JsonObject, which goes straight to feedbackPayCancel; the result is
     * typed Any because no response fields are read.
     */
    suspend fun postFeedBack(jsonObject: JsonObject): IResult<Any> = safeApiCall {
        api.feedbackPayCancel(jsonObject).executeResponse()
    }

    suspend fun getSpecialProduct(): IResult<SpecialProductBean> = safeApiCall {
        api.specialProduct().executeResponse()
    }

}
