/*
 * About-us screen: it sets the title and wires the back button, an update check, the two agreement
 * pages and account cancellation. Tapping update asks the view model for version info, and each
 * emitted result opens an IsNewDialog. The agreement rows open WebViewShowAcivity with a URL from
 * the app's base config. When the view model's flag reaches 2, the stored token is cleared, a
 * "zhuxiao" event is posted and the mood-choice screen is opened. doZhuxiao shows a confirmation
 * dialog and calls the view model only when the user confirms.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.SPUtils
import com.mirotro.temper.App
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.databinding.ActivityAboutusBinding
import com.mirotro.temper.dialog.CommonDialog
import com.mirotro.temper.dialog.IsNewDialog
import com.mirotro.temper.vm.AboutUsVm
import org.greenrobot.eventbus.EventBus
import sdk.xinleim.data.MyMessageEvent

class AboutUsAcivity : BaseActivity<AboutUsVm, ActivityAboutusBinding>() {
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mBinding.tb.tvTitle.text = "关于我们"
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
        mBinding.tb.llBack.setOnClickListener { finish() }
        //版本号
        mViewModel.updateInfo.observe(this){
            // A new dialog is shown for every emission, including repeated update checks.
            IsNewDialog(mContext,it).show()
        }
        mBinding.rlUpdate.setOnClickListener {
            mViewModel.dogetBanben()
        }
        //用户协议
        mBinding.rlUserxy.setOnClickListener {
            // Requires App.app and its baseConfig to be loaded already; otherwise the !! throws
            // when the row is tapped.
            startActivity(
                Intent(this, WebViewShowAcivity::class.java).putExtra(
                    "loadurl",
                    App.app!!.baseConfig!!.protocol.userAgreement
                )
            )

        }
        //隐私协议
        mBinding.rlYsxy.setOnClickListener {
            startActivity(
                Intent(this, WebViewShowAcivity::class.java).putExtra(
                    "loadurl", App.app!!.baseConfig!!.protocol.privacy
                )
            )
        }
        //注销账号
        mBinding.txZhuxiao.setOnClickListener {
            startActivity(Intent(this,CancellationActivity::class.java))
        }

        mViewModel.flagbz.observe(this){
            // Only 2 counts as a completed cancellation; other values are ignored here.
            if(it == 2){
                // 注销成功
                // 清除存储的 token
                SPUtils.getInstance().put("token", "", true)
                // Broadcast so other EventBus subscribers can react to the cancelled account.
                EventBus.getDefault().post(MyMessageEvent("zhuxiao"))
                // This screen is not finished here and stays on the back stack.
                startActivity(Intent(this,ChooseMoodActivity::class.java))
            }
        }
    }

    private fun doZhuxiao() {
        val dialog = CommonDialog(mContext)
        dialog.setTittle2("确定要注销账号吗？")
        dialog.setContent("注销后该账号相关所有数据将会丢失。")
        dialog.show()
        dialog.tv_ok.setOnClickListener {
            // The dialog closes before the request, so a failed request leaves no dialog open.
            dialog.dismiss()
            mViewModel.dozhuxiao()
        }
        dialog.tv_cancel.setOnClickListener { dialog.dismiss() }
    }
}
