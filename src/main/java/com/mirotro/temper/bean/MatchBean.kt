/*
 * Holds one matched user's profile data; only mood and city are var, so they can change after
 * construction.
 */
package com.mirotro.temper.bean

data class MatchBean(
    val age: Int,
    val attractiveness: String,
    val avatar: String,
    val chatCid: String,
    val distance: Int,
    val isOnline: Int,
    val likeCount: Int,
    val match: Int,
    var mood: MyMoodOrWanna,
    val nickname: String,
    val sex: Int,
    val userId: String,
    val wanna: MyMoodOrWanna,
    var city : String,
)
