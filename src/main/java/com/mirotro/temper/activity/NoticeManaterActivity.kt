/*
 * A settings screen with three on/off switches for messages, notices and flash chat. Each switch
 * is stored in SPUtils under its prefix followed by the current user id, with 1 for on and 0 for
 * off. initData loads the three values and sets each icon. The click handlers in initListener flip
 * a value, change its icon, store it, and post a "changenoticeset" event on EventBus. Both steps
 * read App.instance.userDetailInfo with !!, so they throw if no user detail is loaded.
 */
package com.mirotro.temper.activity

import android.os.Bundle
import com.luck.picture.lib.tools.SPUtils
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.databinding.ActivityNoticemanagerBinding
import org.greenrobot.eventbus.EventBus
import sdk.xinleim.data.MyMessageEvent

class NoticeManaterActivity : BaseActivity<BaseViewModel, ActivityNoticemanagerBinding>(){
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mBinding.tb.tvTitle.setText("通知与隐私设置")

        // The key is the prefix joined to the user id, so user "42" uses "statusmsg42". A missing
        // key gives 1, so every switch starts as on.
        statusmsg=SPUtils.getInstance().getInt("statusmsg"+App.instance.userDetailInfo!!.userId,1)
        statusnotice=SPUtils.getInstance().getInt("statusnotice"+App.instance.userDetailInfo!!.userId,1)
        statusflashchat=SPUtils.getInstance().getInt("statusflashchat"+App.instance.userDetailInfo!!.userId,1)
        // Only the value 1 shows the open icon. Any other stored value shows the closed icon.
        if(statusmsg==1){
            mBinding.ivMsgcheck.setBackgroundResource(R.drawable.qxstatusopen)
        }else{
            mBinding.ivMsgcheck.setBackgroundResource(R.drawable.qxstatuscolose)
        }
        if(statusnotice==1){
            mBinding.ivNoticecheck.setBackgroundResource(R.drawable.qxstatusopen)
        }else{
            mBinding.ivNoticecheck.setBackgroundResource(R.drawable.qxstatuscolose)
        }
        if(statusflashchat==1){
            mBinding.ivFlashchatcheck.setBackgroundResource(R.drawable.qxstatusopen)
        }else{
            mBinding.ivFlashchatcheck.setBackgroundResource(R.drawable.qxstatuscolose)
        }
    }
    /**
     * These fields hold the current state shown by the icons. They start at 1 until initData loads
     * the stored values.
     */
    var statusmsg=1;var statusnotice=1;var statusflashchat=1;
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
        mBinding.tb.llBack.setOnClickListener { finish() }
        // Any value other than 1 becomes 1 here, so after one tap a stored value is always 0 or 1.
        mBinding.ivNoticecheck.setOnClickListener {
            if(statusnotice==1){
                statusnotice=0
                mBinding.ivNoticecheck.setBackgroundResource(R.drawable.qxstatuscolose)
            }else{
                statusnotice=1
                mBinding.ivNoticecheck.setBackgroundResource(R.drawable.qxstatusopen)
            }
            // The new value is saved before the event is posted, so a receiver that reads the same
            // key gets the changed setting.
            SPUtils.getInstance().put("statusnotice"+ App.instance.userDetailInfo!!.userId,statusnotice,true)
            EventBus.getDefault().post(MyMessageEvent("changenoticeset"))
        }
        // The flash chat switch follows the same flip, save and post steps as the notice switch,
        // using its own key prefix.
        mBinding.ivFlashchatcheck.setOnClickListener {
            if(statusflashchat==1){
                statusflashchat=0
                mBinding.ivFlashchatcheck.setBackgroundResource(R.drawable.qxstatuscolose)
            }else{
                statusflashchat=1
                mBinding.ivFlashchatcheck.setBackgroundResource(R.drawable.qxstatusopen)
            }
            SPUtils.getInstance().put("statusflashchat"+ App.instance.userDetailInfo!!.userId,statusflashchat,true)
            EventBus.getDefault().post(MyMessageEvent("changenoticeset"))
        }
        // The message switch follows the same steps under the "statusmsg" key, and it posts the
        // same event text as the other two switches.
        mBinding.ivMsgcheck.setOnClickListener {
            if(statusmsg==1){
                statusmsg=0
                mBinding.ivMsgcheck.setBackgroundResource(R.drawable.qxstatuscolose)
            }else{
                statusmsg=1
                mBinding.ivMsgcheck.setBackgroundResource(R.drawable.qxstatusopen)
            }
            SPUtils.getInstance().put("statusmsg"+ App.instance.userDetailInfo!!.userId,statusmsg,true)
            EventBus.getDefault().post(MyMessageEvent("changenoticeset"))
        }
    }
}
