/*
 * Generic serializable wrapper around a non-null list of items of type T.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class ItemsModel<T>(val items: List<T>) : Serializable
