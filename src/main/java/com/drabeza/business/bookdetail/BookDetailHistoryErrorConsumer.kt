/*
 * Stateless Rx error consumer that only prints the stack trace.
 */
package com.drabeza.business.bookdetail

import io.reactivex.functions.Consumer

object BookDetailHistoryErrorConsumer : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
