package com.drabeza.bookread.read

import android.view.View
import com.drabeza.bookread.R
import com.drabeza.bookread.db.ReadHistoryRepository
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

        repeat(pages) { touch(activity.mPageView, activity.mPageView.width - 10f) }
        await { activity.page().takeIf { it.chapter == 2 } }
        assertTrue(activity.page().content.contains("Aquella primera noche Irene"))
        assertTrue(texts(activity).contains("Capítulo 2: La luz que nadie enciende"))

        reader.pause()
        await { server.state().history(user.id).firstOrNull()?.takeIf { it.chapter == 2 } }
        await { onWorker { ReadHistoryRepository.getInstance().getHistory(1001)?.progress ?: 0 }.takeIf { it == 2 } }
    }

    @Test
    fun readingLongEnoughFinishesTheDaysTask() {
        val user = login()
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
        server.stop()
        val reader = openReader(1001, 1, loaded = false).get()
        await { reader.findViewById<View>(R.id.btn_action)!!.takeIf { it.isShown } }
        assertTrue(texts(reader).containsAll(listOf(reader.getString(R.string.txt_net_is_error), reader.getString(R.string.txt_retry))))
        assertEquals(0, reader.pages().size)
    }
}
