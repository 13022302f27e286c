/*
 * Groups three strings, logOut, privacy and userAgreement, as one immutable value.
 */
package com.mirotro.temper.bean

data class Protocol(
    val logOut: String,
    val privacy: String,
    val userAgreement: String
)
