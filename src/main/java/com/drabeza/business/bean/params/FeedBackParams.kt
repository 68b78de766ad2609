/*
 * Holds an integer type code and a required, non-null description string.
 */
package com.drabeza.business.bean.params

data class FeedBackParams(val type: Int, val desc: String)
