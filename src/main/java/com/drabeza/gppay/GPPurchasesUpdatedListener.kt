/*
 * Passes each purchase from an OK update to GPHelper.handlePurchase and records the outcome in
 * GPHelper.mPayState: 2 after handling, 3 when the item is already owned; other codes, or OK with
 * a null list, leave the state as it was.
 */
package com.drabeza.gppay

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

internal object GPPurchasesUpdatedListener : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                GPHelper.handlePurchase(purchase)
            }
            GPHelper.mPayState = 2
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.e("orvel","已经购买过了")
            GPHelper.mPayState = 3
        }
    }
}
