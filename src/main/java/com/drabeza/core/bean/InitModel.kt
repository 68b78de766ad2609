/*
 * Serializable aggregate of four sections, each nullable, so every reader must handle a missing
 * section.
 */
package com.drabeza.core.bean

import java.io.Serializable

data class InitModel(
    val adConfig: AdConfig?,
    val config: Config?,
    val splash: Splash?,
    val unlockChapterConfig: UnlockChapterConfig?
):Serializable
