/*
 * One book entry with text fields, a tag list and a type list.
 */
package com.drabeza.business.bean.response

data class CategoryList(
    val bookId: Int,
    val bookName: String,
    val cover: String,
    val intro: String,
    val nowReadCount: String,
    val score: String,
    val stateName: String,
    val tags: List<CategoryListTag>,
    val type: Int,
    val types: List<String>
)
