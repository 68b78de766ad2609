/*
 * Stores each SKU detail from an OK response in GPHelper.skuDetailsMap, keyed by SKU so a repeated
 * query replaces older entries; a failed response or null list changes nothing.
 */
package com.drabeza.gppay

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener

internal class GPSkuDetailsResponseListener(private val skuType:String) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: List<SkuDetails>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            for (skuDetail in skuDetailsList) {
                GPHelper.skuDetailsMap[skuDetail.sku] = skuDetail
            }
            // The size logged is that of the whole map, which also holds the other product type.
            Log.e("orvel","商品类型:"+skuType+"  商品数量:"+GPHelper.skuDetailsMap.size)
        }
    }

}
