/*
 * Checks the settings screen reached from the Me tab. The settings helper logs a guest in only
 * when nobody is logged in, opens Me and taps the settings entry. It keeps the main activity in a
 * field so tests can check it later. The tests cover logging out, the update check without and
 * with a newer server version, and the auto-unlock list.
 */
package com.drabeza.business.setting

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.business.R
import com.drabeza.business.auto.AutoUnlockActivity
import com.drabeza.business.auto.AutoUnlockRepository
import com.drabeza.business.loginchoice.LoginChoiceActivity
import com.drabeza.core.storage.InitConfigMMKV
import com.drabeza.core.storage.UserMMKV
import com.drabeza.test.AppTest
import com.drabeza.test.fromMe
import com.drabeza.test.loginGuest
import com.drabeza.test.me
import com.drabeza.test.tap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SettingTest : AppTest() {


    /**
     * Each settings call sets this, and the log-out test checks that this main finishes too.
     */
    private lateinit var main: Activity

    /** (A guest logs in) → launcher → main → Me → settings. */
    private fun settings(): Activity {
        // The guard lets one test call settings twice without logging in again.
        if (!UserMMKV.isLogin()) loginGuest()
        main = fromMe()
        tap(me(main).findViewById(R.id.tv_setting)!!)
        return next(main).also { assertTrue(it is SettingActivity) }
    }

    @Test
    fun logOutReturnsToTheLoginChoice() {
        // The launcher is started once and its next screen followed, so the launch at the end of
        // this test is not the app's first start.
        next(launch()) // the app's first start (the guide) is behind the user
        val setting = settings()
        assertTrue(UserMMKV.isLogin())
        tap(setting.findViewById<View>(R.id.tv_log_out)!!)
        val choice = next(setting)
        assertTrue(choice is LoginChoiceActivity)
        assertFalse(UserMMKV.isLogin())
        // Logging out finishes both settings and main and clears the login. A new launch then
        // opens the login choice.
        assertTrue(setting.isFinishing && main.isFinishing)
        assertTrue(choice.findViewById<View>(R.id.tv_visitor)!!.isShown)
        assertTrue(next(launch()) is LoginChoiceActivity)
    }

    @Test
    fun checkForUpdateShowsTheDialogOnlyForANewerVersion() {
        var setting = settings()
        tap(setting.findViewById<View>(R.id.tv_check_update)!!)
        assertEquals(setting.getString(R.string.newest_version), waitFor { ShadowToast.getTextOfLatestToast() })
        // Without a newer version, only a toast shows and no dialog at all.
        assertTrue(ShadowDialog.getLatestDialog() == null)

        // With a newer version on the server, settings is reopened. The dialog is taken as one
        // that differs from whatever dialog was latest before the tap.
        server.state().setVersion("1.1.0")
        setting = settings()
        val before = ShadowDialog.getLatestDialog()
        tap(setting.findViewById<View>(R.id.tv_check_update)!!)
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } }
        val changeLog = InitConfigMMKV.getChangeLog()
        assertTrue(changeLog!!.isNotEmpty())
        // The dialog's message equals the change log the app holds in its init config storage.
        assertEquals(changeLog, dialog.findViewById<TextView>(R.id.tv_message_dialog)!!.text.toString())
    }

    @Test
    fun autoUnlockListShowsTheBookAndSwitchesItOff() {
        val setting = settings()
        val user = server.state().userByToken(UserMMKV.getUserToken())!!
        // the reader turns auto-unlock on through book/chapter/unlock/switch; the same call here
        runBlocking { AutoUnlockRepository().unlockSwitch(1002, 1) }
        assertTrue(server.state().autoUnlock(user.id, 1002))
        tap(setting.findViewById<View>(R.id.tv_auto_unlock)!!)
        val list = next(setting)
        assertTrue(list is AutoUnlockActivity)
        val recycler = list.findViewById<RecyclerView>(R.id.recycler_view)!!
        val row = waitFor { recycler.getChildAt(0) }
        assertEquals(server.catalogue().book(1002).name, row.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        val switcher = row.findViewById<View>(R.id.iv_switcher)!!
        assertTrue(switcher.isSelected)
        // The switch flips at once on tap, while the server's switch-off is waited for afterwards.
        tap(switcher)
        assertFalse(switcher.isSelected)
        waitFor { (!server.state().autoUnlock(user.id, 1002)).takeIf { it } }
    }
}
