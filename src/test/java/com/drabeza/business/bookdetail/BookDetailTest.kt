/*
 * Robolectric tests of the book detail screen for book 1001 in the stub server's catalogue. The
 * screen is opened through the app's ARouter path and started from the intent that navigation
 * records. The tests check the first chapter's text, the catalogue drawer, the carousel of other
 * books, saved progress, the shelf, the chapter cache's CRC check and sharing. The click helper
 * idles the main looper 1 s after each tap, and drawFrames draws the decor view ten times at 50 ms
 * steps so that animations run while drawing can finish.
 */
package com.drabeza.business.bookdetail

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.drabeza.bookread.db.ReadHistoryRepository
import com.drabeza.bookread.db.beans.ReadHistoryBean
import com.drabeza.bookread.read.page.cache.BookCacheManager
import com.drabeza.business.R
import com.drabeza.test.loginGuest
import com.drabeza.test.AppTest
import com.drabeza.test.click
import com.drabeza.test.dialog
import com.drabeza.test.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

class BookDetailTest : AppTest() {

    private val book get() = server.catalogue().book(1001)

    /**
     * Set by openBook to the logged-in guest's id, which the shelf and bonus checks read from the
     * server.
     */
    private var userId = 0

    /** A guest signs in and opens the book the way Discover and Library do. */
    private fun openBook(serverDown: Boolean = false): BookDetailActivity {
        userId = loginGuest()
        // The server is stopped only after the guest has logged in, so the login still succeeds.
        if (serverDown) server.stop()
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/book/bookdetail").withString("book_id", "${book.id}").navigation(app)
        // Under Robolectric the navigation only records the intent, and start builds the activity
        // from it.
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        return start(Class.forName(intent.component!!.className), intent) as BookDetailActivity
    }

    /**
     * Waits until the first-chapter block is visible and non-empty, then returns its text.
     */
    private fun firstChapterShown(a: BookDetailActivity) =
        waitFor { a.binding.tvChapterContent.text.toString().takeIf { a.binding.clChapterOneContent.isShown && it.isNotEmpty() } }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun click(view: View?) {
        tap(view!!)
        settle()
    }

    /** The screen draws its frames for a while (the drawer slides open as it is drawn). */
    private fun drawFrames(a: BookDetailActivity) = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // A 1x1 bitmap is enough, since the drawing only has to run.
        a.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun opensTheBookWithItsCatalogueAndTheFirstChapterFromTheServer() {
        val a = openBook()
        assertEquals(book.chapter(1).text, firstChapterShown(a))
        val shown = texts(a)
        assertTrue(shown.containsAll(listOf(book.name, book.chapter(1).name, "${book.chapters.size} capítulos")))
        // similar books: the other stored books
        assertTrue(shown.containsAll(server.catalogue().books().filter { it.id != book.id }.map { it.name }))
        // the chapter was downloaded encrypted and kept decrypted under books/
        assertTrue(File(BookCacheManager.instance.booksDirectory).list()!!.any { it.startsWith("${book.id}-1-") })

        click(a.findViewById<View>(R.id.cl_catalog))
        drawFrames(a)
        assertTrue(texts(a).containsAll(book.chapters.map { it.name }))
        // Tapping chapter 3's row in the drawer should start the reader with the book id and
        // chapter 3 as extras.
        click(a.binding.dlDrawerLayoutCatalogView, book.chapter(3).name)
        settle()
        val reader = shadowOf(a).nextStartedActivity
        assertEquals(book.id, reader.getIntExtra("book_id", 0))
        assertEquals(3, reader.getIntExtra("book_chapter", 0))
    }

