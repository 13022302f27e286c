/*
 * Same fields as Media but not Serializable, for plain value use.
 */
package com.mirotro.temper.bean

data class MediaBean(
    val height: Int,
    val mediaType: Int, // 图片，视频的类型
    val path: String,
    val width: Int
)
