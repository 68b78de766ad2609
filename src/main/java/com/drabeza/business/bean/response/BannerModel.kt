/*
 * Every field has a default, giving a no-argument constructor; only id is reassignable.
 */
package com.drabeza.business.bean.response

data class BannerModel(
    var id: Int = 0, val cmd: String = "",
    val cover: String = "", val title: String? = ""
)
