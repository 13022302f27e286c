/*
 * Displays a test result that arrives in the Intent: a serialized CalculationResultData under
 * "data" and the user's name under "uname". initData sets asset fonts, fills in the texts and two
 * rows of avatars, then asks the ViewModel to bind the result id. The back key is swallowed, so
 * the way forward is the "find these" button, which logs stay time and calls getUserInfo. When
 * userDeatilInfoData emits, HomeActivity starts with the result id as "examinationId".
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.CalculationResultData
import com.mirotro.temper.bean.UserDeatilInfoData
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.ActivitycalculationresultBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.view.PersonHeadView
import com.mirotro.temper.vm.CalculationResultVm

class CalculationResultActivity:BaseActivity<CalculationResultVm,ActivitycalculationresultBinding>() {
 lateinit var  calclationdata:CalculationResultData
var flagsex:Int=-1
    lateinit var csid:String //测试结果的追踪id
    /**
     * Set when the activity object is built; the stay duration sent on the button click is
     * measured from this moment.
     */
    var startTime=System.currentTimeMillis()
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // createFromAsset throws if the font file is missing from assets.
        val typeFa3= Typeface.createFromAsset(assets, "fonts/zitiw03.ttf")
        val typeFav= Typeface.createFromAsset(assets, "fonts/zitiw05.ttf")



        mBinding!!.tx1.typeface= typeFav
        mBinding!!.txNowwant.typeface= typeFav
        mBinding!!.txPipei.typeface= typeFav
        mBinding!!.txXsd.typeface= typeFav
        mBinding!!.txCalculationcontent.typeface= typeFa3
        mBinding!!.txCalculationtittle.typeface= typeFa3

        mBinding!!.txName.text=intent.getStringExtra("uname")
        // The cast throws if the extra is absent or of another type.
        calclationdata=intent.getSerializableExtra("data") as CalculationResultData
        bindResult()

        mViewModel.doBindExid(calclationdata.id)
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        /*禁用返回*/
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Returning true consumes the back press, so neither super nor finish runs.
            return true
        }
        //继续执行父类其他点击事件
        return super.onKeyDown(keyCode, event)
    }

    private fun bindResult() {

        mBinding!!.txFindthese.visibility=View.VISIBLE
        mBinding.txNowwant.text=calclationdata.realWanna
        mBinding.txCalculationtittle.text=calclationdata.appraisal
        mBinding.txCalculationcontent.text=calclationdata.appraisalDesc
        // For example, samePoint 35 shows "有35%的人和你相同".
        mBinding.txXsd.text="有"+calclationdata.samePoint+"%的人和你相同"
        mBinding.txPipei.text="有"+calclationdata.matchPoint+"%的人和你相配"
        try {
            csid=calclationdata.id
            Out.out("回来了吗AAA=="+csid)
        }
        catch (e:Exception)
        {

        }
        // The first avatar keeps default layout params; each later one gets a -18dp left margin,
        // converted with dip2px, so the heads overlap.
        var i=0
        for (item in calclationdata.sameList)
        {
            i++
            if (i==1)
            {
                mBinding.llSame.addView(PersonHeadView(mContext,item))
            }
            else {
                var persondate= PersonHeadView(mContext,item)
                var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // .0f.toInt() is simply 0 for the top, right and bottom margins.
                params.setMargins(Out.dip2px(mContext,-18),0,.0f.toInt(),.0f.toInt())
                persondate.layoutParams=params
                mBinding.llSame.addView(persondate)
            }

        }
        // The match row uses the same overlap layout as the same row.
        var i2=0
        for (item in calclationdata.matchList)
        {
            i2++
            if (i2==1)
            {
                mBinding.llPipei.addView(PersonHeadView(mContext,item))
            }
            else {
                var persondate= PersonHeadView(mContext,item)
                var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(Out.dip2px(mContext,-18),0,.0f.toInt(),.0f.toInt())
                persondate.layoutParams=params
                mBinding.llPipei.addView(persondate)
            }

        }
    }
    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        // The ViewModel keeps references to this activity's context and binding.
        mViewModel.ct = mContext
        mViewModel.binding = mBinding
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        // Every emission starts HomeActivity, and this activity is not finished; a null
        // userDeatilInfoData means nothing is observed.
        mViewModel.userDeatilInfoData?.observe(this, Observer {
            it: UserDeatilInfoData? ->
            startActivity(Intent(this@CalculationResultActivity,HomeActivity::class.java).putExtra("examinationId",csid));
        })
       mBinding!!.txFindthese.setOnClickListener {
           CustomBuriedPoint.event(PointInfo.TEST_FIND_STAY)
           // Elapsed time is in milliseconds and integer division truncates it, e.g. 65432 ms is
           // sent as "65".
           var e=System.currentTimeMillis()-startTime
           CustomBuriedPoint.event(PointInfo.TEST_STAY,mapOf("type" to "over","duration" to (e/1000).toString()))

           // The result comes back through the userDeatilInfoData observer above.
           mViewModel.getUserInfo()

        }


    }
}
