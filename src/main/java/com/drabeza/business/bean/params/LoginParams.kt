/*
 * Groups email, emailCode and password, all three required non-null strings.
 */
package com.drabeza.business.bean.params

data class LoginParams(val email: String, val emailCode: String, val password: String)
