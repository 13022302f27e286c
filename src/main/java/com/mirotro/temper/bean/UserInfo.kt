package com.mirotro.temper.bean

/**
 * 用户信息
 */
data class UserInfo(
    val avatar: String,
    val nickname: String,
    val userId: String
)
