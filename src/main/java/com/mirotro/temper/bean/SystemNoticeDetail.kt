package com.mirotro.temper.bean

/**
 * type "0" is a plain system notice (content, images, link); other types are interactions whose
 * bizType is "5" comment, "6" forward or "7" like, by the user in bizExt. pushTime is in seconds.
 */
data class SystemNoticeDetail(
    var pushTime: String = "0",
    var type: String = "",
    var bizType: String = "",
    var bizExt: BizExtInfo? = null,
    var content: String? = null,
    var images: List<Any>? = null,
    var link: String? = null
)
