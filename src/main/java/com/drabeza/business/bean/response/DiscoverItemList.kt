/*
 * Wraps a nullable list of discover book entries in a serializable holder.
 */
package com.drabeza.business.bean.response

import java.io.Serializable

data class DiscoverItemList(val items: List<DiscoverItemBean>?):Serializable
