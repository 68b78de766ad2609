/*
 * One recommended book, with ids and state as numbers and the read count and score kept as
 * strings.
 */
package com.drabeza.business.bean.response

data class RecommendItem(
    val bookId: Int,
    val bookName: String,
    val cover: String,
    val intro: String,
    val nowReadCount: String,
    val score: String,
    val state: Int,
    val stateName: String,
    val types: List<String>
)
