/*
 * A key-value store on SharedPreferences. Each DataType gets its own file named after the
 * constant, and a null type uses a file named "default". Every value is stored as a Gson JSON
 * string and read back into the class the caller asks for. initMMKV must run before any read or
 * write, because space needs the lateinit context it sets.
 */
package com.drabeza.core.storage

import android.content.Context
import android.content.SharedPreferences
import com.drabeza.core.application
import com.google.gson.Gson

/**
 * 键值存储：每个 DataType 一个空间，另有一个默认空间；值以 JSON 保存
 */
object TPS {
    val gson = Gson()
    private lateinit var context: Context

    fun initMMKV() {
        context = application!!
    }

    fun space(type: DataType?): SharedPreferences =
        context.getSharedPreferences(type?.name ?: "default", Context.MODE_PRIVATE)

    inline fun <reified T> get(type: DataType, key: String, def: T): T = read(space(type), key, def, T::class.java)

    inline fun <reified T> get(key: String, def: T): T = read(space(null), key, def, T::class.java)

    fun <T> read(space: SharedPreferences, key: String, def: T, clazz: Class<T>): T {
        val json = space.getString(key, null) ?: return def
        // A missing key, or JSON that parses to null, returns def; malformed JSON makes Gson throw
        // instead.
        return gson.fromJson(json, clazz) ?: def
    }

    fun set(type: DataType, key: String, value: Any?) = write(space(type), key, value)

    fun set(key: String, value: Any?) = write(space(null), key, value)

    private fun write(space: SharedPreferences, key: String, value: Any?) {
        // Writing null removes the key, so the next read returns the caller's default.
        if (value == null) space.edit().remove(key).apply() else space.edit().putString(key, gson.toJson(value)).apply()
    }

    fun clearKey(type: DataType) {
        space(type).edit().clear().apply()
    }
}
