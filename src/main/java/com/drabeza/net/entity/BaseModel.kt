/*
 * Serializable generic response wrapper with a code, a message and a nullable payload, all
 * defaulted.
 */
package com.drabeza.net.entity

import java.io.Serializable

data class BaseModel<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null
) : Serializable
