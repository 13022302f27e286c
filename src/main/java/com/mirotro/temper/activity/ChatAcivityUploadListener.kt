/*
 * Once OSS initialisation reports success, uploads the given file under the "img/" prefix and
 * passes the activity, media item, bitmap and both shared refs to ChatAcivityUploadCallback for
 * the upload result.
 */
package com.mirotro.temper.activity

import android.graphics.Bitmap
import com.luck.picture.lib.entity.LocalMedia
import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.comm.OnOssInitSucessListener
import java.io.File
import kotlin.jvm.internal.Ref

class ChatAcivityUploadListener(val file: File, val activity: ChatAcivity, val e: LocalMedia, val bitmap: Bitmap, val vedioTime: Ref.IntRef, val extStr: Ref.ObjectRef<String>) : OnOssInitSucessListener() {

    override fun initSucess() {
        super.initSucess()
        OssUtils.getInstance().uploadByPath("img/", file.path, ChatAcivityUploadCallback(activity, e, bitmap, vedioTime, extStr))
    }

}
