/*
 * Shows the result of a calculation that the view model produces, and lets the user pick a channel
 * for sharing it. initData sets fonts and the nickname, then asks CalculationResultVm to run the
 * calculation. initValue observes calucaltionResultData and, on each emission, fills the text
 * views, keeps the result in cdata and builds two overlapping rows of avatars. The share buttons
 * pass cdata and a type code to CalculationResultInAppShowActivity with request code 101. When
 * that screen returns result code 188, this one closes too.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.mirotro.temper.App
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.CalculationResultData
import com.mirotro.temper.databinding.ActivitycalculationinappresultBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.view.PersonHeadView
import com.mirotro.temper.vm.CalculationResultVm

class CalculationResultInAppActivity : BaseActivity<CalculationResultVm, ActivitycalculationinappresultBinding>() {
    /**
     * Latest result from the observer, passed as the "data" extra when sharing. Each share
     * listener checks isInitialized first, so taps before the first emission do nothing.
     */
    lateinit var cdata: CalculationResultData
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
        mViewModel.doCalculationInAPp()
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
    }

    override fun initView() {
        super.initView()
    }

     /**
      * Set from the result's id on each emission.
      */
     lateinit var csid: String
     var flagsex = -1
    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        // The view model is given this screen's context before the observer is registered.
        mViewModel.ct = mContext

        mViewModel.calucaltionResultData.observe(this, Observer {

            Out.out("观察到数据变化了AA")
            // Storing the result here is what enables the share buttons.
            cdata = it!!
            // The button that closes the screen appears only once a result has arrived.
            mBinding.txFindthese.visibility = View.VISIBLE
            mBinding.txNowwant.text = it?.realWanna
            mBinding.txCalculationtittle.text = it?.appraisal
            mBinding.txCalculationcontent.text = it?.appraisalDesc
            // Reads "X% of people are the same as you", with samePoint dropped in as is; for
            // example, 35 gives "有35%的人和你相同".
            mBinding.txXsd.text = "有${it?.samePoint}%的人和你相同"
            mBinding.txPipei.text = "有${it?.matchPoint}%的人和你相配"

            try {
                csid = it.id
                Out.out("回来了吗AAA==${csid}")
            } catch (e: Exception) {

            }

            // The first avatar in llSame keeps the default layout. Each later one gets a left
            // margin converted from -18 dp, which pulls it over the previous head. With three
            // entries, heads two and three each overlap their left neighbour.
            var index = 0
            for (x in it.sameList) {
                if (index == 0) {
                    mBinding.llSame.addView(PersonHeadView(mContext, x))
                } else {
                    val iv = PersonHeadView(mContext, x)
                    val ll = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    ll.setMargins(Out.dip2px(mContext, -18), 0, 0, 0)
                    iv.layoutParams = ll
                    mBinding.llSame.addView(iv)
                }
                index++
            }
            // Same overlapping layout for matchList in llPipei; the label above reads "X% of
            // people match you".
            var index2 = 0
            for (x in it.matchList) {
                if (index2 == 0) {
                    mBinding.llPipei.addView(PersonHeadView(mContext, x))
                } else {
                    val iv = PersonHeadView(mContext, x)
                    val ll = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    ll.setMargins(Out.dip2px(mContext, -18), 0, 0, 0)
                    iv.layoutParams = ll
                    mBinding.llPipei.addView(iv)
                }
                index2++
            }
        })
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding.txFindthese.setOnClickListener {
            finish()
        }
        // Type codes follow the share screen's own branches: 4 saves the image and opens
        // ShareLastChatActivity, 1 is WeChat friends, 2 is WeChat Moments and 3 is Sina Weibo.
        mBinding.ivShareappp.setOnClickListener {
            if (!::cdata.isInitialized) return@setOnClickListener
            startActivityForResult(Intent(mContext, CalculationResultInAppShowActivity::class.java)
                    .putExtra("type", 4).putExtra("data", cdata), 101)
        }
        mBinding.ivSharewechat.setOnClickListener {
            if (!::cdata.isInitialized) return@setOnClickListener
            startActivityForResult(Intent(mContext, CalculationResultInAppShowActivity::class.java)
                    .putExtra("type", 1).putExtra("data", cdata), 101)
        }
        mBinding.ivSharepyq.setOnClickListener {
            if (!::cdata.isInitialized) return@setOnClickListener
            startActivityForResult(Intent(mContext, CalculationResultInAppShowActivity::class.java)
                    .putExtra("type", 2).putExtra("data", cdata), 101)
        }
        mBinding.ivSharesina.setOnClickListener {
            if (!::cdata.isInitialized) return@setOnClickListener
            // Weibo is the only channel checked for an installed app. If it is missing, a toast is
            // shown and the share screen is not opened.
            if (!Out.isWeiboInstalled(mContext)) {
                Out.toastShort(mContext, "未安装新浪微博App~")
                return@setOnClickListener
            }
            startActivityForResult(Intent(mContext, CalculationResultInAppShowActivity::class.java)
                    .putExtra("type", 3).putExtra("data", cdata), 101)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share screen sets 188 after a share completes or is cancelled, and after
        // ShareLastChatActivity hands back 87. Finishing here closes the result screen as well;
        // other result codes leave it open.
        if (resultCode == 188) {
            finish()

        }
    }
}
