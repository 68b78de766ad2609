/*
 * A Serializable wrapper that holds the search results as an ordered list of SearchBookBean.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class SearchBookModels(
        val items: List<SearchBookBean>
): Serializable
