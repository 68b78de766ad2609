/*
 * Groups a Banner, the LibraryItem list and an Int count named readTimeToday.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class LibraryResponse(
    val banner: Banner,
    val items: List<LibraryItem>,
    val readTimeToday: Int
): Serializable
