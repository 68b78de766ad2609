/*
 * Checks that the entries on the Me tab of a guest's main screen each start the right screen. The
 * opens helper taps one entry and waits for the intent that the tap started. It looks on the
 * activity first and then on the application, since either one may have started it. The test then
 * checks one thing per entry: the target class for native screens, the class and URL extra for web
 * pages, or the intent's data for the mail entry.
 */
package com.drabeza.business.mine

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.drabeza.business.R
import com.drabeza.business.h5.H5Activity
import com.drabeza.business.loginchoice.LoginChoiceActivity
import com.drabeza.business.main.MainActivity
import com.drabeza.test.loginGuest
import com.drabeza.test.startMain
import com.drabeza.test.tab
import com.drabeza.test.tap
import com.drabeza.business.message.MessageActivity
import com.drabeza.business.readhistory.ReadHistoryActivity
import com.drabeza.business.recharge.RechargeActivity
import com.drabeza.business.setting.SettingActivity
import com.drabeza.core.getWEbHost
import com.drabeza.test.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MineTest : AppTest() {

    /**
     * This returns the started intent without starting it, so every entry can be tapped in turn on
     * the same main activity. waitFor idles the main looper until an intent shows up.
     */
    private fun opens(main: MainActivity, me: View, id: Int): Intent {
        tap(me.findViewById(id)!!)
        return waitFor { shadowOf(main).nextStartedActivity ?: shadowOf(main.application).nextStartedActivity }
    }

    @Test
    fun eachEntryOpensItsScreen() {
        loginGuest()
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@inovel.app"))
        val main = startMain()
        // A mail activity is registered for the sendto intent so that it resolves in the shadow
        // package manager. The follow-us entry's intent is compared with that intent's data below.
        shadowOf(main.packageManager).addResolveInfoForIntent(mail,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        val me = tab(main, R.id.home_me, "Ajustes")

        val screens = mapOf(R.id.tv_recharge to RechargeActivity::class, R.id.tv_read_history to ReadHistoryActivity::class,
            R.id.tv_message to MessageActivity::class, R.id.tv_setting to SettingActivity::class,
            R.id.iv_avatar to LoginChoiceActivity::class)
        screens.forEach { (id, screen) -> assertEquals(screen.java.name, opens(main, me, id).component!!.className) }
        // Every web entry opens H5Activity. The URL extra is the web host followed by the page
        // fragment, for example the host plus "#/feedback".
        mapOf(R.id.tv_earn_reward to "#/welfare?hideNav=1", R.id.tv_feed_back to "#/feedback",
            R.id.cl_bonus to "#/bonusHistory?hideNav=1").forEach { (id, page) ->
            val web = opens(main, me, id)
            assertEquals(H5Activity::class.java.name, web.component!!.className)
            assertEquals(getWEbHost() + page, web.getStringExtra("key_h5_url"))
        }
        assertEquals(mail.data, opens(main, me, R.id.tv_follow_us).data)
    }
}
