/*
 * Request parameters for a paged category list.
 */
package com.drabeza.business.bean.params

data class CategoryListParams(val cid: Int, val limit: Int, val offset: Int, val type: Int)
