/*
 * Describes one user in AttractListBean's list; only attractness and relationship are var, so they
 * can change in place.
 */
package com.mirotro.temper.bean

data class AttractUserInfoBean(
    var attractness: String,
    val avatar: String,
    val chatCid: String,
    val isOnline: Int,
    val nickname: String,
    var relationship: Int,
    val sex: String,
    val userId: String
)
