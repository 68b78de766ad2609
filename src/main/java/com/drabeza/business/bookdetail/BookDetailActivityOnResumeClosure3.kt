package com.drabeza.business.bookdetail

import io.reactivex.functions.Consumer

object BookDetailActivityOnResumeClosure3 : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
