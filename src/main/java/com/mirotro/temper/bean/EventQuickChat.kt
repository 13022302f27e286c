package com.mirotro.temper.bean

/**
 * 找Ta聊的数据模型
 */
data class EventQuickChat(
    var nickname:String,
    var avatar:String,
    var userId:String,
    var chatId:String
)
