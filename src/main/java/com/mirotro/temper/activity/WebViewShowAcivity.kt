/*
 * Shows a web page whose URL arrives in the "loadurl" extra, in a WebView with JavaScript enabled.
 * A custom WebViewClient keeps every link inside this WebView and cancels loads that hit an SSL
 * error. It also copies each finished page's title into the toolbar, replacing the initial
 * "Temper". The toolbar back button steps back through the WebView history and closes the activity
 * only when there is no history left.
 */
package com.mirotro.temper.activity

import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.databinding.ActivityWebviewBinding
import com.mirotro.temper.utils.Out

class WebViewShowAcivity : BaseActivity<BaseViewModel, ActivityWebviewBinding>() {
    lateinit var url:String
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mBinding.tb.tvTitle.setText("Temper")
        // If the extra is missing, the nullable cast gives null and toString turns it into the
        // text "null", which is then loaded.
        url= (intent.getStringExtra("loadurl") as String?).toString()
        Out.out("加载的URL=="+url)
        // The client is set before loadUrl, so the first load already goes through it.
        mBinding.wbv.setWebViewClient(ExampleWebViewClient())
        mBinding.wbv.getSettings().setJavaScriptEnabled(true)
        mBinding.wbv.loadUrl(url)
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
        mBinding.tb.llBack.setOnClickListener({
            // Back first walks the WebView history, e.g. after following two links it takes two
            // presses before the activity closes.
            if (mBinding.wbv.canGoBack()) {
                mBinding.wbv.goBack()
            } else {
                finish()
            }
        })
    }
    inner class ExampleWebViewClient : WebViewClient() {
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError?
        ) {
            // Cancelling means a page with a certificate error is not shown.
            handler.cancel()
        }
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Loading in this view and returning true keeps navigation inside the app rather than
            // handing it to another app.
            view?.loadUrl(url.toString())
            return true
        }
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Runs after every finished load, including back navigation, so the title always
            // follows the page on screen.
            mBinding.tb.tvTitle.setText(view?.title)
        }

        /**
         * Only the default behaviour runs for each resource.
         */
        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)

        }
    }
}
