/*
 * Wraps a list of RecommendItem entries in the order they are given.
 */
package com.drabeza.business.bean.response

data class RecommendResponse(
    val items: List<RecommendItem>
)
