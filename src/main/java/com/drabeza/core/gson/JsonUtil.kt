/*
 * Serializes any value through one shared Gson instance; a null argument yields "null".
 */
package com.drabeza.core.gson

import com.google.gson.Gson

object JsonUtil {
    private val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)
}
