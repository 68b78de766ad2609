/*
 * Handles the billing library's reply to consuming a one-time purchase. The buy is tracked before
 * the response code is read; an OK reply starts the payment listener's billing check and confirms
 * the purchase, a user cancel does nothing, and any other code shows a failure toast.
 */
package com.drabeza.gppay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.drabeza.core.tracker.AdjustTracker
import com.drabeza.core.utils.UIUtil

internal class GPConsumePurchaseListener(private val purchase: Purchase) : ConsumeResponseListener {
    override fun onConsumeResponse(
        billingResult: BillingResult,
        outToken: String
    ) {
        AdjustTracker.trackVipBuy(GPHelper.payProductId,GPHelper.payPrice)
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                GPHelper.payStatus?.startCheckBilling()
                // The final false marks a consumed purchase, where the acknowledge listener passes
                // true.
                GPHelper.googlePayConfirm(
                    purchase.sku,
                    purchase.purchaseToken,
                    purchase.packageName,
                    purchase.orderId,
                    false
                )
            }
            BillingClient.BillingResponseCode.USER_CANCELED->{
            }
            else -> {
                UIUtil.showToastSafely("Payment failed, please try again later")
            }

        }

    }
}
