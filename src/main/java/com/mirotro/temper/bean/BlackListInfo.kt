/*
 * Per-user entry with profile, electricity and chatCid strings, all non-null.
 */
package com.mirotro.temper.bean

data class BlackListInfo(
    var userId:String,
    var nickname:String,
    var avatar:String,
    var sex:String,
    var electricity:String,
    var chatCid:String,



)
