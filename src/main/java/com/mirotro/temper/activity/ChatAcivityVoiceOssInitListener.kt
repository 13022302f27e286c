/*
 * Once OSS initialisation succeeds, uploads the file at activity.voicePath under the audio/
 * prefix. It passes the pre-sent message and ext string to ChatAcivityVoiceUploadCallback, which
 * sends the final voice message.
 */
package com.mirotro.temper.activity

import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.comm.OnOssInitSucessListener
import sdk.xinleim.roomdata.MessageContentData

/**OSS初始化成功后上传语音文件*/
class ChatAcivityVoiceOssInitListener(
    private val activity: ChatAcivity,
    private val messageContentData2: MessageContentData?,
    private val extStr: String?
) : OnOssInitSucessListener() {
    override fun initSucess() {
        super.initSucess()
        OssUtils.getInstance(). uploadByPath("audio/",
            activity. voicePath,
            ChatAcivityVoiceUploadCallback(activity, messageContentData2, extStr))
    }
}
