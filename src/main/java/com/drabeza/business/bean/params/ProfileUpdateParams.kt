/*
 * Only avatar may be null; nickname, birthday and email are required strings, and gender is an
 * integer.
 */
package com.drabeza.business.bean.params

data class ProfileUpdateParams(
    val avatar: String?,
    val nickname: String,
    val gender: Int,
    val birthday: String,
    val email: String
)
