/*
 * Declares the Retrofit suspend endpoints for payment: creating an order from product details,
 * reading an order's state by order number, listing products for a payment type, and posting a
 * purchase body. Each response comes wrapped in BaseModel.
 */
package com.drabeza.gppay

import com.google.gson.JsonObject
import com.drabeza.gppay.bean.SkuTypeBean
import com.drabeza.net.entity.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GpApi {
    @GET("sp-user-service/pay/getOrder")
    suspend fun getOrder(
        @Query("vo") vo: Boolean,
        @Query("paymentType") paymentType: String,
        @Query("productName") productName: String,
        @Query("productPrice") productPrice: String,
        @Query("productSubType") productSubType: String,
        @Query("productType") productType: String
    ): BaseModel<String>

    /*
    获取订单状态
     */
    @GET("sp-user-service/pay/orderState")
    suspend fun requestOrderState(@Query("orderNo") orderNo: String): BaseModel<Int>

    /*
    获取商品
     */
    @GET("sp-user-service/pay/getProductId")
    suspend fun googleProductList(
        @Query("paymentType") type: Int,
    ): BaseModel<List<SkuTypeBean>>


    /**
     * The body is a free-form JsonObject, so the caller sets its fields; this interface does not
     * check them.
     */
    @POST("sp-user-service/pay/googlePay")
    suspend fun googlePay(@Body body:JsonObject): BaseModel<Any>

}
