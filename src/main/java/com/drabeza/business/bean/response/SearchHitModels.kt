/*
 * A Serializable wrapper that holds an ordered list of SearchHitModel entries.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

 data class SearchHitModels(
        val items: List<SearchHitModel>
): Serializable
