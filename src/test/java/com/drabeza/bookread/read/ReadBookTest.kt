/*
 * Robolectric tests of the reader, driven through the app against a local stub server. Each test
 * logs a guest in, opens ReadBookActivity at a chapter of a stored book, and turns pages by
 * touching near the right edge (or the left edge to go back). It then waits for the server's
 * state, the local history or the shown views to change. The openBeforeLayout helper resets the
 * page display size to zero and waits for chapter files to reach the book cache before the
 * reader's window is laid out, which checks that pages are built once the view has its size.
 */
package com.drabeza.bookread.read

import android.net.Uri
import android.view.View
import com.drabeza.bookread.R
import com.drabeza.bookread.db.ReadHistoryRepository
import com.drabeza.bookread.read.page.PageLoader
import com.drabeza.bookread.read.page.cache.BookCacheManager
import com.drabeza.stub.server.NovelServer
import com.drabeza.test.tap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ReadBookTest : ReaderTest() {

    @Test
    fun readsChapterOneIntoChapterTwoAndSavesTheProgress() {
        val user = login()
        val reader = openReader(1001, 1)
        val activity = reader.get()
        val first = activity.page()
        assertTrue(first.content.startsWith("Capítulo 1: La herencia"))
        assertTrue(first.content.contains("El barco correo dejó a Irene"))
        val pages = activity.pages().count { it.chapter == 1 }
        assertTrue(texts(activity).containsAll(listOf("Capítulo 1: La herencia", "1/$pages")))

        await { activity.pages().find { it.chapter == 2 } } // the next chapter is there to turn to
        // One right-edge touch per chapter-one page turns past that chapter's last page onto
        // chapter 2.
        repeat(pages) { touch(activity.mPageView, activity.mPageView.width - 10f) }
        await { activity.page().takeIf { it.chapter == 2 } }
        assertTrue(activity.page().content.contains("Aquella primera noche Irene"))
        assertTrue(texts(activity).contains("Capítulo 2: La luz que nadie enciende"))

        // After the reader is paused, the test waits for chapter 2 to reach both the server's
        // history and the local history, which is read through onWorker.
        reader.pause()
        await { server.state().history(user.id).firstOrNull()?.takeIf { it.chapter == 2 } }
        await { onWorker { ReadHistoryRepository.getInstance().getHistory(1001)?.progress ?: 0 }.takeIf { it == 2 } }
    }

    @Test
    fun aBookThatComesBeforeTheLayoutIsLaidOutToThePageViewOnceItHasItsSize() {
        login()
        val reader = openBeforeLayout(1)
        assertTrue(reader.page().content.startsWith("Capítulo 1: La herencia"))
        assertTrue(reader.pages().all { it.height in 1..reader.mPageView.height })
        // read on into the next chapter, which also came before the size: the one after it is loaded
        repeat(reader.pages().count { it.chapter == 1 }) { touch(reader.mPageView, reader.mPageView.width - 10f) }
        await { reader.pages().find { it.chapter == 3 } }
    }

    @Test
    fun aLaterChapterThatComesBeforeTheLayoutOpensAtItsOwnFirstPage() {
        login()
        val reader = openBeforeLayout(2)
        assertTrue(reader.page().content.startsWith("Capítulo 2: La luz que nadie enciende"))
        assertTrue(reader.pages().any { it.chapter == 1 })
    }

    @Test
    fun readingLongEnoughFinishesTheDaysTask() {
        val user = login()
        // The account starts at 299 s, so the touches and the roughly 2 s sleep between them take
        // reading past 300 s, after which the server should credit 10 bonus.
        server.state().addReadSeconds(user.id, 299) // the first task asks for 300 s today
        val reader = openReader(1001, 1).get()
        touch(reader.mPageView, reader.mPageView.width - 10f)
        Thread.sleep(2100)
        touch(reader.mPageView, 10f)
        await { server.state().user(user.id).bonus.takeIf { it == 10 } }
    }

    @Test
    fun aBookThatDoesNotComeShowsTheErrorWithItsRetry() {
        login()
        // The server is stopped before the reader opens, so loaded = false keeps openReader from
        // waiting for pages that never come.
        server.stop()
        val reader = openReader(1001, 1, loaded = false).get()
        await { reader.findViewById<View>(R.id.btn_action)!!.takeIf { it.isShown } }
        assertTrue(texts(reader).containsAll(listOf(reader.getString(R.string.txt_net_is_error), reader.getString(R.string.txt_retry))))
        assertEquals(0, reader.pages().size)
    }

    @Test
    fun aChapterWhoseRequestFailedComesOnTheRetry() {
        login()
        val reader = openReader(1005, 1).get() // a free book: each chapter is asked for as the reader comes near it
        await { reader.pages().find { it.chapter == 2 } }
        server.stop()
        repeat(reader.pages().count { it.chapter == 1 }) { touch(reader.mPageView, reader.mPageView.width - 10f) }
        await { reader.page().takeIf { it.chapter == 2 } } // chapter 3 is asked for, and the request fails
        repeat(reader.pages().count { it.chapter == 2 }) { touch(reader.mPageView, reader.mPageView.width - 10f) }
        val retry = await { reader.findViewById<View>(R.id.btn_action)!!.takeIf { it.isShown } }
        // A new stub server is started on the stopped one's port so that the retry reaches the
        // address the app already uses.
        server = NovelServer.start(Uri.parse(server.baseUrl()).port)
        tap(retry)
        await { reader.pages().find { it.chapter == 3 } }
    }

    /** Opens the reader at [chapter] of book 1001; its answer and the chapter's neighbours come before the layout. */
    private fun openBeforeLayout(chapter: Int): ReadBookActivity {
        PageLoader.get().setPageDisplaySize(0, 0) // as at the app's start: no page view has had its size yet
        return openReader(1001, chapter) {
            for (c in listOf(1, 2)) await { File(BookCacheManager.instance.booksDirectory).list()?.find { it.startsWith("1001-$c-") } }
            // Inside the hook the reader is resumed but not laid out, so it must still have no
            // pages even though chapters 1 and 2 are cached.
            assertEquals(0, readers.last().get().pages().size)
        }.get()
    }
}
