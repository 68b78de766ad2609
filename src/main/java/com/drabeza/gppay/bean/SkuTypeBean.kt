/*
 * Pairs a product id with whether it supports subscriptions.
 */
package com.drabeza.gppay.bean

import java.io.Serializable

data class SkuTypeBean(
    val productId: String = "",
    val supportSubs: Boolean = false
) : Serializable