    @Test
    fun swipingToAnotherBookShowsThatBooksFirstChapter() {
        val a = openBook()
        firstChapterShown(a)
        // A smooth scroll of the banner's pager one item on brings up another book, whose first
        // chapter must then replace that of book 1001.
        a.binding.banner.viewPager2.setCurrentItem(a.binding.banner.viewPager2.currentItem + 1, true)
        settle() // the carousel scrolls to it and comes to rest
        val other = waitFor { a.mBookDetailBean?.takeIf { it.bookId != book.id } }
        assertEquals(server.catalogue().book(other.bookId).chapter(1).text,
            waitFor { firstChapterShown(a).takeIf { it != book.chapter(1).text } })
    }

    @Test
    fun readOpensTheReaderAtTheSavedProgress() {
        val saved = ReadHistoryBean().apply { bookId = book.id; progress = 4 }
        ReadHistoryRepository.getInstance().insertHistory(saved).subscribe()
        val a = openBook()
        firstChapterShown(a)
        comeBack(a)
        // Waiting for progress above 0 makes the Read tap see the stored chapter 4.
        waitFor { a.mBookDetailBean!!.progress.takeIf { it > 0 } }
        click(a.findViewById<View>(R.id.tv_start_read))
        assertEquals(4, shadowOf(a).nextStartedActivity.getIntExtra("book_chapter", 0))
    }

    @Test
    fun addsTheBookToTheShelfAndRemovesIt() {
        val a = openBook()
        firstChapterShown(a)
        click(a.findViewById<View>(R.id.cl_add))
        waitFor { server.state().shelf(userId).singleOrNull { it.bookId == book.id } }
        waitFor { a.binding.tvAdd.text.toString().takeIf { it == a.getString(R.string.additional) } }

        // A second tap on the same control takes the book off the shelf and turns the label back
        // to add.
        click(a.findViewById<View>(R.id.cl_add))
        waitFor { server.state().shelf(userId).takeIf { it.isEmpty() } }
        waitFor { a.binding.tvAdd.text.toString().takeIf { it == a.getString(R.string.add) } }
    }

    @Test
    fun aDamagedChapterFileFailsTheCrcCheckAndIsFetchedAgain() {
        val cache = BookCacheManager.instance
        val name = cache.nameToFileName(book.chapter(1).name, "${book.id}", 1)
        // A plain-text file with the chapter's cache name sits in the source directory before the
        // screen opens; once the chapter loads correctly, that file must be gone.
        val damaged = File(cache.bookSourcesDirectory, name).apply { parentFile!!.mkdirs(); writeText("a half-downloaded file") }
        val a = openBook()
        assertEquals(book.chapter(1).text, firstChapterShown(a))
        assertFalse(damaged.exists())
    }

    @Test
    fun sharesTheBookLinkAndReportsTheShare() {
        val a = openBook()
        firstChapterShown(a)
        click(a.findViewById<View>(R.id.iv_share))
        click(dialog().findViewById<View>(R.id.tv_copy_link))
        val link = Uri.parse((a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
        assertTrue(link.toString().startsWith(server.baseUrl() + "admin/fbshare?bookInfo="))
        // The bookInfo parameter is Base64 text of a query string that begins with the book's id
        // and name.
        val info = String(Base64.decode(link.getQueryParameter("bookInfo"), Base64.DEFAULT))
        assertTrue(info, info.startsWith("bookId=${book.id}&bookName=${book.name}&"))

        val bonus = server.state().user(userId).bonus
        click(a.findViewById<View>(R.id.iv_share))
        click(dialog().findViewById<View>(R.id.tv_facebook))
        // Sharing to Facebook should raise the guest's bonus on the server above its earlier
        // value.
        waitFor { server.state().user(userId).bonus.takeIf { it > bonus } }
    }

    @Test
    fun shareAndCloseWithoutTheBooksDetails() {
        // With the server down from the start, share and close must still work without the book's
        // details.
        val a = openBook(serverDown = true)
        click(a.findViewById<View>(R.id.iv_share))
        click(a.findViewById<View>(R.id.iv_close))
        assertTrue(a.isFinishing)
    }
}
