/*
 * Receives the result of uploading the video file to OSS. On success it prefixes the CDN address
 * to the returned path. It then sends the video info for the pre-sent message, identified by its
 * localmsgId as a Long, with its thumbnail, size, duration and the view model's ext user info.
 * Failure hides loading and shows a toast.
 */
package com.mirotro.temper.activity

import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.App
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.ToastUtils
import sdk.xinleim.roomdata.MessageContentData

/**视频内容上传监听*/
class ChatAcivityVideoUploadCallback(
    private val activity: ChatAcivity,
    private val messageContentData2: MessageContentData?,
    private val vedioTime: Int
) : OssUtils.IOssCallBack {
    override fun progress(progress: Int) {
        Out.out("视频上传进度：" + progress)
    }

    override fun success(url: String) {
        activity. dismissLoading()
        Out.out("视频内容上传成功：" + url)
        val path = App.getInstance().baseConfig?.cdnAddress + url
        val msgid=messageContentData2!!.localmsgId
        val extUserInfo = activity.mViewModel.getExtUserInfo()
        val s2=msgid.toLong()
        Out.out("s2=="+s2)
        App.getInstance().xinleImUitls!!.sendVedioInfo(
            s2,
            activity.chatCid, messageContentData2.thumbnail, path, messageContentData2.width, messageContentData2.height, vedioTime, extUserInfo)
    }

    override fun failure() {
        activity. dismissLoading()
        ToastUtils.showShort("上传失败")
    }
}
