/*
 * Runs a Google Play Billing purchase and confirms it with the app server, keeping all payment
 * state in fields of this singleton. startPayGP records the product, price and listener, then
 * starts a task on the main thread. googlePay opens the billing flow for a cached SkuDetails, or
 * re-queries the catalogue when none is cached. handlePurchase acknowledges subscriptions and
 * consumes other purchases. googlePayConfirm posts the purchase to the server, then
 * checkOrderState polls until the order reaches state 2. A new startPayGP overwrites the fields
 * left by the previous payment.
 */
package com.drabeza.gppay

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.gson.JsonObject
import com.drabeza.core.AppConfig
import com.drabeza.core.storage.UserMMKV
import com.drabeza.gppay.bean.Price
import com.drabeza.net.entity.BaseModel

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GPHelper {
    /**
     * Lazy, so purchasesUpdatedListener (declared below) is already set when the builder reads it.
     * Built with the application context, not the context given to init.
     */
    internal val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(AppConfig.application)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    fun init(context: Context) {
        // The connection must be started before querySkuDetails or googlePay can use the client.
        billingClient.startConnection(GPBillingConnectionListener())
    }

    internal val purchasesUpdatedListener: PurchasesUpdatedListener = GPPurchasesUpdatedListener

    /**
     * handlePurchase finds entries here by purchase.sku. A purchase whose sku is missing from this
     * map is ignored.
     */
    internal val skuDetailsMap = HashMap<String, SkuDetails>()


    internal val gpServiceApi = GpServiceApi()


    internal fun queryLocalSkuDetails() {
        GlobalScope.launch(Dispatchers.Main, block = GPQueryLocalSkuDetailsTask())
    }


    fun startPayGP(
        activity: AppCompatActivity,
        price: Price?,
        payStatus: PaymentListener?,
        isBuyCoin: Boolean
    ) {
        // A null price returns before any state is changed.
        price ?: return
        mPayState = 0
        GPHelper.payStatus = payStatus
        payProductId = price.productId
        payPrice = price.price.toDouble()
        // Coin purchases are marked with productSubType 1 on the caller's Price object itself.
        if (isBuyCoin) price.productSubType = 1
        GlobalScope.launch(Dispatchers.Main, block = GPStartPayTask(price, payStatus, activity))
    }

    internal fun googlePay(context: AppCompatActivity, price: Price) {
        // Linear scan of the cached details for the matching sku, giving null when none matches.
        val skuDetails = skuDetailsMap.values.run {
            for (skuDetailsSource in this) {
                if (skuDetailsSource.sku == price.productId) {
                    return@run skuDetailsSource
                }
            }
            null
        }
        if (skuDetails == null) {
            // Nothing is launched on a miss. The catalogue is re-queried and the caller must start
            // the payment again.
            queryLocalSkuDetails()
            return
        }
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        billingClient.launchBillingFlow(context, flowParams)
        // -1 means payment in progress, per the field's own comment.
        mPayState = -1
    }


    internal fun querySkuDetails(skuList: List<String>, skuType: String) {
        val params = SkuDetailsParams.newBuilder()
        params
            .setSkusList(skuList)
            .setType(skuType)
        billingClient.querySkuDetailsAsync(params.build(), GPSkuDetailsResponseListener(skuType))
    }


    internal fun handlePurchase(purchase: Purchase?) {
        if (null == purchase) return
        val skuDetails: SkuDetails = skuDetailsMap[purchase.sku] ?: return
        // Subscriptions are only acknowledged. In-app items are consumed so the same sku can be
        // bought again.
        val isSubs = skuDetails.type == BillingClient.SkuType.SUBS
        val billingClient = billingClient
        if (isSubs) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(params, GPAcknowledgePurchaseListener(purchase))
        } else {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.consumeAsync(
                consumeParams,
                GPConsumePurchaseListener(purchase)
            )
        }

    }


    //google消耗
    internal var retryTime = 0
    /**
     * The Play order id is sent as originalTransactionId, and the body's orderId is the server's
     * own order id. On any result other than code 0, including an exception, it waits 3 seconds
     * and calls itself with the same arguments. There is no attempt limit in this method.
     */
    fun googlePayConfirm(
        productId: String,
        token: String,
        packageName: String,
        orderId: String,
        subs: Boolean
    ) {
        val body = JsonObject()
        body.addProperty("orderId", orderIdByService)
        val gpItem = JsonObject()
        gpItem.addProperty("packageName", packageName)
        gpItem.addProperty("productId", productId)
        gpItem.addProperty("purchaseToken", token)
        gpItem.addProperty("autoRenew", subs)
        gpItem.addProperty("originalTransactionId", orderId)
        // 将JsonObject转换为字符串,进行本地缓存
        val j = gpItem.toString()
        body.addProperty("purchaseData", j)
        // The purchase data is cached locally only when a server order id exists. On success it is
        // removed again through consumerOrder.
        if (orderIdByService != null) {
            UserMMKV.updateOutstandingOrders(orderIdByService!!, j)
        }


        GlobalScope.launch(Dispatchers.Main) {
            var baseModel: BaseModel<Any>? = null
            withContext(Dispatchers.IO) {
                //网络请求
                try {
                    baseModel = gpServiceApi.api.googlePay(body)
                } catch (_: Exception) {
                }
                if (baseModel?.code == 0) {
                } else {
                    delay(3000)
                }
            }
            if (baseModel?.code == 0) {
                orderIdByService?.let { UserMMKV.consumerOrder(it) }
                checkOrderState()
            } else {
                googlePayConfirm(productId, token, packageName, orderId, subs)
            }
            // Cancels this coroutine's own scope once the branch above has finished.
            this.cancel()
        }
    }


    /**
     * Each poll launches a new coroutine. While the state is not 2, it waits 1 second and starts
     * another poll. Any throw ends the polling with no callback, including a null orderIdByService
     * or null data hitting !!.
     */
    internal fun checkOrderState() {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                //网络请求
                try {
                    checkState =
                        gpServiceApi.api.requestOrderState(orderIdByService!!).data!!
                    if (checkState == 2)
                    else {
                        delay(1000)
                        checkOrderState()
                    }
                } catch (_: Exception) {
                }
            }
            // Reads the shared checkState, so only a poll that saw state 2 reports success.
            if (checkState == 2) {
                payStatus?.paySuccess()
            }
        }
    }

    var mPayState = 0 // 0初始值，-1支付中
    internal var payStatus: PaymentListener? = null
    internal var orderIdByService: String? = ""
    internal var payProductId: String? = null
    internal var payPrice = 0.0
    internal var checkState = 0
    internal var restartBillingConnect: Disposable? = null
    internal var subsSkuList: MutableList<String> = ArrayList()
    internal var inappSkuList: MutableList<String> = ArrayList()


    /**
     * 移除GP支付回调
     */
    fun removeGPListener() {
        // Only detaches the listener. A confirmation or poll still running continues, but its
        // paySuccess call then has no listener to reach.
        payStatus = null
        mPayState = 0
    }

    /**
     * Of these callbacks, this object itself calls only paySuccess. The listener is also handed to
     * GPStartPayTask.
     */
    interface PaymentListener {
        fun startCheckBilling()

        fun requestPayOrderId(orderId: String)

        fun paySuccess()

        fun startedGPError(throwable: Throwable)
    }

}
