/*
 * Pairs two purchase flags with a list of Price items, declared Serializable.
 */
package com.drabeza.business.bean.response

import com.drabeza.gppay.bean.Price
import java.io.Serializable

data class ProductResponse(
    val isFirstBuy: Boolean,
    val isYearBought: Boolean,
    val items: List<Price>
): Serializable
