/*
 * Wraps a mutable list of AutoUnlock entries in one serializable object.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class AutoUnlockList(val items: MutableList<AutoUnlock>) : Serializable {
}
