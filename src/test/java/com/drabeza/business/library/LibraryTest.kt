/*
 * Checks the library tab against the shelf the server holds. One test removes books chosen in
 * selection mode. The other covers the empty shelf's screen, its reading-history menu and its link
 * back to discover.
 */
package com.drabeza.business.library

import androidx.viewpager.widget.ViewPager
import com.drabeza.business.R
import com.drabeza.test.addToShelf
import com.drabeza.test.dialog
import com.drabeza.test.loginGuest
import com.drabeza.test.startMain
import com.drabeza.test.tab
import com.drabeza.test.tap
import com.drabeza.test.view
import com.drabeza.business.readhistory.ReadHistoryActivity
import com.drabeza.test.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LibraryTest : AppTest() {

    @Test
    fun deletingTwoBooksLeavesTheRest() {
        val userId = loginGuest()
        addToShelf(1001, 1002, 1003)
        val main = startMain()
        val library = tab(main, R.id.menu_library, "Corazón de sal")
        // The long press starts selection with that book and the plain click adds a second, so two
        // of the three shelf books are removed.
        view(library, "Corazón de sal").performLongClick()
        view(library, "El faro de las gaviotas").performClick()
        tap(library.findViewById(R.id.tv_remove)!!)
        tap(dialog().findViewById(R.id.tv_understand)!!)

        // The server is checked first, to show the removal was sent, and the list is checked
        // afterwards for both titles gone and the third one kept.
        waitFor { server.state().shelf(userId).takeIf { it.size == 1 } }
        assertEquals(1003, server.state().shelf(userId)[0].bookId)
        waitFor { texts(library).takeIf { "Corazón de sal" !in it && "El faro de las gaviotas" !in it } }
        assertTrue("La ciudad de los relojes" in texts(library))
    }

    @Test
    fun anEmptyShelfShowsItsStateAndLeadsToDiscover() {
        loginGuest()
        val main = startMain()
        val library = tab(main, R.id.menu_library, main.getString(R.string.browse_library_empty))

        tap(library.findViewById(R.id.iv_read_history)!!)
        // On an empty shelf the edit choice only warns with a toast, while the history choice
        // opens the reading history.
        tap(dialog().findViewById(R.id.tv_edit)!!)
        assertEquals(main.getString(R.string.library_is_empty), waitFor { ShadowToast.getTextOfLatestToast() })
        tap(library.findViewById(R.id.iv_read_history)!!)
        tap(dialog().findViewById(R.id.tv_history)!!)
        assertEquals(ReadHistoryActivity::class.java.name, waitFor { shadowOf(main).nextStartedActivity }.component!!.className)

        // The empty state's button is expected to switch the main pager to page 1, the discover
        // page.
        tap(library.findViewById(R.id.tv_retry)!!)
        waitFor { main.findViewById<ViewPager>(R.id.vp_main)!!.currentItem.takeIf { it == 1 } }
    }
}
