/*
 * Serializable value record pairing integer awardType and code with a string awardValue; msg is
 * typed Any, so it accepts any object.
 */
package com.drabeza.core.bean

import java.io.Serializable

data class Award(
    val awardType: Int,
    val awardValue: String,
    val code: Int,
    val msg: Any
):Serializable
