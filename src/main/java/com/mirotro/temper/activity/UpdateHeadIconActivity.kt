/*
 * Lets the user pick a new avatar from the gallery, previews it, uploads the compressed image
 * through OssUtils, and announces the uploaded URL over EventBus. initData shows the current
 * avatar, and the update button opens PictureSelector with CHOOSE_REQUEST. onActivityResult
 * handles the chosen image. The screen closes once the upload succeeds and stays open if it fails.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity2
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.databinding.ActivityUpdateheadiconBinding
import com.mirotro.temper.utils.ToastUtils
import com.mirotro.temper.utils.image.GlideEngine
import org.greenrobot.eventbus.EventBus
import sdk.xinleim.data.MyMessageEvent

class UpdateHeadIconActivity : BaseActivity2<BaseViewModel, ActivityUpdateheadiconBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // This needs App.app and its user detail info to be non-null, because !! throws
        // NullPointerException otherwise. The loading drawable shows until the avatar arrives.
        Glide.with(mContext).load(App.app!!.getUserDetailInfo()!!.avatar).placeholder(R.drawable.loading)
            .into(mBinding.ivHead)
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)

        // Tapping rlC closes the screen without changing anything.
        mBinding.rlC.setOnClickListener {
            finish()
        }
        mBinding.ivHead.setOnClickListener {

        }

        mBinding.txUpdate.setOnClickListener {
            // The picker allows a single compressed image, which is why onActivityResult uploads
            // compressPath rather than path.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCompress(true)//是否压缩
                .isWeChatStyle(true) //是否为微信风格
                .selectionMode(PictureConfig.SINGLE)//设置模式
                .isGif(false) //是否展示gif
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

    }

    /**
     * Holds the compressed path of the latest selection, set in onActivityResult just before the
     * upload.
     */
    var imgPath: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns a different result code, so nothing happens in that case.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // CHOOSE_REQUEST is the request code passed to forResult above; REQUEST_CAMERA takes
                // the same path.
                PictureConfig.CHOOSE_REQUEST, PictureConfig.REQUEST_CAMERA -> {
                    // Single selection mode means only the first entry is used. The preview loads
                    // the original path, while the upload sends the compressed one.
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    Glide.with(mContext).load(selectList.get(0).path).into(mBinding.ivHead)

                    imgPath = selectList.get(0).compressPath

                    showLoading("上传中...")
                    // The file is uploaded under the "img/" prefix, and progress updates are
                    // ignored.
                    OssUtils.getInstance().uploadByPath("img/",imgPath,object : OssUtils.IOssCallBack{
                        override fun progress(progress: Int) {
                        }
                        override fun success(url: String) {
                            dismissLoading()
                            finish()
                            // Listeners receive "updatehead@" followed by the URL and must split
                            // on that prefix. The post still runs after finish(), since finish
                            // only schedules the close.
                            EventBus.getDefault().post(MyMessageEvent("updatehead@$url"))
                        }

                        override fun failure() {
                            // The loading dialog is dismissed on both outcomes. On failure the
                            // screen stays open, so the user can pick an image again.
                            dismissLoading()
                            ToastUtils.showShort("上传失败")
                        }
                    })
                }
            }
        }
    }
}
