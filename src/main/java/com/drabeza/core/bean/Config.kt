/*
 * Immutable Serializable record of five strings, an integer update field and a boolean vest flag,
 * compared field by field.
 */
package com.drabeza.core.bean

import java.io.Serializable

data class Config(
    val changeLog: String,
    val downloadUrl: String,
    val profileUrl: String,
    val update: Int,
    val version: String,
    val vest: Boolean,
    val serviceEmail: String
):Serializable
