/*
 * Tests the in-app web screen. The helpers hand a link to the web view's client the way a tapped
 * link would, and they read back what the view last loaded or the URL the screen was opened with.
 * The tests cover the app links a page can call (setting the title, turning on notifications,
 * opening settings), and how the screen treats its title bar and pages that need a login.
 */
package com.drabeza.business.h5

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.drabeza.business.R
import com.drabeza.business.profile.ProfileActivity
import com.drabeza.core.getWEbHost
import com.drabeza.core.storage.UserMMKV
import com.drabeza.test.AppTest
import com.drabeza.test.dialog
import com.drabeza.test.fromMe
import com.drabeza.test.signIn
import com.drabeza.test.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The page in [h5] goes to [url]: the web view asks the screen's client first, as on a device. */
fun AppTest.follow(h5: Activity, url: String) {
    // The request is built as a main-frame GET with a user gesture and no redirect, as for a link
    // tapped on the page, and the client's answer is not used.
    val web = h5.findViewById<WebView>(R.id.wvView)!!
    web.webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })
    waitFor { true }
}

/** What the web view of [h5] last loaded (pages and javascript). */
fun loaded(h5: Activity): String = shadowOf(h5.findViewById<WebView>(R.id.wvView)!!).lastLoadedUrl

/** The page [h5] opened. */
fun page(h5: Activity): String? = (h5 as H5Activity).mH5Url

class H5Test : AppTest() {

    @Test
    fun bridgeLinksSetTheTitleAndTurnOnNotifyReachesTheServer() {
        val user = signIn()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        val h5 = fromMe(R.id.tv_feed_back)
        assertTrue(h5.findViewById<View>(R.id.cl_title)!!.isShown)

        follow(h5, "appinovela://app/invokeMethod?methodName=setWebTitle&methodParams=" + Uri.encode("""{"title":"Ayuda"}"""))
        assertEquals("Ayuda", h5.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        follow(h5, "appinovela://app/invokeMethod?methodName=turnOnNotify")
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(h5).nextStartedActivity.action)
        notifications.setNotificationsEnabled(true)
        // Notifications are enabled before the screen is resumed, so the page is expected to be
        // told to reload its data and the user's bonus on the server is expected to reach 20.
        comeBack(h5)
        waitFor { loaded(h5).takeIf { it == "javascript:getData()" } }
        assertEquals(20, server.state().user(user.userId).bonus)
    }

    @Test
    fun hideNavHidesTheTitleAndLoginPagesCloseWithoutAUser() {
        signIn()
        val welfare = fromMe(R.id.tv_earn_reward)
        // The page opened from tv_earn_reward is expected to hide the title bar, while the
        // feedback page above shows it.
        assertFalse(welfare.findViewById<View>(R.id.cl_title)!!.isShown)

        UserMMKV.logOut()
        // A URL carrying login=1 is for a page that needs a signed-in user, so with nobody signed
        // in the screen is expected to finish at once.
        val page = start(H5Activity::class.java, Intent().putExtra("key_h5_url", getWEbHost() + "#/tasks?login=1"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun settingLinkAsksAnEmailUserToVerifyAndSendsOthersToTheProfile() {
        signIn()
        val h5 = fromMe(R.id.tv_feed_back)
        follow(h5, "appinovela://app/goToNative?page=setting")
        // After the first signIn the settings link asks for confirmation, and confirming only
        // shows the e-mail tip.
        tap(dialog().findViewById(R.id.tv_sure)!!)
        assertEquals(h5.getString(R.string.email_tip), waitFor { ShadowToast.getTextOfLatestToast() })

        signIn(null)
        follow(h5, "appinovela://app/goToNative?page=setting")
        val profile = next(h5)
        // After signIn(null) the same link opens the profile screen instead, with H5_TO_PROFILE
        // set to 1.
        assertEquals(ProfileActivity::class.java to 1, profile.javaClass to profile.intent.getIntExtra("H5_TO_PROFILE", 0))
    }
}
