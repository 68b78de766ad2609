/*
 * Keeps the shared billing client connected and loads product details once a connection succeeds.
 * Setup results and disconnects share GPHelper.restartBillingConnect: a disconnect stores a timer
 * there, and the next setup result, OK or not, disposes it.
 */
package com.drabeza.gppay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class GPBillingConnectionListener internal constructor() : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Disposed before the response check, so even a failed setup stops the retries.
        GPHelper.restartBillingConnect?.dispose()
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            GPHelper.queryLocalSkuDetails()
        }
    }

    override fun onBillingServiceDisconnected() {
        GPHelper.retryTime += 1
        // Retry the connection every 5 seconds until setup finishes and disposes this
        GPHelper.restartBillingConnect = Observable.interval(5, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Long> {
                override fun accept(log: Long?) {
                    // Ticks that find the client ready do nothing, so a live connection is not
                    // restarted; passing this listener routes each retry's result back here.
                    if (!GPHelper.billingClient.isReady) {
                        GPHelper.billingClient.startConnection(this@GPBillingConnectionListener)
                    }
                }
            })
    }


}
