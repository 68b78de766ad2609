/*
 * Pairs two integers, offset and limit, that are compared by value as a data class.
 */
package com.drabeza.business.bean.params

data class ReadHistoryParams(val offset: Int, val limit: Int)
