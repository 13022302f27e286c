/*
 * Bridges an OssUtils upload to ChatAcivityVideoCoverCallback and reads the Ref holders only when
 * a callback arrives.
 */
package com.mirotro.temper.activity

import android.graphics.Bitmap
import com.luck.picture.lib.entity.LocalMedia
import com.mirotro.a30seconds.utils.oss.OssUtils
import kotlin.jvm.internal.Ref

/**上传视频封面图片回调: reads the Ref holders when the upload ends, then does what ChatAcivityVideoCoverCallback does*/
class ChatAcivityUploadCallback(
    private val activity: ChatAcivity,
    private val e: LocalMedia,
    private val bitmap: Bitmap,
    private val vedioTime: Ref.IntRef,
    private val extStr: Ref.ObjectRef<String>
) : OssUtils.IOssCallBack {
    /**
     * A fresh instance is built on each call, so any values put into vedioTime or extStr after
     * construction are the ones used.
     */
    private fun cover() = ChatAcivityVideoCoverCallback(activity, e, bitmap, vedioTime.element, extStr.element)

    override fun progress(progress: Int) = cover().progress(progress)

    override fun success(url: String) = cover().success(url)

    override fun failure() = cover().failure()
}
