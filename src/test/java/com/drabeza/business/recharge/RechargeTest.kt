/*
 * Exercises the top-up screen opened from the Me tab, against the stub server and the billing
 * client's test purchase switch. The helpers sign a user in, open Me, tap the top-up entry and
 * wait until the price grid has rows. The tests buy the once-only offer and follow the new balance
 * back to Me. They also leave the store without paying and answer the feedback dialog. Finally
 * they check where the promo banner and the coins-history icon lead.
 */
package com.drabeza.business.recharge

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.drabeza.bookread.widget.PayFeedbackDialog
import com.drabeza.bookread.widget.PaySuccessDialog
import com.drabeza.business.R
import com.drabeza.business.h5.H5Activity
import com.drabeza.business.main.MainActivity
import com.drabeza.core.storage.UserMMKV
import com.drabeza.gppay.GPHelper
import com.drabeza.test.AppTest
import com.drabeza.test.fromMe
import com.drabeza.test.signIn
import com.drabeza.test.tap
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class RechargeTest : AppTest() {

    /** A registered user starts the app and opens the Me tab. */
    private fun meTab(): MainActivity {
        signIn()
        return fromMe() as MainActivity
    }

    /** Me's top-up entry, once the price grid is shown. */
    private fun recharge(main: MainActivity): RechargeActivity {
        tap(waitFor { main.findViewById<View>(R.id.tv_recharge)?.takeIf { it.isShown } })
        // next starts whatever activity the tap requested. The cast holds only if the top-up entry
        // targets RechargeActivity.
        val recharge = next(main) as RechargeActivity
        waitFor { grid(recharge).takeIf { it.childCount > 0 } }
        return recharge
    }

    private fun grid(recharge: RechargeActivity) = recharge.findViewById<RecyclerView>(R.id.rv_recyclerview)!!


    @Test
    fun topUpFromMeBuysCoinsThatTheServerCredits() {
        val main = meTab()
        var recharge = recharge(main)
        // Index 0 of the texts is skipped. Texts 1 to 5 are the first card's amount, extra
        // percentage, bonus and price, then the next card's amount, 500.
        assertEquals(listOf("300", "+17%", "50 Bonus", "2.99", "500"), texts(recharge).subList(1, 6))
        // On the first visit the grid has six products, including the once-only one.
        assertEquals(6, grid(recharge).adapter!!.itemCount)
        assertTrue(grid(recharge).getChildAt(0).findViewById<View>(R.id.iv_once_only)!!.isShown)

        // The switch is set before the click, so that buying the first card leads to the success
        // dialog.
        BillingClient.setTestPurchase(true)
        grid(recharge).getChildAt(0).performClick()
        val done = waitFor { (ShadowDialog.getLatestDialog() as? PaySuccessDialog)?.takeIf { it.isShowing } }
        val user = server.state().users().single()
        // The server credits that card's 300 coins and 50 bonus. Its single buy_coin_300 order is
        // in state 2, while the unpaid order in the next test stays at 1.
        assertEquals(listOf(300, 50), listOf(user.coin, user.bonus))
        assertEquals(listOf("buy_coin_300" to 2), server.state().orders().map { it.productId to it.state })

        done.findViewById<View>(R.id.tv_ok)!!.performClick()
        tap(recharge.findViewById(R.id.iv_back)!!)
        waitFor { recharge.isFinishing.takeIf { it } }
        comeBack(main)
        // The Me tab shows the new balance only after main has been paused and resumed.
        waitFor { main.findViewById<TextView>(R.id.tv_coins)!!.takeIf { it.text.toString() == "300" } }
        assertEquals("50", main.findViewById<TextView>(R.id.tv_bonus)!!.text.toString())

        // the once-only offer has been used: it leaves the grid
        recharge = recharge(main)
        assertEquals(listOf("500", "+10%"), texts(recharge).subList(1, 3))
        assertFalse(grid(recharge).getChildAt(0).findViewById<View>(R.id.iv_once_only)!!.isShown)
    }

    @Test
    fun comingBackFromPlayWithoutPayingAsksWhyAndCreditsNothing() {
        val recharge = recharge(meTab())
        grid(recharge).getChildAt(1).performClick()
        // The test waits until the helper's pay state is -1 before resuming the screen, so the
        // resume happens after the purchase flow has begun.
        waitFor { GPHelper.mPayState.takeIf { it == -1 } }
        comeBack(recharge)
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? PayFeedbackDialog)?.takeIf { it.isShowing } }
        dialog.findViewById<View>(R.id.ll_reason_3)!!.performClick()
        dialog.findViewById<View>(R.id.tv_submit)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Tus comentarios se han enviado" } }

        val feedback = server.state().feedback().single()
        assertEquals("cancel", feedback.kind)
        // Reason 3 is sent as type 3 of a cancel feedback. No coins or bonus are credited, and the
        // buy_coin_500 order stays in state 1.
        assertEquals(3, feedback.body["type"].asInt)
        val user = server.state().users().single()
        assertEquals(listOf(0, 0), listOf(user.coin, user.bonus))
        assertEquals(listOf("buy_coin_500" to 1), server.state().orders().map { it.productId to it.state })
    }

    @Test
    fun promoOpensTheBrowserAsTheUserAndTheCoinsIconTheHistoryPage() {
        val recharge = recharge(meTab())
        // A browser that handles http VIEW intents is registered so the promo link resolves to an
        // activity outside the app.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(recharge.packageManager).addActivityIfNotPresent(browser)
        shadowOf(recharge.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
        })
        tap(waitFor { recharge.findViewById<View>(R.id.iv_top_up_enter)!!.takeIf { it.isShown } })
        val url = waitFor { shadowOf(recharge).nextStartedActivity }.data!!
        assertEquals(server.baseUrl() + "pay/special", url.toString().substringBefore('?'))
        // The p query parameter is Base64 of a JSON object. Its token must equal the token stored
        // for the signed-in user.
        val p = JSONObject(String(Base64.decode(url.getQueryParameter("p"), Base64.DEFAULT)))
        assertEquals(UserMMKV.getUserToken(), p.getString("token"))

        tap(recharge.findViewById(R.id.iv_right)!!)
        val web = waitFor { shadowOf(recharge).nextStartedActivity }
        assertEquals(H5Activity::class.java.name, web.component!!.className)
        // The coins icon opens H5Activity on the coins purchase history page.
        assertTrue(web.getStringExtra("key_h5_url")!!.endsWith("#/coinsPurchaseHistory?hideNav=1"))
    }
}
