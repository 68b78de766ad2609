/*
 * Holds one library entry: fixed book and progress details plus two mutable flags.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

/**
 * Only isSelect and isEditMode are var, and equals and hashCode include them, so toggling either
 * changes equality.
 */
data class LibraryItem(
    val bookId: Int,
    val bookName: String,
    val chapterTotal: Int,
    val cover: String,
    val libraryId: Int,
    val percent: Double,
    val progress: Int,
    val recommend: Int,
    val score: String,
    val state: Int,
    val stateName: String,
    val type: Int,
    val types: List<String>,
    var isSelect: Boolean,
    var isEditMode: Boolean
): Serializable
