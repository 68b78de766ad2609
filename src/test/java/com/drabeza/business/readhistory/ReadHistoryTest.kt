/*
 * Checks the reading history screen against the stub server's history. Books are put into history
 * through the upload API. The list opened from Me must then show them newest first. A row opens
 * the reader at its chapter, a row's swipe menu deletes that one book, and the toolbar button
 * deletes all of them. A second test deletes one row and then drags up at the end of the list. It
 * checks that the adapter then holds every remaining book in the server's order.
 */
package com.drabeza.business.readhistory

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.bookread.read.ReadBookActivity
import com.drabeza.business.R
import com.drabeza.business.bean.response.ReadHistoryItem
import com.drabeza.stub.server.Catalogue
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.drabeza.test.AppTest
import com.drabeza.test.api
import com.drabeza.test.click
import com.drabeza.test.dialog
import com.drabeza.test.fromMe
import com.drabeza.test.signIn
import com.drabeza.test.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ReadHistoryTest : AppTest() {

    @Test
    fun historyResumesTheReaderAndDeletesOneOrAll() {
        val user = signIn()
        for (book in listOf(1001, 1002, 1003)) {
            // Each upload records chapter 2 at half read. Uploading 1001, 1002 and 1003 in that
            // order makes 1003 the most recent.
            api("sp-novel-service/bookshelf/read/history/upload", """{"bookId":$book,"chapter":2,"percent":0.5,"readTime":60}""", user.token)
        }
        val names = listOf(1003, 1002, 1001).map { server.catalogue().book(it).name }
        val history = fromMe(R.id.tv_read_history)
        // Filtering on the book names ignores every other text on the screen. The result equals
        // names only once all three rows are shown newest first.
        waitFor { texts(history).filter { it in names }.takeIf { it == names } }

        // Clicking the middle book, 1002, must start the reader with that book id and the chapter
        // 2 from its upload.
        click(history.window.decorView, names[1])
        val reader = shadowOf(history).nextStartedActivity
        assertEquals(listOf(ReadBookActivity::class.java.name, 1002, 2),
            listOf(reader.component!!.className, reader.getIntExtra("book_id", 0), reader.getIntExtra("book_chapter", 0)))

        // the row's swipe menu, then the confirmation
        val row = history.findViewById<RecyclerView>(R.id.recycler_view)!!.findViewHolderForAdapterPosition(1)!!.itemView
        tap((row.findViewById<ViewGroup>(R.id.swipe_right)!!).getChildAt(0))
        tap(dialog().findViewById(R.id.tv_understand)!!)
        waitFor { texts(history).filter { it in names }.takeIf { it == names - names[1] } }
        assertEquals(listOf(1003, 1001), server.state().history(user.userId).map { it.bookId })

        tap(history.findViewById(R.id.iv_right)!!)
        tap(dialog().findViewById(R.id.tv_understand)!!)
        // After delete-all, none of the names remain. Tapping delete-all again on the empty list
        // only shows the no-history toast.
        waitFor { texts(history).none { it in names }.takeIf { it } }
        assertEquals(0, server.state().history(user.userId).size)
        tap(history.findViewById(R.id.iv_right)!!)
        assertEquals(history.getString(R.string.txt_no_history_content), waitFor { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun afterDeletingOneTheNextPageBringsEveryOtherBook() {
        val user = signIn()
        // Adds five one-chapter books to the catalogue, so that every catalogue book gets a
        // history entry below.
        repeat(5) { n ->
            server.catalogue().add(Catalogue.Book().apply { id = 2000 + n; name = "Libro $n"; chapters.add(Catalogue.Chapter(1, "Uno", "Texto.")) })
        }
        val books = server.catalogue().books()
        books.forEach { api("sp-novel-service/bookshelf/read/history/upload", """{"bookId":${it.id},"chapter":1,"percent":0.5,"readTime":60}""", user.token) }
        val history = fromMe(R.id.tv_read_history)
        val list = history.findViewById<SwipeRecyclerView>(R.id.recycler_view)!!
        val row = waitFor { list.findViewHolderForAdapterPosition(1)?.itemView }
        // The adapter's data list is read directly, so its size follows the app's deletions and
        // page loads.
        val data = (list.originAdapter as ReadHistoryAdapter).data
        val firstPage = data.size
        tap((row.findViewById<ViewGroup>(R.id.swipe_right)!!).getChildAt(0))
        tap(dialog().findViewById(R.id.tv_understand)!!)
        waitFor { data.size.takeIf { it == firstPage - 1 } } // the app has taken the row away

        // the user drags the end of the list up: the next page
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Waiting until no layout is pending makes sure the scroll has placed the last row before
        // the drag starts.
        waitFor { list.takeUnless { it.isLayoutRequested } }
        val refresh = history.findViewById<View>(R.id.sr_refresh)!!
        val bottom = refresh.height * 0.8f
        // Touches go to the refresh layout. The pointer goes down at 80% of its height, moves ten
        // times, each 30 px higher, and lifts 300 px above the start: an upward drag at the end of
        // the list.
        fun touch(action: Int, y: Float) = refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, refresh.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, bottom)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, bottom - 30 * it) }
        touch(MotionEvent.ACTION_UP, bottom - 300)
        // await also moves the clock, so frames and delayed work run. More than 9 items means a
        // further page has been appended. The ids must then match the server's history exactly,
        // with none missing or repeated around the deleted row.
        val shown = await { data.takeIf { it.size > 9 }?.map(ReadHistoryItem::bookId) }
        assertEquals(server.state().history(user.userId).map { it.bookId }, shown)
    }
}
