package com.drabeza.business.discoverRank

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.business.R
import com.drabeza.business.bookdetail.BookDetailActivity
import com.drabeza.test.loginGuest
import com.drabeza.test.startMain
import com.drabeza.test.tab
import com.drabeza.test.view
import com.drabeza.stub.server.Catalogue
import com.drabeza.test.AppTest
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DiscoverDetailTest : AppTest() {

    @Test
    fun viewAllLoadsAPageThenTheNextOnLoadMore() {
        repeat(16) { n -> server.catalogue().add(Catalogue.Book().apply { id = 2000 + n; name = "Libro $n"; score = "7.0" }) }
        loginGuest()
        val main = startMain()
        view(tab(main, R.id.home_discover, "Más valorados"), "Ver todo").performClick()
        val list = next(main) as DiscoverDetailActivity
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The first page is expected to hold exactly 20 rows, and waiting on that count keeps the
        // later checks from reading a half-filled list.
        waitFor { rows.adapter!!.itemCount.takeIf { it == 20 } }
        assertEquals("Más valorados", list.title)
        assertEquals(listOf("1", "El faro de las gaviotas", "9.2"),
            listOf(R.id.tv_rank, R.id.tv_name, R.id.tv_count).map { rows.getChildAt(0).findViewById<TextView>(it)!!.text.toString() })

        list.findViewById<SmartRefreshLayout>(R.id.srl_refresh)!!.autoLoadMore()
        // The load-more takes the list from 20 to 23 rows, so adapter position 22 is the last row,
        // which is expected to be the last added book, Libro 15.
        await { rows.adapter!!.itemCount.takeIf { it == 23 } }
        rows.scrollToPosition(22)
        waitFor { rows.findViewHolderForAdapterPosition(22) }.itemView.let {
            assertEquals("Libro 15", it.findViewById<TextView>(R.id.tv_name)!!.text.toString())
            assertEquals(View.VISIBLE, it.findViewById<View>(R.id.recycler_end)!!.visibility)
        }

        rows.scrollToPosition(0)
        waitFor { rows.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val detail = waitFor { shadowOf(list).nextStartedActivity }
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("1001", detail.getStringExtra("book_id"))
    }
}
