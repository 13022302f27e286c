/*
 * Serializable author record; only relationship and account can be reassigned, and isOnline is an
 * Int.
 */
package com.mirotro.temper.bean

import java.io.Serializable

data class Author(
    val attractiveness: String,
    val avatar: String,
    val chatCid: String,
    val isOnline: Int,
    val nickname: String,
    var relationship: Int,
    val sex: String,
    var account: String,
    val userId: String
) : Serializable
