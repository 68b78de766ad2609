package com.drabeza.business.bean.response

/**
 * 加入书架获取金块
 */
data class AddBookBean(
    val awardAmount: Int,
    val awardType: Int
)
