/*
 * Keeps the GPS_ADID string and the saved InitModel in TPS's default space. Each getter re-reads
 * and parses the whole stored JSON, and gives 0 or an empty string when nothing is stored or a
 * field is null.
 */
package com.drabeza.core.storage

import com.drabeza.core.bean.InitModel

/**
 * 启动配置（common/init）
 */
object InitConfigMMKV {

    var GPS_ADID: String
        get() = TPS.get("gps_adid", "")
        set(value) = TPS.set("gps_adid", value)

    fun updateInitConfig(model: InitModel) = TPS.set("init_config", model)

    /**
     * The cast fixes T as InitModel?, so read parses the JSON into that class.
     */
    private fun initConfig(): InitModel? = TPS.get("init_config", null as InitModel?)

    fun getUpdate(): Int = initConfig()?.config?.update ?: 0

    fun getVersion(): String = initConfig()?.config?.version ?: ""

    fun getDownloadUrl(): String = initConfig()?.config?.downloadUrl ?: ""

    fun getChangeLog(): String = initConfig()?.config?.changeLog ?: ""

    fun getInterAdGap(): Int = initConfig()?.adConfig?.interAdGap ?: 0

    fun getAdGapSeconds(): Int = initConfig()?.adConfig?.adGapSeconds ?: 0
}
