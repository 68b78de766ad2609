/*
 * Carries one product's prices as display strings plus purchase flags, serializable through Java
 * serialization.
 */
package com.drabeza.gppay.bean

import java.io.Serializable

data class Price(
    val bought: Boolean,
    val discountPrice: String,
    val firstBuyPrice: String = "",
    val originPrice: String,
    val price: String,
    val productId: String,
    var productSubType: Int,
    val supportFirstBuy: Boolean,
    val type: Int = 0,
    val typeName: String = "",
    var isSelected: Boolean,
    val bonusValue: Int = 0,
    val percent: Int = 0,
    val coinValue:String = ""
) : Serializable
