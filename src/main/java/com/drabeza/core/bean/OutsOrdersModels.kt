/*
 * Serializable wrapper around a reassignable list of OutOrder entries; its equality and hashCode
 * follow the list's contents.
 */
package com.drabeza.core.bean

import java.io.Serializable

data class OutsOrdersModels(
    var ordersList: List<OutOrder>
):Serializable
