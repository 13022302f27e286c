/*
 * Shows a share card for one IdeaListBean and lets the user save it, send it in-app, or post it to
 * WeChat, WeChat Moments or Weibo. initData must run first: it stores the bean, fills the card,
 * draws the QR code and wires every button. Each button renders llShareContent to a bitmap at
 * click time, so the image matches what is on screen. Third-party posts go through shareThird,
 * whose ShareSDK callback reports success to commVM with a per-platform type.
 */
package com.mirotro.temper.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.activity.ShareLastChatActivity
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.QrCodeUtil
import com.mirotro.temper.utils.SimpleUtils
import com.mirotro.temper.utils.ToastUtils
import com.mirotro.temper.utils.image.GlideUtils
import com.mirotro.temper.vm.CommVM

import java.io.File

class ShareIdeaDialog(mContext: Context) : Dialog(mContext, R.style.dialog_not_title) {
    var mContext: Context = mContext
    /**
     * Set only by initData; a success callback from shareThird reads bean.id, so one that arrives
     * before initData would throw.
     */
    lateinit var bean: IdeaListBean

    var commVM = CommVM()

    init {
        setContentView(R.layout.dialog_idea_share)
    }

    fun initData(bean: IdeaListBean) {
        this.bean = bean
        val ivAvatar = findViewById<ImageView>(R.id.iv_avatar)
        val ivCover = findViewById<ImageView>(R.id.iv_cover)
        val ivSex = findViewById<ImageFilterView>(R.id.iv_sex)
        val ivCode = findViewById<ImageFilterView>(R.id.iv_code)
        val ivTemper = findViewById<ImageView>(R.id.iv_temper)
        val ivPlayer = findViewById<ImageView>(R.id.iv_player)
        val ivWc = findViewById<ImageView>(R.id.iv_wc)
        val ivWcp = findViewById<ImageView>(R.id.iv_wcp)
        val ivWb = findViewById<ImageView>(R.id.iv_wb)
        val tvNickname = findViewById<TextView>(R.id.tv_nickname)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvSave = findViewById<TextView>(R.id.tv_save)
        val llShareContent = findViewById<View>(R.id.ll_share_content)

        // Null or blank content hides the text view, e.g. "  " hides it, while "hi" leaves the
        // layout's visibility as it is.
        if (bean.content.isNullOrBlank()) {
            tvContent.visibility = View.GONE
        }
        tvContent.text = bean.content
        bean.author?.let {
            GlideUtils.showAvatar(ivAvatar, it.avatar)
            // Sex codes "1" and "2" pick the two gendered icons; any other value, including null,
            // falls back to the generic icon.
            when (it.sex) {
                "1" -> {
                    ivSex.setImageResource(R.drawable.ic_attract_man)
                }
                "2" -> {
                    ivSex.setImageResource(R.drawable.ic_attract_woman)
                }
                else -> {
                    ivSex.setImageResource(R.drawable.ic_attract_sex)
                }
            }
            tvNickname.text = it.nickname
            // mediasType 1 hides the play badge and any other type shows it; this runs only when
            // author is non-null.
            if (bean.mediasType == 1) {
                ivPlayer.visibility = View.GONE
            } else {
                ivPlayer.visibility = View.VISIBLE
            }
            // The cover is the first media entry, if any, and loads only when author is present.
            bean.medias.firstOrNull()?.let { m -> GlideUtils.showVideoCover(ivCover, m.path) }
        }

        // The file name is "share" plus the current epoch milliseconds. The dialog closes whether
        // or not the save worked, and only a non-null result shows the toast.
        tvSave.setOnClickListener {
            val saved = SimpleUtils.saveBitmapToSdCard(
                mContext,
                SimpleUtils.getCacheBitmapFromView(llShareContent),
                "share${System.currentTimeMillis()}"
            )
            dismiss()
            if (saved != null) ToastUtils.showShort("保存成功")
        }

        // In-app send saves the snapshot to the album, then passes its path and pixel width and
        // height, as strings, to ShareLastChatActivity.
        ivTemper.setOnClickListener {
            CustomBuriedPoint.event(PointInfo.IDEA_SEND)
            val bitmap: Bitmap = SimpleUtils.getCacheBitmapFromView(llShareContent)
            // A null save result stops the handler here, leaving the dialog open and reporting
            // nothing.
            val file: File = SimpleUtils.save2Album2(mContext, bitmap) ?: return@setOnClickListener
            context.startActivity(
                Intent(mContext, ShareLastChatActivity::class.java)
                    .putExtra("filepath", file.absolutePath)
                    .putExtra("fwidth", bitmap.width.toString())
                    .putExtra("fheight", bitmap.height.toString())
            )
            dismiss()
            // Type 1 is reported right after the activity starts, without waiting for any result
            // from it.
            commVM.doShareSuccess(bean.id, 1)
        }
        // Each third-party button logs the event and dismisses right after handing off to the SDK;
        // success is reported later from shareThird's callback.
        ivWc.setOnClickListener {
            val type = Wechat.NAME
            shareThird(type, SimpleUtils.getCacheBitmapFromView(llShareContent))
            CustomBuriedPoint.event(PointInfo.IDEA_SHARE)
            dismiss()
        }
        ivWcp.setOnClickListener {
            val type = WechatMoments.NAME
            shareThird(type, SimpleUtils.getCacheBitmapFromView(llShareContent))
            CustomBuriedPoint.event(PointInfo.IDEA_SHARE)
            dismiss()
        }
        ivWb.setOnClickListener {
            val type = SinaWeibo.NAME
            shareThird(type, SimpleUtils.getCacheBitmapFromView(llShareContent))
            CustomBuriedPoint.event(PointInfo.IDEA_SHARE)
            dismiss()
        }

        // Width and height both come from dp_50 in pixels; the encoded text is the official
        // download page, which is null when baseConfig or its fields are missing.
        val qrCodeBitmap = QrCodeUtil.createQRImage(
            App.instance.baseConfig?.officialDownloadPage?.official,
            context.resources.getDimension(R.dimen.dp_50).toInt(),
            context.resources.getDimension(R.dimen.dp_50).toInt(),
            null
        )
        ivCode.setImageBitmap(qrCodeBitmap)
    }

