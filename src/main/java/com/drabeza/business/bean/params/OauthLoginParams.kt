/*
 * Holds a required string code together with an integer source value.
 */
package com.drabeza.business.bean.params

data class OauthLoginParams(val code: String, val source: Int)
