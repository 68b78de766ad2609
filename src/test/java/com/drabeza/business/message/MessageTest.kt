/*
 * Tests the message inbox opened from the me tab: the unread dots on server messages, the
 * notification banner, marking one message read, and the stored list when the server is down. It
 * also covers deleting selected rows and marking all read. The unread helper reads each row's dot
 * from the views, and the feedback helper posts feedback through the API so that a reply message
 * appears. Each test starts from an empty local database.
 */
package com.drabeza.business.message

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.bookread.db.NovelsEDatabase
import com.drabeza.business.R
import com.drabeza.business.main.MainActivity
import com.drabeza.test.AppTest
import com.drabeza.test.api
import com.drabeza.test.click
import com.drabeza.test.dialog
import com.drabeza.test.fromMe
import com.drabeza.test.signIn
import com.drabeza.test.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MessageTest : AppTest() {
    private val welcome = "¡Bienvenido!"
    private val thanks = "Hemos recibido tu comentario"

    /** The inbox rows titled [title]: whether each still shows its unread dot. */
    private fun unread(inbox: Activity, title: String): List<Boolean> {
        val found = ArrayList<View>()
        inbox.window.decorView.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT)
        // Only shown views with the id tv_title count. From each one the parents are walked up to
        // the view the RecyclerView holds directly, which is the row, and that row's dot is read.
        return found.filter { it.isShown && it.id == R.id.tv_title }
            .map { generateSequence(it) { v -> v.parent as View }.first { v -> v.parent is RecyclerView } }
            .map { it.findViewById<View>(R.id.v_unread)!!.visibility == View.VISIBLE }
    }

    @Before
    fun emptyInbox() = NovelsEDatabase.getInstance().clearAllTables() // a new install: the database object outlives a test

    private fun feedback(token: String) = api("sp-user-service/feedback/submit", """{"type":5,"desc":"Falta un libro"}""", token)

    @Test
    fun inboxListsTheServersMessagesAndOneReadStaysReadEvenOffline() {
        val user = signIn()
        feedback(user.token)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val inbox = fromMe(R.id.tv_message)
        // Notifications are off, so the banner is shown and its button opens the app's
        // notification settings.
        assertTrue(inbox.findViewById<View>(R.id.clTop)!!.isShown)
        tap(inbox.findViewById(R.id.tvGo)!!)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(inbox).nextStartedActivity.action)

        waitFor { unread(inbox, thanks).takeIf { it == listOf(true) } }
        // The welcome message only shows after switching to the Notificación tab.
        click(inbox.window.decorView, "Notificación")
        waitFor { unread(inbox, welcome).takeIf { it == listOf(true) } }
        click(inbox.window.decorView, welcome)
        assertEquals(MainActivity::class.java.name, shadowOf(inbox).nextStartedActivity.component!!.className)
        // Opening the message marks it read in the list at once, and a new inbox keeps it read.
        assertEquals(listOf(false), unread(inbox, welcome))

        val again = start(MessageActivity::class.java, Intent())
        waitFor { unread(again, welcome).takeIf { it == listOf(false) } }

        server.stop() // no network: the inbox shows what it has stored
        val offline = start(MessageActivity::class.java, Intent())
        // With the server stopped, the new inbox shows the stored list: the welcome message read
        // and the feedback reply still unread.
        waitFor { (unread(offline, welcome) + unread(offline, thanks)).takeIf { it == listOf(false, true) } }
    }

    @Test
    fun editModeDeletesTheSelectedAndMarkAllReadStays() {
        val user = signIn()
        feedback(user.token)
        // Two feedbacks give two reply rows, both unread.
        feedback(user.token)
        val inbox = fromMe(R.id.tv_message)
        waitFor { unread(inbox, thanks).takeIf { it == listOf(true, true) } }

        tap(inbox.findViewById(R.id.llRight)!!)
        // The option tapped here puts the list into selection, as the row click and the delete
        // that follow show.
        tap(dialog().findViewById(R.id.ll_dialog_history)!!)
        click(inbox.window.decorView, thanks)
        tap(inbox.findViewById(R.id.tvDelete)!!)
        tap(dialog().findViewById(R.id.tv_understand)!!)
        waitFor { unread(inbox, thanks).takeIf { it == listOf(true) } }

        tap(inbox.findViewById(R.id.llRight)!!)
        // This option marks the listed messages read, and the new inbox opened below checks that
        // this was stored, while the welcome message is expected to stay unread.
        tap(dialog().findViewById(R.id.ll_dialog_edit)!!)
        assertEquals(listOf(false), unread(inbox, thanks))

        val again = start(MessageActivity::class.java, Intent())
        waitFor { unread(again, thanks).takeIf { it == listOf(false) } }
        waitFor { unread(again, welcome).takeIf { it == listOf(true) } }
    }
}
