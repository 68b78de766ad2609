package com.drabeza.business.main

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.drabeza.bookread.utils.ReadMMKV
import com.drabeza.business.R
import com.drabeza.business.bean.params.AddBookParams
import com.drabeza.business.loginchoice.LoginChoiceRepository
import com.drabeza.business.net.INovelRepository
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.core.exts.lastClickedTime
import com.drabeza.core.storage.UserMMKV
import com.drabeza.core.widget.TabPagerAdapter
import com.drabeza.net.entity.IResult
import com.drabeza.test.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Logs in as a guest through the app's guest login and stores the user as the login choice screen does; the user's id. */
fun AppTest.loginGuest(): Int {
    val user = (runBlocking { LoginChoiceRepository().guestLoginApi() } as IResult.Success<UserInfoModel?>).data!!
    UserMMKV.updateUserInfo(user.apply { isVisitor = true })
    return user.userId
}

/** Puts books on the logged-in user's shelf through the app's API. */
fun addToShelf(vararg bookIds: Int) = bookIds.forEach {
    runBlocking { INovelRepository().api.bookAdd(AddBookParams(it.toString())) }
}

/** The app started from its launcher with a logged-in user: the main screen. */
fun AppTest.startMain(): MainActivity = next(launch()) as MainActivity

/** Picks a tab with the bottom navigation; the tab's view once it shows [text]. */
fun AppTest.tab(main: MainActivity, itemId: Int, text: String): View {
    main.findViewById<View>(itemId)!!.performClick()
    val pager = main.findViewById<ViewPager>(R.id.vp_main)!!
    val view = (pager.adapter as MainViewPagerAdapter).getItem(pager.currentItem).requireView()
    waitFor { texts(view).takeIf { text in it } }
    return view
}

/** The page of the genre the Genres tab shows. */
fun genreShown(genres: View): View? =
    (genres.findViewById<ViewPager>(R.id.vp_container)!!.adapter as? TabPagerAdapter)?.getPrimaryItem()

/** Scrolls the list of [tab] to the row showing [text]; that row. */
fun AppTest.row(tab: View, text: String): View {
    val list = tab.findViewById<RecyclerView>(R.id.recycler_view)!!
    for (i in 0 until list.adapter!!.itemCount) {
        list.scrollToPosition(i)
        waitFor { list.takeUnless { it.isLayoutRequested } }
        list.children.firstOrNull { text in texts(it) }?.let { return it }
    }
    throw AssertionError("no row shows $text")
}

/** The clickable view of [root] that shows [text] and least else. */
fun AppTest.view(root: View, text: String): View = waitFor {
    views(root).filter { it.isShown && (it.isClickable || it.isLongClickable) && text in texts(it) }.minByOrNull { texts(it).size }
}

private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: listOf())

/** Clicks as a user does: the app takes one click each half second. */
fun tap(v: View) {
    Thread.sleep(maxOf(0, lastClickedTime + 510 - System.currentTimeMillis()))
    v.performClick()
}

class MainTest : AppTest() {

    @Test
    fun eachTabShowsTheUsersDataFromTheServer() {
        val userId = loginGuest()
        addToShelf(1002, 1004)
        server.state().setBalance(userId, 120, 30)
        val main = startMain()

        val discover = tab(main, R.id.home_discover, "El faro de las gaviotas")
        assertTrue(texts(discover).containsAll(listOf("Más valorados", "Corazón de sal")))
        assertTrue(texts(row(discover, "Romance")).containsAll(listOf("Géneros", "Aventura", "Misterio")))
        assertTrue("El heredero del desierto" in texts(row(discover, "Más leídos")))

        val genres = tab(main, R.id.home_genres, "Aventura")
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
    fun aNewerServerVersionShowsTheUpdateDialog() {
        server.state().setVersion("1.1.0")
        loginGuest()
        startMain()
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
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw Exit()
        })
        try {
            main.onBackPressed()
            throw AssertionError("the app did not leave")
        } catch (e: Exit) {
        } finally {
            System.setSecurityManager(null)
        }
    }
}
