/*
 * Compile-time HTTP constants: connect, write and read timeouts plus response status codes.
 */
package com.drabeza.net.constants

object HttpConfig {
    //HTTP定义
    /**
     * 设置超时时间
     */
    const val connectTimeout = 15L
    const val writeTimeout = 20L
    const val readTimeout = 10L

    /**
     * 请求status code
     */
    const val CODE_SUCCESS_200 = 200
    /**
     * Two separate success codes exist, 200 and 0.
     */
    const val CODE_SUCCESS_0 = 0
    const val PARSE_ERROR = 300
}
