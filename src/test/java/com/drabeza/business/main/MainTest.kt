/*
 * Checks the main screen's tabs and app-wide behaviour: each tab showing the guest's data from the
 * server, pull-to-refresh on discover with the server up and down, the update dialog for a newer
 * server version, and leaving the app with two back presses.
 */
package com.drabeza.business.main

import com.drabeza.bookread.utils.ReadMMKV
import com.drabeza.business.R
import com.drabeza.core.storage.UserMMKV
import com.drabeza.stub.server.Catalogue
import com.drabeza.test.AppTest
import com.drabeza.test.addToShelf
import com.drabeza.test.genreShown
import com.drabeza.test.loginGuest
import com.drabeza.test.row
import com.drabeza.test.startMain
import com.drabeza.test.tab
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MainTest : AppTest() {

    @Test
    fun eachTabShowsTheUsersDataFromTheServer() {
        val userId = loginGuest()
        addToShelf(1002, 1004)
        // The balances 120 and 30 are expected back as text on the me tab, and 120 also in the
        // reading store under balance_coin.
        server.state().setBalance(userId, 120, 30)
        val main = startMain()

        val discover = tab(main, R.id.home_discover, "El faro de las gaviotas")
        assertTrue(texts(discover).containsAll(listOf("Más valorados", "Corazón de sal")))
        assertTrue(texts(row(discover, "Romance")).containsAll(listOf("Géneros", "Aventura", "Misterio")))
        assertTrue("El heredero del desierto" in texts(row(discover, "Más leídos")))

        val genres = tab(main, R.id.home_genres, "Aventura")
        // The first genre page shown is expected to list Lobos de la sierra and not El faro de las
        // gaviotas.
        val firstTag = waitFor { genreShown(genres)?.takeIf { "Lobos de la sierra" in texts(it) } }
        assertTrue(texts(firstTag).containsAll(listOf("Corazón de sal", "El heredero del desierto")))
        assertFalse("El faro de las gaviotas" in texts(firstTag))

        val library = tab(main, R.id.menu_library, "Corazón de sal")
        assertTrue("El heredero del desierto" in texts(library))
        assertFalse(main.getString(R.string.browse_library_empty) in texts(library))

        val me = tab(main, R.id.home_me, "Invitado $userId")
        assertTrue(texts(me).containsAll(listOf("120", "30")))
        assertEquals(120, ReadMMKV.get("balance_coin"))
        assertEquals(userId, UserMMKV.getUserId())
    }

    @Test
    fun pullingDiscoverShowsNewBooksAndEndsAlsoWhenTheServerIsDown() {
        loginGuest()
        val main = startMain()
        val discover = tab(main, R.id.home_discover, "El faro de las gaviotas")
        val refresh = discover.findViewById<SmartRefreshLayout>(R.id.smart_refresh)!!
        fun pull(shows: String) {
            assertTrue(refresh.autoRefresh())
            await { texts(discover).takeIf { shows in it } }
            // Waiting for the state to return to None makes sure each pull has fully ended before
            // the next step.
            await { refresh.state.takeIf { it == RefreshState.None } }
        }
        // Waiting for both rows first makes sure discover has loaded before the book is added, so
        // the new book can only appear through the pull.
        row(discover, "Más leídos")
        row(discover, "Más valorados")
        // With score 9.9 and 99000 reads, the new book is expected in both the best-rated and the
        // most-read rows.
        server.catalogue().add(Catalogue.Book().apply { id = 2000; name = "Libro nuevo"; score = "9.9"; reads = 99000 })
        pull("Libro nuevo")
        assertTrue("Libro nuevo" in texts(row(discover, "Más valorados")))
        assertTrue("Libro nuevo" in texts(row(discover, "Más leídos")))

        server.stop()
        // With the server stopped, the pull must still end, now showing the error text.
        pull(main.getString(R.string.drabeza_error_tips))
    }

    @Test
    fun aNewerServerVersionShowsTheUpdateDialog() {
        server.state().setVersion("1.1.0")
        loginGuest()
        startMain()
        // The dialog is only taken once it is showing, and its text must include the note for
        // version 1.1.0.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(texts(dialog.window!!.decorView).contains("Mejoras de estabilidad y lectura más fluida."))
    }

    private class Exit : SecurityException()

    @Test
    fun backTwiceLeavesTheApp() {
        loginGuest()
        val main = startMain()
        main.onBackPressed()
        assertEquals(main.getString(R.string.click_again_to_exit_app), waitFor { ShadowToast.getTextOfLatestToast() })
        /**
         * checkExit throws Exit, so the System.exit call from the second back press is caught
         * below instead of ending the test run. checkPermission allows everything else.
         */
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw Exit()
        })
        try {
            main.onBackPressed()
            // Reaching this line means no exit was attempted.
            throw AssertionError("the app did not leave")
        } catch (e: Exit) {
        } finally {
            // The security manager is cleared whether or not the exit happened.
            System.setSecurityManager(null)
        }
    }
}
