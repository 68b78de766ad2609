/*
 * Serializable auto-unlock entry for one book, plus a mutable switched-off flag.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

/**
 * Only constructor values count in equals, hashCode, copy and toString; isSwitchedOff does not.
 */
data class AutoUnlock(val id: Int, val bookId: Int, val type: Int, val cover: String, val bookName: String) : Serializable {
    /** 用户在列表中关闭了自动解锁（列表只返回开启的书） */
    var isSwitchedOff = false
}
