/*
 * Holds CategoryTagItem entries in one list, in the order given.
 */
package com.drabeza.business.bean.response

data class CategoryTagResponse(
    val items: List<CategoryTagItem>
)
