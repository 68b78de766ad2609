/*
 * Serializable record of one book: counts and score are kept as strings, onLibrary is untyped, and
 * types holds a list of strings.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class BookItem(
    val bookId: Int,
    val bookName: String,
    val cover: String,
    val hotCount: String,
    val intro: String,
    val nowReadCount: String,
    val onLibrary: Any,
    val score: String,
    val state: Int,
    val stateName: String,
    val type: Int,
    val types: List<String>,
    val watchCount: String
) : Serializable
