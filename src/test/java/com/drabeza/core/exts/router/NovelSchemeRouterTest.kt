/*
 * Checks deep links handled by the router. A launch intent carrying a link goes through the
 * launcher and Main to the screen the link asks for. A book-info link opens that book's detail,
 * which then shows the book's name. An open-web-view link opens the H5 screen and sets the user's
 * token and userId cookies for the web host. Following a link to another host sets no cookies
 * there.
 */
package com.drabeza.core.exts.router

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import com.drabeza.business.bookdetail.BookDetailActivity
import com.drabeza.business.h5.H5Activity
import com.drabeza.business.h5.follow
import com.drabeza.business.h5.page
import com.drabeza.core.getWEbHost
import com.drabeza.test.AppTest
import com.drabeza.test.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class NovelSchemeRouterTest : AppTest() {

    /** The app opened by a link: the launcher, Main, and the screen the link asks for. */
    private fun openLink(url: String): Activity = next(next(launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))))

    @Test
    fun aBookInfoLinkOpensThatBook() {
        signIn()
        // The book id from the link reaches the detail screen as a string extra.
        val detail = openLink("appinovela://app/goToNative?page=bookInfo&bookId=1002")
        assertTrue(detail is BookDetailActivity)
        assertEquals("1002", detail.intent.getStringExtra("book_id"))
        val name = server.catalogue().book(1002).name
        waitFor { texts(detail).takeIf { name in it } }
    }

    @Test
    fun openWebViewSetsTheUsersCookiesForTheWebHostOnly() {
        val user = signIn()
        val welfare = getWEbHost() + "#/welfare"
        // The target URL is encoded so that its # fragment stays part of the url parameter.
        val h5 = openLink("novelmanga://app/openWebView?url=" + Uri.encode(welfare))
        assertTrue(h5 is H5Activity)
        assertEquals(welfare, page(h5))
        val cookies = CookieManager.getInstance().getCookie(getWEbHost())
        assertTrue(cookies, cookies.contains("token=${user.token}") && cookies.contains("userId=${user.userId}"))

        follow(h5, "https://otro.example/promo")
        val other = next(h5)
        assertEquals("https://otro.example/promo", page(other))
        // The cookies belong to the web host only: the other host has none.
        assertNull(CookieManager.getInstance().getCookie("https://otro.example/"))
    }
}
