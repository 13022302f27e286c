/*
 * Carries a user id, a token pair and an Int isRegister, all mutable.
 */
package com.mirotro.temper.bean

data class LoginInfo(
    var userId: String,
    var token: String,
    var refreshToken: String,
    var isRegister: Int
)
