/*
 * Drives the genre pages of the main screen: opening a genre from a discover chip, sending a book
 * wish from the genre page's dialog, paging a long genre list to its end, and rebuilding the
 * screen as the system would. Each test signs in as a guest and starts the main screen. It reads
 * the outcome from the views and, for the wish, from the feedback the server recorded.
 */
package com.drabeza.business.genres

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.drabeza.business.R
import com.drabeza.business.main.MainActivity
import com.drabeza.stub.server.Catalogue
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.robolectric.Robolectric
import com.drabeza.test.genreShown
import com.drabeza.test.loginGuest
import com.drabeza.test.row
import com.drabeza.test.startMain
import com.drabeza.test.tab
import com.drabeza.test.tap
import com.drabeza.test.view
import com.drabeza.core.widget.DialogSearchFeedback
import com.drabeza.test.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class GenresTest : AppTest() {

    @Test
    fun aGenreChipOnDiscoverOpensThatGenre() {
        loginGuest()
        val main = startMain()
        val discover = tab(main, R.id.home_discover, "Más valorados")
        view(row(discover, "Aventura"), "Aventura").performClick()

        val pager = main.findViewById<ViewPager>(R.id.vp_main)!!
        // Page 2 of the main pager holds the genre screen, and the chip click is expected to
        // switch the pager to it.
        waitFor { pager.currentItem.takeIf { it == 2 } }
        val genres = (pager.adapter as com.drabeza.business.main.MainViewPagerAdapter).getItem(2).requireView()
        // The page is only taken once it lists a book of the chosen genre, so the check that
        // Corazón de sal is absent cannot pass on a page that has not loaded yet.
        val page = waitFor { genreShown(genres)?.takeIf { "La ciudad de los relojes" in texts(it) } }
        assertTrue("El heredero del desierto" in texts(page))
        assertFalse("Corazón de sal" in texts(page))
    }

    @Test
    fun aWishWithTextReachesTheServerAnEmptyOneDoesNot() {
        val userId = loginGuest()
        val main = startMain()
        tap(tab(main, R.id.home_genres, "Romance").findViewById(R.id.tv_wish)!!)
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? DialogSearchFeedback }
        // Submitting with the text field untouched must only raise the empty-content toast, with
        // the dialog still open and nothing sent.
        dialog.findViewById<View>(R.id.tv_right)!!.performClick()
        assertEquals(main.getString(R.string.content_can_not_be_empty), waitFor { ShadowToast.getTextOfLatestToast() })
        assertTrue(dialog.isShowing && server.state().feedback().isEmpty())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the dialog's buttons take one click a second
        dialog.findViewById<EditText>(R.id.et_input)!!.setText("Novelas de piratas")
        dialog.findViewById<View>(R.id.tv_right)!!.performClick()
        val wish = waitFor { server.state().feedback().firstOrNull() }
        assertEquals(userId, wish.userId)
        assertEquals("submit", wish.kind)
        // The wish is sent as feedback of type 5 with the typed text as desc, and then the dialog
        // is expected to close.
        assertEquals(5, wish.body.get("type").asInt)
        assertEquals("Novelas de piratas", wish.body.get("desc").asString)
        waitFor { dialog.takeUnless { it.isShowing } }
    }

    @Test
    fun anEmptyNextPageEndsTheListAndPullingStillRefreshes() {
        // Adds 27 books to genre 1, so the Romance list runs past one page and the load-more below
        // has more to fetch.
        repeat(27) { n -> server.catalogue().add(Catalogue.Book().apply { id = 2000 + n; name = "Libro $n"; genres = mutableListOf(1) }) }
        loginGuest()
        val genres = tab(startMain(), R.id.home_genres, "Romance")
        val page = waitFor { genreShown(genres)?.takeIf { "Corazón de sal" in texts(it) } }
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.srl_refresh)!!
        refresh.autoLoadMore()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as GenresIndexAdapter
        await { list.takeIf { it.hasFooterLayout() } } // the list's end
        await { refresh.state.takeIf { it == RefreshState.None } }
        // autoRefresh returns true only when a refresh starts, so this shows that reaching the end
        // of the list still leaves pull-to-refresh working.
        assertTrue(refresh.autoRefresh())
    }

    @Test
    fun aGenrePageMadeAgainByTheSystemShowsItsGenre() {
        loginGuest()
        val splash = launch()
        // The splash may start the next screen from itself or from the application context, so
        // both shadows are asked for the started intent.
        val intent = waitFor { shadowOf(splash).nextStartedActivity ?: shadowOf(splash.application).nextStartedActivity }
        val screen = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val before = tab(screen.get(), R.id.home_genres, "Romance")
        waitFor { genreShown(before)?.takeIf { "Lobos de la sierra" in texts(it) } }

        // recreate destroys and rebuilds the activity from its saved state, so the genre fragment
        // must be looked up again in the fragment manager.
        val main: FragmentActivity = screen.recreate().get()
        val genres = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is GenresFragment }?.view }
        val page = await { genreShown(genres)?.takeIf { "Lobos de la sierra" in texts(it) } }
        // The rebuilt page must still show Romance: exactly books 1002, 1004 and 1007, in that
        // order.
        assertEquals(listOf(1002, 1004, 1007), (page.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as GenresIndexAdapter).data.map { it.bookId })
    }
}
