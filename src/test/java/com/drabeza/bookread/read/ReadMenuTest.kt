/*
 * Robolectric tests of the reader's menu, which a centre touch on the page view opens. Its buttons
 * change text size, night mode and page mode, start auto-reading, open the catalogue, add the book
 * to the shelf, share and send feedback. The settings tests close the reader and open it again to
 * check that the choice is kept. The relayout helper waits for the first page object to be
 * replaced, so the assertions see the new layout.
 */
package com.drabeza.bookread.read

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.bookread.R
import com.drabeza.bookread.db.CatalogRepository
import com.drabeza.bookread.read.page.PageMode
import com.drabeza.bookread.read.page.TextPageType
import com.drabeza.bookread.read.readlast.ReadLastActivity
import com.drabeza.bookread.widget.XShare
import com.drabeza.test.dialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ReadMenuTest : ReaderTest() {

    /**
     * Counts the pages the current layout gives chapter 1, the measure used to compare text sizes.
     */
    private fun ReadBookActivity.chapterPages() = pages().count { it.chapter == 1 }

    /** Taps [id] and waits until the reader has laid its pages out again. */
    private fun ReadBookActivity.relayout(id: Int) {
        val old = pages()[0]
        click(id)
        // The check is by identity, so any newly built first page ends the wait even if its
        // content matches the old one.
        await { pages()[0].takeIf { it !== old } }
    }

    @Test
    fun biggerTextGivesMorePagesAlsoAfterARestart() {
        login()
        var reader = openReader(1001, 1)
        val before = reader.get().chapterPages()
        touch(reader.get().mPageView)
        reader.get().click(R.id.ll_setting)
        // Five steps up in text size, each waiting for its relayout, should give chapter 1 more
        // pages.
        repeat(5) { reader.get().relayout(R.id.tv_text_size_add) }
        val after = reader.get().chapterPages()
        assertTrue("$before -> $after", after > before)

        // The activity goes through pause, stop and destroy before a new one opens, so the page
        // count after the restart must come from stored settings.
        reader.pause().stop().destroy()
        reader = openReader(1001, 1)
        assertEquals(after, reader.get().chapterPages())
    }

    @Test
    fun nightModeAndPageModeAreKeptForTheNextReading() {
        login()
        var controller = openReader(1001, 1)
        var reader = controller.get()
        touch(reader.mPageView)
        reader.click(R.id.ll_night_mode)
        // Once night mode is on, the same menu entry offers day mode, and the text check relies on
        // that.
        assertTrue(texts(reader).contains(reader.getString(R.string.day_mode)))
        reader.click(R.id.ll_setting)
        reader.relayout(R.id.rb_voltear)
        assertEquals(PageMode.SIMULATION, reader.mPageView.pageMode)
        // In simulation mode the page header is expected to be hidden.
        assertFalse(reader.mPageHeader.isShown)

        controller.pause().stop().destroy()
        reader = openReader(1001, 1).get()
        assertEquals(PageMode.SIMULATION, reader.mPageView.pageMode)
        touch(reader.mPageView)
        assertTrue(texts(reader).contains(reader.getString(R.string.day_mode)))
    }

    @Test
    fun autoReadScrollsThePages() {
        login()
        val reader = openReader(1001, 1).get()
        touch(reader.mPageView)
        reader.click(R.id.ll_setting)
        reader.relayout(R.id.tv_auto_read)
        assertEquals(PageMode.SCROLL, reader.mPageView.pageMode)
        assertTrue(reader.mPageView.isAutoReading)
        val top = reader.mPageView.computeVerticalScrollOffset()
        // Advancing the main looper's clock by 2 s lets auto-reading scroll, so the vertical
        // offset should grow.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertTrue(reader.mPageView.computeVerticalScrollOffset() > top)
    }

    @Test
    fun theCatalogueOpensTheChosenChapterAndMarksIt() {
        login()
        val reader = openReader(1001, 1).get()
        touch(reader.mPageView)
        reader.click(R.id.ll_catalog)
        val list = reader.findViewById<RecyclerView>(R.id.rvRangeMenu)!!
        // Adapter position 1 is the second catalogue row, chapter 2; the wait covers a list that
        // has not bound that row yet.
        await { list.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        await { reader.page().takeIf { it.chapter == 2 } }
        assertTrue(texts(reader).contains("Capítulo 2: La luz que nadie enciende"))
        assertEquals(2, onWorker { CatalogRepository.getInstance().getCatalog(1001).chapter })
    }

    @Test
    fun theMenuAddsToTheShelfSharesAndReportsThePage() {
        val user = login()
        val reader = openReader(1001, 1).get()
        touch(reader.mPageView)
        reader.click(R.id.tv_add_library)
        await { server.state().shelf(user.id).firstOrNull { it.bookId == 1001 } }

        reader.click(R.id.iv_more)
        clickInDialog(R.id.tv_share)
        assertTrue(dialog() is XShare)

        reader.click(R.id.iv_more)
        clickInDialog(R.id.tv_feedback)
        clickInDialog(R.id.ll_reason_2)
        clickInDialog(R.id.tv_submit)
        val sent = await { server.state().feedback().firstOrNull { it.kind == "bookDetail" } }.body
        // The feedback body carries book 1001, chapter 1 and type 2 after ll_reason_2 was chosen,
        // plus text from the page shown.
        assertEquals(listOf(1001, 1, 2), listOf("bookId", "chapter", "type").map { sent[it].asInt })
        assertTrue(sent["bookDetail"].asString.contains("El barco correo"))
    }

    @Test
    fun theMoreMenuOffersFeedbackOnlyOnAPageWithText() {
        login()
        val reader = openReader(1001, 3).get()
        // Chapter 3 of book 1001 is locked, so the page shown is an unlock page, where share is
        // offered but feedback is not.
        await { reader.page().takeIf { it.chapter == 3 && it.type == TextPageType.UNLOCK } }
        touch(reader.mPageView)
        reader.click(R.id.iv_more)
        assertEquals(listOf(true, false), listOf(R.id.tv_share, R.id.tv_feedback).map { dialog().findViewById<View>(it)!!.isShown })
        dialog().dismiss()

        await { reader.pages().find { it.chapter == 2 } }
        touch(reader.mPageView, 10f) // back to the last page of chapter 2
        await { reader.page().takeIf { it.chapter == 2 } }
        reader.click(R.id.iv_more)
        assertEquals(listOf(true, true), listOf(R.id.tv_share, R.id.tv_feedback).map { dialog().findViewById<View>(it)!!.isShown })
    }

    @Test
    fun theDownloadButtonOfAFreeBookStaysHiddenInNightMode() {
        login()
        val reader = openReader(1005, 1).get()
        touch(reader.mPageView)
        val download = reader.findViewById<View>(R.id.fl_download_container)!!
        await { download.takeIf { it.visibility == View.GONE } } // the server offers no download: every chapter is free
        reader.click(R.id.ll_night_mode)
        assertFalse(download.isShown)
    }

    @Test
    fun turningPastTheLastPageOpensTheEndOfTheBook() {
        login()
        val reader = openReader(1005, 3).get()
        repeat(reader.pages().count { it.chapter == 3 }) { touch(reader.mPageView, reader.mPageView.width - 10f) }
        // Turning one page past chapter 3's last page should start the end-of-book screen, which
        // names the book and shows it as complete.
        val end = next(reader)
        assertTrue(end is ReadLastActivity)
        assertTrue(texts(end).containsAll(listOf("Noches en Valparaíso", "Completo")))
    }
}
