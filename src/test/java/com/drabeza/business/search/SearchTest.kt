/*
 * Tests the search screen: hints while typing, search results, hot words and the report offered
 * when nothing is found. The v extensions find a view by id on an activity, a view or a dialog.
 * search types a query and fires the keyboard's search action. shown and results idle the main
 * looper until a text appears, or until the result list has a given number of rows. Where the
 * screen sends something, the test checks what the stub server received.
 */
package com.drabeza.business.search

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabeza.business.R
import com.drabeza.business.bookdetail.BookDetailActivity
import com.drabeza.test.AppTest
import com.drabeza.test.loginGuest
import com.drabeza.test.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SearchTest : AppTest() {

    /**
     * Each v overload throws a null-pointer error at once when the id is absent, instead of
     * returning null.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    private fun <T : View> Dialog.v(id: Int): T = findViewById<T>(id)!!

    private fun search(text: String, activity: SearchActivity) = activity.v<EditText>(R.id.et_input).run {
        setText(text)
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun shown(activity: Activity, text: String) = waitFor { texts(activity).contains(text).takeIf { it } }

    /** The search screen with its recommendations and hot words loaded. */
    private fun openSearch() = (start(SearchActivity::class.java, Intent()) as SearchActivity).also {
        shown(it, "Recomendados")
    }

    /** The result rows once [count] have come. */
    private fun results(activity: SearchActivity, count: Int): RecyclerView =
        waitFor { activity.v<RecyclerView>(R.id.rv_result).takeIf { it.isShown && it.childCount == count } }

    @Test
    fun aGuestFindsABookByPartOfItsNameAndOpensIt() {
        loginGuest()
        val main = startMain()
        waitFor { main.findViewById<View>(R.id.iv_search)?.takeIf { it.isShown } }.performClick()
        val search = next(main) as SearchActivity
        shown(search, "Recomendados")
        shown(search, "Romance")

        search.v<EditText>(R.id.et_input).setText("relo")
        // Setting the text alone, without the search action, fills the hint list. Its first row is
        // taken.
        val hint = waitFor { search.v<RecyclerView>(R.id.rv_hint).getChildAt(0) }.v<TextView>(R.id.tv_hint)
        assertEquals("La ciudad de los relojes", hint.text.toString())
        val span = (hint.text as Spanned).getSpans(0, hint.text.length, ForegroundColorSpan::class.java).single()
        // The single highlighted span starts where the typed text matches: "relo" begins at
        // character 17 of "La ciudad de los relojes".
        assertEquals(17, (hint.text as Spanned).getSpanStart(span))

        search.v<EditText>(R.id.et_input).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        results(search, 1)
        // The one result shows its genres joined by a middle dot, and the list-end footer is shown
        // as well.
        shown(search, "Fantasía·Aventura")
        shown(search, search.getString(R.string.list_end))
        results(search, 1).getChildAt(0).performClick()
        val detail = next(search)
        assertTrue(detail is BookDetailActivity)
        // The detail screen gets the book id as a string extra.
        assertEquals("1003", detail.intent.getStringExtra("book_id"))
    }

    @Test
    fun aNumberSearchesThatBookIdAndHotWordsSearchTheirGenreOrOpenTheirBook() {
        val search = openSearch()
        // A numeric query finds the book with that id.
        search("1005", search)
        results(search, 1)
        shown(search, "Noches en Valparaíso")

        search.v<EditText>(R.id.et_input).setText("")
        search.v<RecyclerView>(R.id.rv_recommend).v<RecyclerView>(R.id.hot_recycler_view).let { hot ->
            (0 until hot.childCount).map { hot.getChildAt(it) }.first {
                // The hot word is picked by its label, not by its position.
                it.v<TextView>(R.id.tv_name).text == "Romance"
            }.performClick()
        }
        // Tapping a genre hot word puts it in the box with a leading #, then searches that genre.
        // This yields three rows, each typed Romance.
        assertEquals("#Romance", search.v<EditText>(R.id.et_input).text.toString())
        results(search, 3)
        assertEquals(listOf("Romance", "Romance", "Romance"), (0 until 3).map {
            results(search, 3).getChildAt(it).v<TextView>(R.id.tv_types).text.toString()
        })

        search.v<EditText>(R.id.et_input).setText("")
        // The first hot word opens a book directly, and its intent carries id 1004.
        search.v<RecyclerView>(R.id.rv_recommend).v<RecyclerView>(R.id.hot_recycler_view).getChildAt(0)
            .performClick()
        assertEquals("1004", next(search).intent.getStringExtra("book_id"))
    }

    @Test
    fun nothingFoundOffersTheReportWhichReachesTheServer() {
        val search = openSearch()
        search("zzzz", search)
        shown(search, search.getString(R.string.browse_search_empty))
        search.v<RecyclerView>(R.id.rv_recommend).v<View>(R.id.ll_report).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming with an empty box is refused with the content-can't-be-empty toast, and the
        // same dialog is used again below.
        dialog.v<View>(R.id.tv_right).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(search.getString(R.string.content_can_not_be_empty), ShadowToast.getTextOfLatestToast())

        dialog.v<EditText>(R.id.et_input).setText("El faro del norte")
        // Without moving the clock, the second tap would land within the same second as the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the buttons take one click a second
        dialog.v<View>(R.id.tv_right).performClick()
        waitFor { (!dialog.isShowing).takeIf { it } }
        val sent = server.state().feedback().single()
        assertEquals("El faro del norte", sent.body.get("desc").asString)
        // The report reaches the server as feedback of type 5, with the typed text as desc.
        assertEquals(5, sent.body.get("type").asInt)
    }
}
