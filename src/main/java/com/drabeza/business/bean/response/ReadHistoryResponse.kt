/*
 * Wraps the ReadHistoryItem list and adds no fields of its own.
 */
package com.drabeza.business.bean.response

data class ReadHistoryResponse(
    val items: List<ReadHistoryItem>
)
