package com.mirotro.temper.bean

/**
 * 升级信息
 */
data class UpdateInfo(
    var version:String,
    var content: String,
    var downloadUrl: String,
    var download: DownLoadUrls,
    var mandatoryUpdate: String,
    var canUpgrade: String
)
