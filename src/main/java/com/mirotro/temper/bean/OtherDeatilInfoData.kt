/*
 * Holds another user's profile as a plain data record: five Int fields, two lists of
 * MyMoodOrWanna, and every other value as a String, including counts and age.
 */
package com.mirotro.temper.bean

/**
 * Each of the 26 properties is a var without a default, so every one must be passed at
 * construction, and copy() shares the same mood and wanna lists.
 */
data class OtherDeatilInfoData(
    var distance: Int,
    var isOnline: Int,
    var favorability: Int,
    var relationship: Int,
    var chatStatus: Int,
    var match: String,
    var account: String,
    var nickname: String,
    var birthday: String,
    var avatar: String,
    var ideaCount: String,
    var sex: String,
    var mood: List<MyMoodOrWanna>,
    var wanna: List<MyMoodOrWanna>,
    var electricity: String,
    var attractiveCount: String,
    var likeCount: String,
    var starCount: String,
    var attractiveness: String, //(吸引力)
    var userId: String,
    var age: String,
    var attractiveMeCount: String,
    var commentCount: String,
    var city: String,
    var chatCid: String,
    var userType: String
)
