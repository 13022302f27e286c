/*
 * Plays one video whose location arrives in the "playurl" extra. Paths that start with "http" are
 * swapped for a URL from the proxy returned by ProxyVideoCacheManager; other paths go straight to
 * the player. A StandardVideoController with a VodControlView, whose fullscreen button is hidden,
 * is attached, and playback starts right away in initData. The back row finishes the activity, as
 * does result code 122 from a launched activity, and onDestroy releases the player.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.databinding.ActivityVedioplayBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.ProxyVideoCacheManager
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.VodControlView

class VedioPlayActivity : BaseActivity<BaseViewModel, ActivityVedioplayBinding>() {
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val path = intent.getStringExtra("playurl")
        Out.out("传过来的路径："+path)
        // Remote URLs are played through the local caching proxy
        if (path!!.startsWith("http")) {
            // The prefix check is case-sensitive and also matches "https" URLs.
            val proxy = ProxyVideoCacheManager.getProxy(mContext)
            val proxyUrl = proxy.getProxyUrl(path)
            mBinding.vViedi.setUrl(proxyUrl)
        } else {
            mBinding.vViedi.setUrl(path)
        }

        val controller =
            StandardVideoController(this)
        val vodControlView =
            VodControlView(this)
        // The fullscreen button is hidden before the component is added, so fullscreen can't be
        // entered from these controls.
        vodControlView.findViewById<View>(R.id.fullscreen).visibility = View.GONE
        controller.addControlComponent(vodControlView)
        // 控制器
        mBinding.vViedi.setVideoController(controller)

        // Starts only after both the URL and the controller are set.
        mBinding.vViedi.start()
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
        mBinding.rlBack.setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code is ignored and the player stays open.
        if(resultCode== 122){
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player once the activity is destroyed, so playback does not go on.
        mBinding.vViedi.release()
    }
}
