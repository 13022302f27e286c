/*
 * Groups configuration values: mood and wanna lists, force-attract costs, cost amounts stored as
 * strings, a CDN address, system time and nested protocol, chat and download-page settings.
 */
package com.mirotro.temper.bean

data class ConfigInfo(
    val moodList: List<MyMoodOrWanna>,
    val wannaList: List<MyMoodOrWanna>,
    val forceAttractCostList: List<ForceAttractCost>,
    val resetFlashChatExpiredCost:String,
    var cdnAddress: String,
    var startFlashChatCost: String,
    var sysTime: Long,
    var protocol: Protocol,
    var chat: ChatConfig,
    var officialDownloadPage: DownPage,
    var invitationPunchInRange: String,
)
