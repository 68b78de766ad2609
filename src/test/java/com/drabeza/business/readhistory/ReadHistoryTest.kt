package com.drabeza.business.readhistory

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.bookread.read.ReadBookActivity
import com.drabeza.business.R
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
            api("sp-novel-service/bookshelf/read/history/upload", """{"bookId":$book,"chapter":2,"percent":0.5,"readTime":60}""", user.token)
        }
        val names = listOf(1003, 1002, 1001).map { server.catalogue().book(it).name }
        val history = fromMe(R.id.tv_read_history)
        waitFor { texts(history).filter { it in names }.takeIf { it == names } }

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
        waitFor { texts(history).none { it in names }.takeIf { it } }
        assertEquals(0, server.state().history(user.userId).size)
        tap(history.findViewById(R.id.iv_right)!!)
        assertEquals(history.getString(R.string.txt_no_history_content), waitFor { ShadowToast.getTextOfLatestToast() })
    }
}
