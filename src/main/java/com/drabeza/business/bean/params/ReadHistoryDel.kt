/*
 * Wraps one integer id; as a data class, equality follows that id.
 */
package com.drabeza.business.bean.params

data class ReadHistoryDel(val id: Int)
