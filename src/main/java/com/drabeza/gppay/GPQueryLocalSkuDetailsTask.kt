/*
 * Fetches the product list from the server on the IO dispatcher, splits product ids into
 * GPHelper's subscription and one-time lists, then asks the billing client for details of each
 * non-empty list. A request that throws returns from the IO block only, so the detail queries
 * still run on whatever the lists held before.
 */
package com.drabeza.gppay

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GPQueryLocalSkuDetailsTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO){
            val model = try {
                GPHelper.gpServiceApi.api.googleProductList(2)
            }catch (e:Exception){
                return@withContext
            }
           try {
                if (model.code==0){
                    val data = model.data
                    if (data!=null){
                        // Cleared only once a code-0 reply with data arrives, so an error reply
                        // keeps the earlier ids.
                        GPHelper.subsSkuList.clear()
                        GPHelper.inappSkuList.clear()
                        for (skuTypeBean in data) {
                            if (skuTypeBean.supportSubs) {
                                GPHelper.subsSkuList.add(skuTypeBean.productId)
                            } else {
                                GPHelper.inappSkuList.add(skuTypeBean.productId)
                            }
                        }
                    }
                }
           }catch (e:Exception){
           }
        }
        if (GPHelper.subsSkuList.size > 0) {
            GPHelper.querySkuDetails(GPHelper.subsSkuList, BillingClient.SkuType.SUBS)
        }
        if (GPHelper.inappSkuList.size > 0) {
            GPHelper.querySkuDetails(GPHelper.inappSkuList, BillingClient.SkuType.INAPP)
        }
    }
}
