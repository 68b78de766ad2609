/*
 * Pairs a tag id with its name in a CategoryList's tags.
 */
package com.drabeza.business.bean.response

data class CategoryListTag(
    val tagId: Int,
    val tagName: String
)
