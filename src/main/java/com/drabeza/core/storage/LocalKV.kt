/*
 * Device id, first-install flag and update time, all kept in TPS's default space.
 */
package com.drabeza.core.storage

/**
 * 设备本地信息
 */
object LocalKV {

    var deviceId: String
        get() = TPS.get("device_id", "")
        set(value) = TPS.set("device_id", value)

    /**
     * 首次安装：第一次询问时为 true，之后为 false
     */
    fun isFirstInstall(): Boolean {
        val first = TPS.get("first_install", true)
        // The first call finds no key and gets true, then stores false, so every later call
        // returns false.
        if (first) TPS.set("first_install", false)
        return first
    }

    fun getUpdateTime(): Long = TPS.get("update_time", 0L)

    fun setUpdateTime(time: Long) = TPS.set("update_time", time)
}
