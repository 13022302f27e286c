/*
 * Shows an incoming flash-chat request parsed from the "data" extra as JSON into a SendMsgExtBean,
 * and showFlashChatDialog fills avatar, sex icon, age, name, distance, opinion count and match
 * percent from its business.data. A 60-second CountDownTimer rewrites the accept button text each
 * second and closes the screen when it runs out. Tapping that button opens QuicklyChatAcivity with
 * the chat ids, name, time bounds and the isover extra, then finishes.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import com.alibaba.fastjson.JSON
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.bumptech.glide.Glide
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity2
import com.mirotro.temper.bean.SendMsgExtBean
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.ActivityFlashchatrequestBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.vm.FlashChatDialogVm

class DialogFlashChatRequestInfoActivity : BaseActivity2<FlashChatDialogVm, ActivityFlashchatrequestBinding>() {
    lateinit var timer: CountDownTimer
    var sext: SendMsgExtBean? = null

    var isover = 0
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        sext = JSON.parseObject(intent.getStringExtra("data"), SendMsgExtBean::class.java)
        showFlashChatDialog(sext!!)

        timer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer seconds left, so 59,400 ms shows 59.
                mBinding.txJieshouchat.text = (millisUntilFinished / 1000).toString() + "秒,和他聊聊"
            }

            override fun onFinish() {
                finish()
            }
        }

        // Defaults to 0 when absent and is only passed on to the chat screen.
        isover = intent.getIntExtra("isover", 0)
        timer.start()
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        // timer is lateinit, so if the activity is destroyed before initData assigns it, the
        // access throws and the catch swallows that.
        try {
            timer.cancel()
        } catch (e: Exception) {
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)

        CustomBuriedPoint.event(PointInfo.LIGHT_ACCEPT)
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding.rlC.setOnClickListener {

        }
        mBinding.ivXx.setOnClickListener {

            mViewModel.dozhuxiao()
        }
        mBinding.txJieshouchat.setOnClickListener {
            CustomBuriedPoint.event(PointInfo.LIGHT_START)
            startActivity(Intent(mContext, QuicklyChatAcivity::class.java)
                .putExtra("chatCid", sext!!.business.data.chatCid)
                .putExtra("chatUid", sext!!.business.data.userId)
                .putExtra("chatUname", sext!!.business.data.nickname)
                .putExtra("endtime", sext!!.business.data.expiredTime)
                .putExtra("starttime", sext!!.business.data.startTime)
                .putExtra("isover", isover))
            // Closing the request screen after launching the chat keeps it from showing again on
            // back.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * 展示闪聊弹窗信息
     */
    fun showFlashChatDialog(smext: SendMsgExtBean) {
        var headUrl = smext.business.data.avatar
        // Relative paths get the configured CDN prefix, so "/a.jpg" becomes cdnAddress + "/a.jpg";
        // anything starting with http, including https, is used as is.
        if (!headUrl.startsWith("http")) {
            headUrl = App.app!!.baseConfig!!.cdnAddress + headUrl
        }
        Glide.with(mContext).load(headUrl).into(mBinding.ivHead)
        // Sex codes "1" and "2" pick their icons; any other value falls back to sex_other.
        if (smext.business.data.sex.equals("1")) {
            mBinding.ivSex.setBackgroundResource(R.drawable.sex_boy)
        } else if (smext.business.data.sex.equals("2")) {
            mBinding.ivSex.setBackgroundResource(R.drawable.sex_girl)
        } else {
            mBinding.ivSex.setBackgroundResource(R.drawable.sex_other)
        }
        mBinding.txAge.setText(smext.business.data.age)
        mBinding.txName.setText(smext.business.data.nickname+"，")

        mBinding.txJuli.setText("≤" + Out.getDistanceStr(smext.business.data.distance.toInt()))
        mBinding.txIdercount.setText(smext.business.data.opinionCount + "个想法")
        mBinding.txPpd.setText("匹配度  " + smext.business.data.match + "%")
        // A view keeps a single click listener, so this handler and the one set in initListener
        // replace each other, and whichever is assigned later is the one that runs.
        mBinding.ivXx.setOnClickListener {
            finish()
        }
    }
}
