/*
 * Receives the result of uploading a video's cover image to OSS. On success it prefixes the
 * configured CDN address to the cover URL. It then pre-sends a video message with that cover, the
 * local video path and the bitmap's size. ChatAcivityVideoSendListener continues the flow from
 * there.
 */
package com.mirotro.temper.activity

import android.graphics.Bitmap
import com.luck.picture.lib.entity.LocalMedia
import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.App
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.ToastUtils

/**上传视频封面图片回调*/
class ChatAcivityVideoCoverCallback(
    private val activity: ChatAcivity,
    private val e: LocalMedia,
    private val bitmap: Bitmap?,
    private val vedioTime: Int,
    private val extStr: String?
) : OssUtils.IOssCallBack {
    override fun progress(progress: Int) {
        Out.out("上传封面图片进度：" + progress)
    }

    override fun success(url: String) {
        activity. dismissLoading()
        Out.out("视频封面图片上传成功：" + url)
        val path = App.getInstance().baseConfig?.cdnAddress + url
        Out.out("视频封面路径==" + path)
        App.getInstance().xinleImUitls!!.sendYufaImgOrVedio(
            activity.chatCid,
            path,
            e.path,
            bitmap!!.width,
            bitmap.height,
            vedioTime,
            extStr,
            ChatAcivityVideoSendListener(activity, e, vedioTime),
            5
        )
    }

    override fun failure() {
        activity.  dismissLoading()
        ToastUtils.showShort("上传失败")
    }

}
