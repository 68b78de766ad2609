/*
 * Robolectric tests of unlocking paid chapters of book 1001 from the lock page, by coins, by
 * bonus, by auto-unlock, by a rewarded video and by a Play purchase. Each test sets a guest's
 * balance on the server and in ReadMMKV, opens the reader at chapter 3 and waits for an UNLOCK
 * page. It then acts on that page and checks that a TXT page replaces it. It also checks what the
 * server recorded in unlocked, which maps each chapter to a value that differs by payment: 0 for
 * coins, 1 for bonus and 2 for video in these asserts.
 */
package com.drabeza.bookread.read

import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.anythink.core.api.ATSDK
import com.drabeza.bookread.R
import com.drabeza.bookread.read.page.TextPageType
import com.drabeza.bookread.utils.ReadMMKV
import com.drabeza.bookread.widget.PayFeedbackDialog
import com.drabeza.gppay.GPHelper
import com.drabeza.test.dialog
import com.drabeza.test.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Book 1001: chapters 1-2 free, then 20 coins or 30 bonus each. */
class UnlockChapterTest : ReaderTest() {

    private fun ReadBookActivity.lockedAt(chapter: Int) =
        await { page().takeIf { it.chapter == chapter && it.type == TextPageType.UNLOCK } }

    private fun ReadBookActivity.textAt(chapter: Int) =
        await { page().takeIf { it.chapter == chapter && it.type == TextPageType.TXT } }

    /** Turns the pages of the chapter before, once [chapter] has come. */
    private fun ReadBookActivity.turnTo(chapter: Int) {
        await { pages().firstOrNull { it.chapter == chapter } }
        // This assumes the reader stands on the first page of the chapter before; one right-edge
        // touch per page of that chapter reaches [chapter].
        repeat(pages().count { it.chapter == chapter - 1 }) { touch(mPageView, mPageView.width - 10f) }
    }

    private fun ReadBookActivity.lockText(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun coinsThenBonusUnlockTheNextChapters() {
        val user = login(coin = 20, bonus = 30)
        val reader = openReader(1001, 3).get()
        reader.lockedAt(3)
        assertEquals("20", reader.lockText(R.id.tv_pay_coin))
        reader.click(R.id.tv_pay_sub)
        assertTrue(reader.textAt(3).content.contains("Capítulo 3"))
        // 20 coins against a price of 20 leaves 0.
        assertEquals(0, server.state().user(user.id).coin)

        reader.turnTo(4)
        reader.lockedAt(4)
        // With the coins spent, the lock page shows 30, the bonus price.
        assertEquals("30", reader.lockText(R.id.tv_pay_coin))
        // clickAgain first idles 1.1 s so that the debounced button accepts this second press.
        reader.clickAgain(R.id.tv_pay_sub)
        reader.textAt(4)
        assertEquals(0, server.state().user(user.id).bonus)
        assertEquals(mapOf(3 to 0, 4 to 1), server.state().unlocked(user.id, 1001))
    }

    @Test
    fun withoutMoneyNothingUnlocks() {
        val user = login()
        val reader = openReader(1001, 3).get()
        reader.lockedAt(3)
        assertEquals(reader.getString(R.string.no_more_balance_pay_sub), reader.lockText(R.id.tv_pay_sub))
        reader.click(R.id.tv_pay_sub)
        dialog().dismiss()

        // the app's stored balance is out of date: the server has the word
        ReadMMKV.put("balance_coin", 50)
        // Rebinding the pages makes the lock page read the balance again, now 50 coins locally.
        reader.mPageView.adapter!!.notifyDataSetChanged()
        await { reader.lockText(R.id.tv_pay_sub).takeIf { it == reader.getString(R.string.pay_sub) } }
        reader.clickAgain(R.id.tv_pay_sub)
        // The server still holds 0 coins, so the unlock is refused with a toast and chapter 3
        // stays locked.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "No tienes suficientes monedas" } }
        reader.lockedAt(3)
        assertEquals(emptyMap<Int, Int>(), server.state().unlocked(user.id, 1001))
    }

    @Test
    fun autoUnlockChargesTheNextChaptersUntilTheMoneyRunsOut() {
        val user = login(coin = 40)
        val reader = openReader(1001, 3).get()
        reader.lockedAt(3)
        reader.click(R.id.ll_auto_unlock)
        await { reader.findViewById<View>(R.id.iv_auto_unlock)!!.takeIf { it.isSelected } }
        reader.click(R.id.tv_pay_sub)
        reader.textAt(3)
        assertTrue(server.state().autoUnlock(user.id, 1001))

        reader.turnTo(4)
        reader.textAt(4)
        // Auto-unlock pays for chapter 4 on arrival: 40 coins cover chapters 3 and 4 at 20 each,
        // which leaves nothing for chapter 5.
        assertEquals(mapOf(3 to 0, 4 to 0), server.state().unlocked(user.id, 1001))
        assertEquals(0, server.state().user(user.id).coin)
        reader.turnTo(5)
        reader.lockedAt(5)
    }

    @Test
    fun theRewardVideoUnlocksOnlyWhenAnAdFills() {
        val user = login()
        val reader = openReader(1001, 3).get()
        reader.lockedAt(3)
        reader.click(R.id.btn_video_unlock)
        // Without a test fill no ad is ready, so the tap only shows the loading toast.
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == reader.getString(R.string.ad_is_loading) } }
        assertEquals(emptyMap<Int, Int>(), server.state().unlocked(user.id, 1001))

        ATSDK.setTestFill(true)
        repeat(2) { reader.clickAgain(R.id.btn_video_unlock) }
        reader.textAt(3)
        assertEquals(mapOf(3 to 2), server.state().unlocked(user.id, 1001))
    }

    @Test
    fun buyingOnTheLockPageUnlocksOnlyOncePlayHasPaid() {
        val user = login()
        GPHelper.init(RuntimeEnvironment.getApplication()) // what the main screen does at the app's start
        val controller = openReader(1001, 3)
        val reader = controller.get()
        reader.lockedAt(3)
        reader.click(R.id.tv_pay_sub)
        val purchase = dialog()
        tap(purchase.findViewById(R.id.ll_purchase)!!)
        await { GPHelper.mPayState.takeIf { it == -1 } }
        controller.pause().resume() // back from Play's sheet, not paid
        await { (ShadowDialog.getLatestDialog() as? PayFeedbackDialog)?.takeIf { it.isShowing } }
        clickInDialog(R.id.ll_reason_1)
        clickInDialog(R.id.tv_submit)
        await { server.state().feedback().firstOrNull { it.kind == "cancel" } }
        reader.lockedAt(3)
        assertEquals(emptyMap<Int, Int>(), server.state().unlocked(user.id, 1001))

        // From here the test billing client reports the purchase as paid, so the same purchase tap
        // unlocks chapter 3.
        BillingClient.setTestPurchase(true)
        tap(purchase.findViewById(R.id.ll_purchase)!!)
        reader.textAt(3)
        // 280 coins is what is left after chapter 3's 20-coin unlock, recorded as 3 to 0.
        assertEquals(listOf(280, 50), server.state().user(user.id).let { listOf(it.coin, it.bonus) })
        assertEquals(mapOf(3 to 0), server.state().unlocked(user.id, 1001))
    }
}
