/*
 * Helpers that branch on a null or empty receiver, running a lambda in one case and returning the
 * receiver or another lambda's result otherwise.
 */
package com.drabeza.core.exts

import android.text.TextUtils

fun <T : Any?> Any?.todo(emptyDo: () -> T, unEmptyDo: () -> T): T = if (this == null) {
    emptyDo()
} else {
    unEmptyDo()
}

fun <T : Any> T?.nullTo(emptyDo: () -> T): T = if (this == null) {
    emptyDo()
} else {
    this
}

fun <T> CharSequence?.notnullTo(toDo: () -> T): T = if (!TextUtils.isEmpty(this)) {
    toDo()
} else {
    this as T
}
