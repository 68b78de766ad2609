/*
 * Integer response status codes, with zero meaning success and seven-digit values naming specific
 * errors.
 */
package com.drabeza.core.constant

/**
 * 说明: 状态码
 */
object HttpCons {
    // 成功
    const val SUCCESS = 0

    // 密码错误
    const val WRONG_PASSWORD = 1001001
    /**
     * Second password-error code, distinct from WRONG_PASSWORD.
     */
    const val WRONG_PASSWORD1 = 1001003

    // 验证码错误
    const val WRONG_VERIFY_CODE = 1001004

    // 邮箱格式错误
    const val WRONG_EMAIL_FORMAT = 1002004

    // 国内IP
    const val RESPONSE_CODE_IS_CHINA_IP = 1002004

    // 发送邮箱注册
    const val RESPONSE_CODE_EMAIL_VERIFY = 1008009
}
