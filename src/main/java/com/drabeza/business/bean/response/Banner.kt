/*
 * Holds a banner's command, cover, id and an untyped title; serializable.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class Banner(val cmd: String, val cover: String, val id: Int, val title: Any) : Serializable
