/*
 * Turns a CalculationResultData, received in the "data" extra, into a shareable card: the same
 * texts and avatar rows as the result screen, plus a QR code for the official download page from
 * the app config. Tapping ivG captures the scroll view as a bitmap and picks a route from the
 * "type" extra. Types 1 to 3 go to a ShareSDK platform, and type 4 saves the image to the album
 * and opens ShareLastChatActivity. A finished or cancelled ShareSDK share, or a result of 87 from
 * ShareLastChatActivity, sets result 188 and finishes, which tells the caller to close as well.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.widget.LinearLayout
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.CalculationResultData
import com.mirotro.temper.databinding.ActivitycalculationinappresultshareBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.QrCodeUtil
import com.mirotro.temper.utils.SimpleUtils
import com.mirotro.temper.view.PersonHeadView
import com.mirotro.temper.vm.CalculationResultVm
import java.util.HashMap

class CalculationResultInAppShowActivity : BaseActivity<CalculationResultVm, ActivitycalculationinappresultshareBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val asset = assets
        val typeFace = Typeface.createFromAsset(asset, "fonts/zitiw03.ttf")
        val typeFace2 = Typeface.createFromAsset(asset, "fonts/zitiw05.ttf")
        mBinding.tx1.typeface = typeFace2
        mBinding.txNowwant.typeface = typeFace2
        mBinding.txPipei.typeface = typeFace2
        mBinding.txXsd.typeface = typeFace2
        mBinding.txCalculationcontent.typeface = typeFace
        mBinding.txCalculationtittle.typeface = typeFace
        mBinding.txName.text = App.instance.userDetailInfo?.nickname
        val url = App.instance.baseConfig?.officialDownloadPage?.official
        // Width and height of the QR bitmap both come from the dp_50 dimension resource, converted
        // to pixels and truncated to Int.
        mBinding.ivewm.setImageBitmap(QrCodeUtil.createQRImage(url, mContext.resources.getDimension(R.dimen.dp_50).toInt(), mContext.resources.getDimension(R.dimen.dp_50).toInt(), null))
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
    }

    override fun initView() {
        super.initView()
    }

    /**
     * Share channel from the "type" extra. The default is -1, which matches no branch in the ivG
     * listener, so a tap then does nothing.
     */
    var flagsharetype = -1
    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        mViewModel.ct = mContext
        flagsharetype = intent.getIntExtra("type", -1)
        // The caller puts its cdata under "data", and the fields below are read from it directly.
        val it = intent.getSerializableExtra("data") as CalculationResultData
        mBinding.txNowwant.text = it?.realWanna
        mBinding.txCalculationtittle.text = it?.appraisal
        mBinding.txCalculationcontent.text = it?.appraisalDesc
        mBinding.txXsd.text = "有${it?.samePoint}%的人和你相同"
        mBinding.txPipei.text = "有${it?.matchPoint}%的人和你相配"
        try {
            csid = it.id
            Out.out("回来了吗AAA==${csid}")

        } catch (e: Exception) {
        }
        // The first head uses default params; each later one gets a left margin converted from -18
        // dp, so the heads in llSame overlap. The loop for matchList below does the same in
        // llPipei.
        var index = 0
        for (x in it.sameList) {
            if (index == 0) {
                mBinding.llSame.addView(PersonHeadView(mContext, x))

            } else {
                val iv = PersonHeadView(mContext, x)
                val ll = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                ll.setMargins(Out.dip2px(mContext, -18), 0, 0, 0)
                iv.layoutParams = ll
                mBinding.llSame.addView(iv)
            }
            index++
        }
        var index2 = 0
        for (x in it.matchList) {
            if (index2 == 0) {
                mBinding.llPipei.addView(PersonHeadView(mContext, x))
            } else {
                val iv = PersonHeadView(mContext, x)
                val ll = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                ll.setMargins(Out.dip2px(mContext, -18), 0, 0, 0)
                iv.layoutParams = ll
                mBinding.llPipei.addView(iv)
            }
            index2++
        }
    }

    lateinit var csid: String
    var flagsex = -1
    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding.ivX.setOnClickListener { finish() }
        mBinding.ivG.setOnClickListener {
            // The bitmap is taken from the scroll view sclv, so it includes the QR code and avatar
            // rows laid out in initValue. It is used both for the platform shares and for the
            // saved image.
            val bitmap = SimpleUtils.shotScrollView(mBinding.sclv)
            if (flagsharetype == 1) {
                Out.toastShort(mContext, "正在启动微信..")
                shareThird(cn.sharesdk.wechat.friends.Wechat.NAME, bitmap)
            }
            if (flagsharetype == 2) {
                Out.toastShort(mContext, "正在启动微信..")
                shareThird(cn.sharesdk.wechat.moments.WechatMoments.NAME, bitmap)
            }
            if (flagsharetype == 3) {
                Out.out("执行新浪微博分享111")
                Out.toastShort(mContext, "正在启动新浪微博..")
                shareThird(cn.sharesdk.sina.weibo.SinaWeibo.NAME, bitmap)
            }
            if (flagsharetype == 4) {
                // save2Album2 returns the saved file or null. On null the tap ends with no
                // navigation. Width and height are passed as strings, and request code 102 leads
                // to the 87 check in onActivityResult.
                val filep = SimpleUtils.save2Album2(mContext, bitmap) ?: return@setOnClickListener
                startActivityForResult(Intent(mContext, ShareLastChatActivity::class.java)
                        .putExtra("filepath", filep.absolutePath)
                        .putExtra("fwidth", "${bitmap.width}")
                        .putExtra("fheight", "${bitmap.height}"), 102)
            }
        }
    }

    /**
     * Builds the share parameters for the named ShareSDK platform and starts the share. The QQ and
     * QZone names leave the params unset. Every other name sends an image-only share of bitmap1,
     * with a two-space title and empty text and URL fields.
     */
    fun shareThird(fxpt: String, bitmap1: Bitmap) {


        val sp = Platform.ShareParams()

        if (fxpt.equals(cn.sharesdk.tencent.qq.QQ.NAME) || fxpt.equals(cn.sharesdk.tencent.qzone.QZone.NAME)) {

        } else {
            sp.setTitle("  ")
            sp.setTitleUrl("")
            sp.setText("")
            sp.setUrl("")
            sp.setSiteUrl("")
            sp.setShareType(Platform.SHARE_IMAGE)
            sp.setImageData(bitmap1)
        }
        val platform = ShareSDK.getPlatform(fxpt)
        // Complete and cancel both set 188 and finish, so the caller closes too. Error only logs
        // the message and leaves this screen open, so the user can try again.
        platform.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
                Out.out("成功的回调")
                setResult(188)
                finish()
                Out.toastShort(mContext, "分享成功！")
            }

            override fun onCancel(platform: Platform?, i: Int) {
                setResult(188)
                finish()
                Out.toastShort(mContext, "操作取消！")
            }

            override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                Out.out("失败的回调：${throwable?.message}")
            }
        })
        platform.share(sp)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result of 87 is turned into 188 for the caller before this screen closes, so all three
        // screens unwind together. The request code is not checked.
        if (resultCode == 87) {
            setResult(188)
            finish()
        }
    }
}
