/*
 * Immutable Serializable record of two strings, two integers and a skip flag, compared field by
 * field.
 */
package com.drabeza.core.bean

import java.io.Serializable

data class Splash(
    val cmd: String,
    val id: Int,
    val img: String,
    val skip: Boolean,
    val time: Int
):Serializable
