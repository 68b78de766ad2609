/*
 * Holds a nullable list of SearchHotBean items, so null and empty stay distinct.
 */
package com.drabeza.business.bean.response

data class SearchHotBeanArray (
    val items: List<SearchHotBean>?
)
