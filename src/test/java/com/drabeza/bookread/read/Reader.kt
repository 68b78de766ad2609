package com.drabeza.bookread.read

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.anythink.core.api.ATSDK
import com.drabeza.bookread.read.adapter.BookPageAdapter
import com.drabeza.bookread.read.config.BookConfig
import com.drabeza.bookread.read.page.PageMode
import com.drabeza.bookread.read.page.PageStyle
import com.drabeza.bookread.read.page.TextPage
import com.drabeza.bookread.utils.ReadMMKV
import com.drabeza.test.loginGuest
import com.drabeza.stub.server.State
import com.drabeza.test.AppTest
import com.drabeza.test.dialog
import com.drabeza.test.tap
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** The reader's tests: pages slide, day colours, no ad fills; readers opened are closed at the end. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class ReaderTest : AppTest() {
    /**
     * Every controller that openReader builds, so closeReaders can tear down the ones still alive.
     */
    val readers = mutableListOf<ActivityController<ReadBookActivity>>()

    @Before
    fun slidingDayPages() {
        // BookConfig keeps settings from one reader to the next, so every test starts from slide
        // mode and the first style.
        BookConfig.get().setPageMode(PageMode.SLIDE)
        BookConfig.get().setPageStyle(PageStyle.BG_0)
    }

    @After
    fun closeReaders() {
        // Turns test fill off again so ad fills do not carry into the next test.
        ATSDK.setTestFill(false)
        // Readers a test already destroyed are skipped.
        readers.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    fun ReadBookActivity.click(id: Int) = tap(findViewById(id)!!)

    /** A second press of a button that ignores presses within a second of the last (ClickUtils' debouncing). */
    fun ReadBookActivity.clickAgain(id: Int) {
        // 1100 ms is just past the 1000 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        click(id)
    }

    fun clickInDialog(id: Int) = tap(dialog().findViewById(id)!!)
}

/** A guest logged in through the app, with this balance at the server and as the Me tab stores it. */
fun AppTest.login(coin: Int = 0, bonus: Int = 0): State.User {
    val id = loginGuest()
    server.state().setBalance(id, coin, bonus)
    ReadMMKV.put("balance_coin", coin)
    ReadMMKV.put("balance_bonus", bonus)
    return server.state().user(id)
}

/**
 * Opens the reader as the detail screen, the read history and the catalogue do; waits for its first pages.
 * [beforeLayout] runs once the reader is resumed and before its window is laid out.
 */
fun ReaderTest.openReader(bookId: Int, chapter: Int, loaded: Boolean = true, beforeLayout: () -> Unit = {}): ActivityController<ReadBookActivity> {
    val app = RuntimeEnvironment.getApplication()
    // Goes through start() so the intent carries the same extras as in the app. The started intent
    // is then built into the activity.
    ReadBookActivity.start(app, bookId, chapter)
    val reader = Robolectric.buildActivity(ReadBookActivity::class.java, shadowOf(app).nextStartedActivity)
    readers += reader
    // Stops at resume so beforeLayout runs before visible() attaches the window and lays it out.
    reader.create().start().postCreate(null).resume()
    beforeLayout()
    reader.visible()
    if (loaded) await { reader.get().pages().takeIf { it.isNotEmpty() } }
    return reader
}

fun ReadBookActivity.pages(): List<TextPage> = (mPageView.adapter as BookPageAdapter).items

/** The page the reader shows now. */
fun ReadBookActivity.page(): TextPage = pages()[mPageView.lastSelectedPosition]

/** Runs [action] on a worker thread (Room refuses the main thread) and gives its result. */
fun <T> onWorker(action: () -> T): T {
    var result: T? = null
    // join makes the result visible here. If the action throws, result stays null and !! fails.
    thread { result = action() }.join()
    return result!!
}

fun touch(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
    val t = SystemClock.uptimeMillis()
    // Down and up at the same point 50 ms apart, so the view reads a tap, not a drag.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
}
