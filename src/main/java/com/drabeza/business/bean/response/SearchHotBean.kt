/*
 * A hot search entry with book, type and tag ids plus a name; unlike the search beans, it is not
 * Serializable.
 */
package com.drabeza.business.bean.response

data class SearchHotBean(
    val bookId: Int,
    val type: Int,
    val tagId: Int,
    val name: String
)
