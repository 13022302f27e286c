/*
 * Carries a user id with its token and refresh token, all read-only.
 */
package com.mirotro.temper.bean

data class LoginByThiedData(
    val userId: String,
    val token: String,
    val refreshToken: String
)
