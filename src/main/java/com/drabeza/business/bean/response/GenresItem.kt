/*
 * Holds a genre's cid, type, cover and name as a plain class, so equality is by identity.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

class GenresItem(
    var cid: Int = 0,
    var type: Int = 0,
    var cover: String = "",
    var name: String = ""
) : Serializable
