/*
 * Requests a server order for one price on the IO dispatcher, then calls requestPayOrderId on the
 * payment listener, stores the reply's data as GPHelper.orderIdByService and starts the Google
 * Play purchase; a request that throws goes to startedGPError and no purchase starts.
 */
package com.drabeza.gppay

import androidx.appcompat.app.AppCompatActivity
import com.drabeza.gppay.bean.Price
import com.drabeza.net.entity.BaseModel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GPStartPayTask(
    private val price: Price,
    private val payStatus: GPHelper.PaymentListener?,
    private val activity: AppCompatActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Holds the reply across the dispatcher switch; it stays null when the request throws.
        val data = AtomicReference<BaseModel<String>?>(null)
        withContext(Dispatchers.IO) {
            try {
                // Sends the first-buy price instead of the regular one when the price supports a
                // first buy.
                data.set(GPHelper.gpServiceApi.api.getOrder(
                    true,
                    "2",
                    price.typeName,
                    if (price.supportFirstBuy) price.firstBuyPrice else price.price,
                    price.productSubType.toString(),
                    price.type.toString() + ""
                ))
            } catch (e: Exception) {
                payStatus?.startedGPError(e)
            }
        }
        data.get()?.let {
            payStatus?.requestPayOrderId(GPHelper.orderIdByService!!)
            GPHelper.orderIdByService=it.data
            GPHelper.googlePay(activity,price)
        }
    }
}
