package com.mirotro.temper.bean

import java.io.Serializable

/**
 * 媒体库
 *  mediaPhotoId  图片ID
 *  mediaVideoId  视频ID
 *  mediaVoiceId  语音ID
 *
 *  takePhoto 能否拍照
 */
data class Ext(
        val mediaPhotoId: String,
        val mediaVideoId: String,
        var mediaVoiceId: String,
        val realAtes: Int,
        val takePhoto: Int,
        val takeVideo: Int,
        val takeVoice: Int,
        val type: Int
) : Serializable
