/*
 * Shows the account-cancellation notice in a WebView, using the URL from the app config's protocol
 * settings, and lets the user confirm cancellation through a dialog. Confirming calls the view
 * model's dozhuxiao. A separate observer watches flagbz, and when it emits 2 the activity clears
 * the saved token, posts a "zhuxiao" event, exits IM and opens the login screen. The back button
 * steps through the WebView's history before it closes the activity. The inner WebViewClient keeps
 * links inside the WebView and shows each loaded page's title in the toolbar.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.mirotro.temper.App
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.databinding.ActivityAcanclelationBinding
import com.mirotro.temper.dialog.CommonDialog
import com.mirotro.temper.utils.Out
import com.mirotro.temper.vm.AboutUsVm
import org.greenrobot.eventbus.EventBus
import sdk.xinleim.data.MyMessageEvent

class CancellationActivity : BaseActivity<AboutUsVm, ActivityAcanclelationBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // This fixed heading is only shown until the first page finishes loading, because
        // onPageFinished then replaces it with the page title.
        mBinding.tb.tvTitle.text = "注销账户须知"
        // 重写WebViewClient以处理加载的URL
        mBinding.web.webViewClient = ExampleWebViewClient()

// 启用JavaScript（可选）
        mBinding.web.settings.javaScriptEnabled = true
        var url=App.app!!.baseConfig!!.protocol.logOut
        Out.out("url=")
// 加载网页
        mBinding.web.loadUrl(url)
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
        mBinding.tb.llBack.setOnClickListener {
            // Back goes to the previous web page while there is one, so finish is reached only
            // from the first page.
            if (  mBinding.web.canGoBack()){
                mBinding.web.goBack()
            }else{
                finish()
            }
        }
        mBinding.txZhuxiao.setOnClickListener { doZhuxiao() }
        mViewModel.flagbz.observe(this, Observer { i ->
            if (i != null) {
                // Only the value 2 starts the logout steps; null and any other value are ignored.
                if (i == 2) {
                    // The empty token is written with the commit flag set, so it is stored before
                    // the login screen opens.
                    SPUtils.getInstance().put("token", "", true);
                    EventBus.getDefault().post(MyMessageEvent("zhuxiao"))
                    // Any exception from exiting IM is ignored, so the login screen still opens.
                    try {
                        val xl = App.getInstance().xinleImUitls
                        xl!!.exitIm()
                    } catch (e: Exception) {

                    }
                    startActivity(Intent(this, LoginAcivity::class.java))
                }
            }
        })
    }


    private fun doZhuxiao() {
        val dialog = CommonDialog(mContext)
        dialog.setTittle2("提示")
        dialog.setContent("确定要注销吗？")
        dialog.show()
        // The dialog is closed before the request is made, and the cancel button below only closes
        // the dialog.
        dialog.tv_ok.setOnClickListener {
            dialog.dismiss()
            mViewModel.dozhuxiao()
        }

        dialog.tv_cancel.setOnClickListener {
            dialog.dismiss()

        }
    }
    inner class ExampleWebViewClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Any certificate error stops the page from loading instead of continuing.
            handler.cancel() // 证书错误时取消加载
        }

        /**
         * The URL is loaded here and true is returned, so links open in this WebView and not in
         * another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            mBinding.tb.tvTitle.text = view.title
        }
        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
        }
    }
}
