/*
 * Holds a signed-in user's profile, balances and session tokens as one record that Java
 * serialization can carry whole.
 */
package com.mirotro.temper.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills isBindPhone from the key build. createTime and CreateTime differ only by case, so
 * they stay separate properties.
 */
data class LoginBean(
    var nickName: String,
    var idCode: String,
    var account: String,
    var token: String,
    var refreshToken: String,
    var sex: String,
    var headimg: String,
    var birthYear: String,
    var birthMonth: String,
    var birthDay: String,
    var age: String,
    var region: String,
    var diamond: String,
    var goldCoin: String,
    var credit: String,
    var vip: String,
    var vipTime: String,
    var createTime: Long,
    var updateTime: Long,
    var CreateTime: String,
    var UpdateTime: String,
    @SerializedName("build")
    var isBindPhone: Int,
    var ext: Ext
):Serializable
