/*
 * Immutable Serializable value record of three integer gap settings and four boolean show flags;
 * as a data class, two instances are equal when all seven fields match.
 */
package com.drabeza.core.bean

import java.io.Serializable

data class AdConfig(
    val adGapSeconds: Int,
    val bannerShow: Boolean,
    val interAdGap: Int,
    val interShow: Boolean,
    val nativeAdGap: Int,
    val nativeShow: Boolean,
    val splashShow: Boolean
):Serializable