    /**
     * fxpt is a ShareSDK platform name such as Wechat.NAME; bitmap1 is sent as raw image data.
     */
    fun shareThird(fxpt: String, bitmap1: Bitmap) {
        val sp = Platform.ShareParams()
        // Image-share fields are filled only for platforms other than QQ.NAME and QZone.NAME.
        if (fxpt != QQ.NAME && fxpt != QZone.NAME) {
            sp.setTitle("  ")
            sp.setTitleUrl("")  // 标题的超链接
            sp.setText("")
            sp.setUrl("")
            sp.setSiteUrl("")
            sp.shareType = Platform.SHARE_IMAGE
            sp.imageData = bitmap1
        }

        val plat = ShareSDK.getPlatform(fxpt)
        plat.platformActionListener = object : PlatformActionListener {
            override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                Out.out("失败的回调：" + throwable?.message)
            }

            // Platforms other than the three listed still dismiss and toast but report nothing to
            // commVM.
            override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                when (platform!!.name) {
                    Wechat.NAME -> {
                        commVM.doShareSuccess(bean.id, 2)
                    }
                    WechatMoments.NAME -> {
                        commVM.doShareSuccess(bean.id, 3)
                    }
                    SinaWeibo.NAME -> {
                        commVM.doShareSuccess(bean.id, 5)
                    }
                }
                Out.out("成功的回调")
                dismiss()
                Out.toastShort(mContext, "分享成功！")
            }

            // Cancel only toasts; when the share was started from a button, the dialog is already
            // dismissed.
            override fun onCancel(platform: Platform?, action: Int) {
                Out.toastShort(mContext, "操作取消！")
            }
        }
        // 执行图文分享
        plat.share(sp)
    }
}
