/*
 * One CategoryTagResponse entry; data class equality compares cid, cover, name and type.
 */
package com.drabeza.business.bean.response

data class CategoryTagItem(
    val cid: Int,
    val cover: String,
    val name: String,
    val type: Int
)
