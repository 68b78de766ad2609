package com.drabeza.test

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.drabeza.business.bean.params.AddBookParams
import com.drabeza.business.loginchoice.LoginChoiceRepository
import com.drabeza.business.net.INovelRepository
import com.drabeza.business.main.MainActivity
import com.drabeza.business.main.MainViewPagerAdapter
import com.drabeza.core.widget.TabPagerAdapter
import com.drabeza.net.entity.IResult
import kotlinx.coroutines.runBlocking
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabeza.business.R
import com.drabeza.business.mine.MineFragment
import com.drabeza.core.bean.UserInfoModel
import com.drabeza.core.exts.lastClickedTime
import com.drabeza.core.storage.UserMMKV
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A call to the server as a client with [token] would make it (GET when [json] is null); its data. */
fun AppTest.api(path: String, json: String?, token: String = ""): JsonElement {
    // The token header is always sent. By default it is empty, as for a client with no user.
    val request = Request.Builder().url(server.baseUrl() + path).header("token", token)
    if (json != null) request.post(RequestBody.create(MediaType.parse("application/json"), json))
    val answer = JsonParser.parseString(OkHttpClient().newCall(request.build()).execute().body()!!.string()).asJsonObject
    // Any code other than 0 fails the test, with the whole answer as the message.
    check(answer["code"].asInt == 0) { answer.toString() }
    return answer["data"]
}

/** Registers [email] (or signs in with Google when null) and keeps the answer the way the app keeps its user. */
fun AppTest.signIn(email: String? = "ana@example.com"): UserInfoModel {
    val data = if (email != null) api("sp-user-service/account/email/register", """{"email":"$email","password":"secreto1"}""")
    else api("sp-user-service/account/login/oauth", """{"code":"g-${System.nanoTime()}","source":4}""")
    // Stored as the app stores its user, so the app's own requests carry this user's token.
    return Gson().fromJson(data, UserInfoModel::class.java).also { UserMMKV.updateUserInfo(it) }
}

/** From the launcher to Main's Me tab; with [entry], a click on that entry and the screen it opens. */
fun AppTest.fromMe(entry: Int? = null): Activity {
    val main = next(launch())
    // Clicks the bottom-navigation item directly; tap() is kept for the Me tab's own entries.
    main.findViewById<View>(R.id.home_me)!!.performClick()
    if (entry == null) return main
    tap(me(main).findViewById(entry)!!)
    return next(main)
}

/** The Me tab of [main], once it shows the user. */
fun AppTest.me(main: Activity): View = waitFor {
    (main as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it is MineFragment }?.view
        ?.takeIf { it.findViewById<TextView>(R.id.tv_name)!!.text.isNotEmpty() }
}

/** A user's click on the screen as drawn; the app drops clicks that come less than 500 ms after the last one. */
fun AppTest.tap(view: View) {
    lastClickedTime = 0 // a user's taps are more than the app's 500 ms apart
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a few frames: what changed is laid out
    view.performClick()
    // A few more frames, so that what the click changed is laid out before the caller looks.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

/** Clicks the shown text [text] under [root] (the nearest view around it that takes clicks). */
fun AppTest.click(root: View, text: String) {
    val found = ArrayList<View>()
    root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
    // first throws NoSuchElementException when no shown view has the text.
    var view = found.first { it.isShown }
    // Climbs to the nearest ancestor with a click listener. Past the root the parent is not a
    // View, and the cast throws.
    while (!view.hasOnClickListeners()) view = view.parent as View
    tap(view)
}

/** The dialog last shown, once it is showing. */
fun AppTest.dialog(): Dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

/** Logs in as a guest through the app's guest login and stores the user as the login choice screen does; the user's id. */
fun AppTest.loginGuest(): Int {
    // Any result other than Success makes the cast throw, and data must not be null.
    val user = (runBlocking { LoginChoiceRepository().guestLoginApi() } as IResult.Success<UserInfoModel?>).data!!
    // isVisitor is set before storing, as for a guest.
    UserMMKV.updateUserInfo(user.apply { isVisitor = true })
    return user.userId
}

/** Puts books on the logged-in user's shelf through the app's API. */
fun addToShelf(vararg bookIds: Int) = bookIds.forEach {
    // Uses whatever user is stored at the time, so call it after a sign-in or guest login.
    runBlocking { INovelRepository().api.bookAdd(AddBookParams(it.toString())) }
}

/** The app started from its launcher with a logged-in user: the main screen. */
fun AppTest.startMain(): MainActivity = next(launch()) as MainActivity

/** Picks a tab with the bottom navigation; the tab's view once it shows [text]. */
fun AppTest.tab(main: MainActivity, itemId: Int, text: String): View {
    main.findViewById<View>(itemId)!!.performClick()
    val pager = main.findViewById<ViewPager>(R.id.vp_main)!!
    // requireView throws if the selected tab's fragment has no view yet.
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
    // Scrolls one position at a time and waits for the layout each time, so rows that were not yet
    // bound are reached.
    for (i in 0 until list.adapter!!.itemCount) {
        list.scrollToPosition(i)
        waitFor { list.takeUnless { it.isLayoutRequested } }
        list.children.firstOrNull { text in texts(it) }?.let { return it }
    }
    // Reached only after the last position has been shown without a match.
    throw AssertionError("no row shows $text")
}

/** The clickable view of [root] that shows [text] and least else. */
fun AppTest.view(root: View, text: String): View = waitFor {
    // The fewest texts picks the innermost clickable view, not a container that also holds the
    // text.
    views(root).filter { it.isShown && (it.isClickable || it.isLongClickable) && text in texts(it) }.minByOrNull { texts(it).size }
}

/**
 * Depth-first, with [v] itself first.
 */
private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: listOf())
