/*
 * Describes one read-history entry with book details, reading progress and a Long time value.
 */
package com.drabeza.business.bean.response

/**
 * Every property is val and the class is not Serializable, so changed values need copy().
 */
data class ReadHistoryItem(
    val bookId: Int,
    val bookName: String,
    val bookType: Int,
    val chapter: Int,
    val cover: String,
    val desc: String,
    val id: Int,
    val onLibrary: Boolean,
    val percent: Double,
    val progress: Int,
    val score: String,
    val state: Int,
    val stateName: String,
    val time: Long,
    val types: List<String>
)
