/*
 * One book in the search results, with a shelf flag, reading progress and tags; it is
 * Serializable, so it can be passed on whole.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class SearchBookBean(
    val authorId: Int,
    val bookId: Int,
    val bookName: String,
    val bookType: Int,
    val cover: String,
    val intro: String,
    val nowReadCount: String,
    val onBookshelf: Boolean,
    val percent: Any,
    val progress: Int,
    val score: String,
    val state: Int,
    val stateName: String,
    val tags: List<SearchBookTag>,
    val types: List<String>
) : Serializable
