/*
 * Finishes a voice send after the audio upload. On success it sends the voice message for the
 * pre-sent message's local id, with the CDN-prefixed URL and the local path and duration taken
 * from the activity. Failure hides loading and shows a toast, and progress is ignored.
 */
package com.mirotro.temper.activity

import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.App
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.ToastUtils
import sdk.xinleim.roomdata.MessageContentData

class ChatAcivityVoiceUploadCallback(
    private val activity: ChatAcivity,
    private val messageContentData2: MessageContentData?,
    private val extStr: String?
) : OssUtils.IOssCallBack {
    override fun success(url: String) {
        activity. dismissLoading()
        Out.out("声音上传成功：" + url)
        val msdaa=messageContentData2!!.localmsgId
        Out.out("msdaa=="+msdaa)
        val msd=msdaa.toLong()
        Out.out("msd=="+msd)
        App. getInstance().xinleImUitls!!.sendVoiceMessage(msd,
            activity.chatCid,
            App.getInstance().baseConfig?.cdnAddress + url,
            activity.voicePath,
            activity.voicetime!!.toInt(),
            extStr)
    }

    override fun progress(progress: Int) {
    }

    override fun failure() {
        activity.  dismissLoading()
        ToastUtils.showShort("上传失败")
    }

}
