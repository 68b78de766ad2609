/*
 * Pairs an image URL with a target URL, and is Serializable so it can travel in a Bundle.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class SpecialProductBean(
    val imgUrl:String,
    val url:String
): Serializable
