/*
 * Screen model that opens PictureSelector's gallery for picking images.
 */
package com.mirotro.temper.vm

import android.app.Activity
import android.content.Context

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.databinding.ActivityAddfirstidearBinding
import com.mirotro.temper.utils.image.GlideEngine

class AddFirstIdearVm : BaseViewModel() {
    var ct: Context? = null
    var binding: ActivityAddfirstidearBinding? = null

    fun openPic(activity: Activity, maxSelectNum: Int) {
        // Only images are listed, at most maxSelectNum can be picked and each is compressed; Glide
        // renders the thumbnails, and the selection returns to the activity's onActivityResult
        // under PictureConfig.CHOOSE_REQUEST, which the caller must match.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .isCompress(true)// 压缩图片
            .isWeChatStyle(true)
            .maxSelectNum(maxSelectNum)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }
}
