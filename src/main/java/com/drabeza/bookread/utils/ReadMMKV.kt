/*
 * Routes boolean, int and float reads and writes through TPS, always under DataType.NOVEL_USER, so
 * callers pass only a key and, for reads, a fallback value.
 */
package com.drabeza.bookread.utils

import com.drabeza.core.storage.DataType
import com.drabeza.core.storage.TPS

object ReadMMKV {

    fun put(key: String, bool: Boolean) {
        TPS.set(DataType.NOVEL_USER, key, bool)
    }

    fun put(key: String, intValue: Int) {
        TPS.set(DataType.NOVEL_USER, key, intValue)
    }

    /**
     * With no default given, a missing int key reads as 0.
     */
    fun get(key: String, defInt: Int = 0): Int {
      return  TPS.get<Int>(DataType.NOVEL_USER, key,defInt)
    }

    fun get(key: String, def: Boolean): Boolean {
        return TPS.get(DataType.NOVEL_USER, key,def)
    }

    fun put(key: String, floatValue: Float) {
        TPS.set(DataType.NOVEL_USER, key, floatValue)
    }

    fun get(key: String, defFloat: Float): Float {
        return TPS.get<Float>(DataType.NOVEL_USER, key,defFloat)
    }
}
