/*
 * Holds one user's profile, where every field is a String except mood and wanna, which are lists
 * of MyMoodOrWanna.
 */
package com.mirotro.temper.bean

/**
 * Counts and age are Strings, so parse them before doing arithmetic, and no field is nullable or
 * has a default.
 */
data class UserDeatilInfoData(
    //account
    var account: String,
    //nickname
    var nickname: String,
    //birthday
    var birthday: String,
    //avatar
    var avatar: String,
    var ideaCount: String,
    var sex: String,
    var mood: List<MyMoodOrWanna>,
    var wanna: List<MyMoodOrWanna>,
    var electricity: String,
    var attractiveCount: String,
    var likeCount: String,
    var starCount: String,
    var attractiveness: String,
    var userId: String,
    var age: String,
    var attractiveMeCount: String,
    var commentCount: String,
    //city
    var city: String,
    var isExamination: String,
    var chatCid: String
)
