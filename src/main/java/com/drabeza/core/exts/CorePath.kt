/*
 * Holds constant route path strings for screens, grouped by module heading; each value is a
 * slash-separated group segment followed by a page segment.
 */
package com.drabeza.core.exts

object CorePath {
    /*************************** app **************************/
    // 首页
    const val MAIN_PAGE = "/app/main"

    /*************************** book **************************/
    // 书籍详情
    const val BOOK_DETAIL = "/book/bookdetail"


    /*************************** user **************************/
    // 充值
    const val PAY = "/user/recharge"

    // webView
    const val WEB_VIEW = "/main/webView"
}
