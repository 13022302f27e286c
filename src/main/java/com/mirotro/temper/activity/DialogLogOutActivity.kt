/*
 * Confirmation dialog that, on OK, posts a "zhuxiao" MyMessageEvent, closes itself and opens
 * LoginAcivity.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.os.Bundle
import com.mirotro.temper.base.BaseActivity2
import com.mirotro.temper.databinding.ActivityLogoutBinding
import com.mirotro.temper.vm.FlashChatDialogVm
import org.greenrobot.eventbus.EventBus
import sdk.xinleim.data.MyMessageEvent

class DialogLogOutActivity : BaseActivity2<FlashChatDialogVm, ActivityLogoutBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Only type 1 swaps in the account-deregistered text; a missing extra reads as -1 and
        // keeps the layout's text.
        if (getIntent().getIntExtra("type",-1)==1){
            mBinding.txcontent.setText("该账号已被注销")
        }
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding.txOk.setOnClickListener {
            EventBus.getDefault().post(MyMessageEvent("zhuxiao"))
            // finish() only schedules closing, so the startActivity call after it still launches
            // the login screen from this context.
            finish()
            startActivity(Intent(mContext,LoginAcivity::class.java))
        }
    }
}
