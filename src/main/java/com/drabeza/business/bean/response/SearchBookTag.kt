/*
 * One tag on a searched book: an id paired with its display name.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class SearchBookTag(
        val tagId: Int,
        val tagName: String
) : Serializable
