/*
 * Builds one WantChooseView per entry of the app config's wannaList inside wlayout, keeping the
 * entries in datas and the views in vvs at matching indexes. A tap on any view clears the
 * highlight on all of them and tints the tapped one with its entry's color. The tap also fires two
 * events carrying the seconds since the activity was created, and opens AddFristIdearActivity with
 * the moodId extra received here and the chosen entry's id. initWidget only applies an asset font
 * to tx1.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.MyMoodOrWanna
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.ActivityChoosewantBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.view.WantChooseView

class ChooseWantActivity :
    BaseActivity<BaseViewModel, ActivityChoosewantBinding>() {
    var datas: ArrayList<MyMoodOrWanna>? = null
    var vvs: ArrayList<WantChooseView>? = null
    var moodId: String? = ""
    /**
     * Captured when the activity object is constructed, so the reported duration counts from
     * creation up to the tap.
     */
    val startTime = System.currentTimeMillis()
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        datas = arrayListOf()
        vvs = arrayListOf()
        // If baseConfig or its wannaList is null, nothing is added and the loop below builds no
        // views.
        App.instance.baseConfig?.wannaList?.let {
            datas!!.addAll(it)
        }

        for ((sn, wanna) in datas!!.withIndex()) {
            val view = WantChooseView(mContext, wanna)
            view.setOnClickListener {
                // Resets every view, including the tapped one, to the default background so only
                // one stays highlighted.
                for (v in vvs!!) {
                    v.rl_cc.background = null
                    v.rl_cc.setBackgroundResource(R.drawable.backchoosemwb)
                }

                if (!TextUtils.isEmpty(wanna.color)&&wanna.color.length>3) {
                    // Inserts an alpha byte after the hash: "#FF0000" becomes "#80FF0000", the
                    // same color at about half opacity for the fill, while the stroke keeps the
                    // opaque original. The length check skips empty or too-short values.
                    var ll = wanna.color.replace("#", "#80")
                    val colors = intArrayOf(
                        Color.parseColor(ll),
                        Color.parseColor(ll)
                    )
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.setColors(colors)
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE)
                    gradientDrawable.setStroke(Out.dip2px(mContext, 1), Color.parseColor(wanna.color))
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT)
                    gradientDrawable.cornerRadius = Out.dip2px(mContext, 26).toFloat()
                    view.rl_cc.setBackground(gradientDrawable)
                }

                var dis =
                    (System.currentTimeMillis() - startTime) / 1000
                CustomBuriedPoint.event(
                    PointInfo.TEST_STAY,
                    mapOf(Pair<String, String>("type", "mood"), Pair<String, String>("duration", "${dis}"))
                )
                CustomBuriedPoint.event(
                    PointInfo.TEST_STAY,
                    mapOf(Pair<String, String>("type", "want"), Pair<String, String>("duration", "${dis}"))
                )


                startActivity(Intent(this,AddFristIdearActivity::class.java)
                    .putExtra("moodId",moodId)
            .putExtra("wannaId",datas!![sn].id))
            }

            mBinding.wlayout.addView(view)
            vvs!!.add(view)
        }
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        //设置字体
        val mgr = getAssets()
        val fontFamily = Typeface.createFromAsset(mgr, "fonts/zitiw04.ttf")
        mBinding.tx1.setTypeface(fontFamily)

    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        moodId = intent.getStringExtra("moodId")

    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)

    }


}
