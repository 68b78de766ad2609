/*
 * Bundles a user's profile, VIP status, balances and session token into one value object.
 */
package com.drabeza.core.bean

import java.io.Serializable

/**
 * Only vipExpire and isVisitor are var; Serializable lets instances pass through Java
 * serialization.
 */
data class UserInfoModel(
    val avatar: String,
    val award: Award,
    val gender: Int,
    val inviteCode: String,
    val isVip: Boolean,
    val nickname: String,
    val token: String,
    val userId: Int,
    var vipExpire: Long,
    val awardBonus: Int,
    val isRegister: Boolean,
    val coin: Int,
    val bonus: Int,
    val birthday: String,
    val email: String,
    val emailRegister: Boolean,
    var isVisitor: Boolean
) : Serializable
