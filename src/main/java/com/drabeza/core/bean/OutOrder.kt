/*
 * Serializable pair of two strings; both are var, so equals and hashCode change whenever either
 * field is reassigned.
 */
package com.drabeza.core.bean

import java.io.Serializable

data class OutOrder(
    var orderId: String,
    var orderParamsJson: String
):Serializable
