/*
 * Holds the ARouter path strings used when routing to native screens.
 */
package com.drabeza.core.exts.router

object NovelPath {


    const val BOOK_DETAIL = "/book/bookdetail"
    const val MAIN_PATH = "/app/main"
    const val PAY = "/user/recharge"
    const val LOGIN_PATH = "/user/login_choice"
}
