/*
 * Reacts to the billing library's answer to an acknowledge request for one purchase; only an OK
 * answer records the buy with the tracker, starts the payment listener's billing check and
 * confirms the purchase through GPHelper.
 */
package com.drabeza.gppay

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.drabeza.core.tracker.AdjustTracker

internal class GPAcknowledgePurchaseListener(private val purchase: Purchase) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            AdjustTracker.trackVipBuy(GPHelper.payProductId,GPHelper.payPrice)
           GPHelper.payStatus?.startCheckBilling()
            // The final true, against false in the consume listener, tells googlePayConfirm that
            // this purchase went through acknowledgement.
            GPHelper.googlePayConfirm(
                purchase.sku,
                purchase.purchaseToken,
                purchase.packageName,
                purchase.orderId,
                true
            )
        } else {
            billingResult.responseCode
        }
    }

}
