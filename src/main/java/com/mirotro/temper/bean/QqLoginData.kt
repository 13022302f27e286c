package com.mirotro.temper.bean

/**
 * The fields read from ShareSDK's exported platform data after a QQ / WeChat authorisation.
 */
data class QqLoginData(var userID: String = "", var unionid: String = "")
