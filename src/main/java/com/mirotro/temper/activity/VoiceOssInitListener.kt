/*
 * Second step of voice sending. Once OSS initialization succeeds, it uploads the file at the
 * activity's voicePath under the audio/ prefix and passes the message and extra string on to the
 * upload callback.
 */
package com.mirotro.temper.activity

import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.comm.OnOssInitSucessListener
import kotlin.jvm.internal.Ref
import sdk.xinleim.roomdata.MessageContentData

class VoiceOssInitListener(
    private val activity: QuicklyChatAcivity,
    private val messageContentData2: MessageContentData?,
    private val extStr: Ref.ObjectRef<String>
) : OnOssInitSucessListener() {
    override fun initSucess() {
        super.initSucess()
        OssUtils.instance.uploadByPath(
            "audio/",
            activity.voicePath,
            VoiceOssUploadCallback(activity, messageContentData2, extStr)
        )
    }
}
