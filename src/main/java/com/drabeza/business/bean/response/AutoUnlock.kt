package com.drabeza.business.bean.response

import java.io.Serializable

data class AutoUnlock(val id: Int, val bookId: Int, val type: Int, val cover: String, val bookName: String) : Serializable {

}
