/*
 * Serializable topic record; defaults allow construction with no arguments.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class TopicList (
    var id: Int = 0,
    val name: String = "",
    val desc: String = "",
    val cover: String = ""
): Serializable
