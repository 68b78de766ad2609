/*
 * Immutable Serializable pair of two integer costs; two instances are equal only when both costs
 * match.
 */
package com.drabeza.core.bean

import java.io.Serializable

data class UnlockChapterConfig(
    val bonusCost: Int,
    val coinCost: Int
):Serializable
