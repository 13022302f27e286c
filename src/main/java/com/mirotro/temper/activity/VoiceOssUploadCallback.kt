/*
 * Last step of voice sending. After the audio reaches OSS, it closes the loading indicator and
 * sends the voice message through the IM utility, reusing the local message's id. If the upload
 * fails, it only closes the indicator and shows a toast.
 */
package com.mirotro.temper.activity

import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.App
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.ToastUtils
import kotlin.jvm.internal.Ref
import sdk.xinleim.roomdata.MessageContentData

class VoiceOssUploadCallback(
    private val activity: QuicklyChatAcivity,
    private val messageContentData2: MessageContentData?,
    private val extStr: Ref.ObjectRef<String>
) : OssUtils.IOssCallBack {

    override fun success(url: String) {
        activity.dismissLoading()
        Out.out("声音上传成功：$url")
        val localmsgId = messageContentData2!!.localmsgId
        Out.out("msdaa==$localmsgId")
        // localmsgId must parse as a Long and the activity's voicetime as an Int, or the send
        // throws.
        val msd = java.lang.Long.parseLong(localmsgId)
        Out.out("msd==$msd")
        App.instance.xinleImUitls!!.sendVoiceMessage(
            msd,
            activity.chatCid,
            App.instance.baseConfig?.cdnAddress + url, activity.voicePath, Integer.parseInt(
                activity.voicetime
            ), extStr.element
        )
    }

    override fun failure() {
        activity.dismissLoading()
        ToastUtils.showShort("上传失败")
    }

    override fun progress(progress: Int) {}
}
