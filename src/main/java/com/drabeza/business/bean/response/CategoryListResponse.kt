/*
 * Wraps a list of CategoryList entries; an empty list means no entries.
 */
package com.drabeza.business.bean.response

data class CategoryListResponse(
    val items: List<CategoryList>
)
