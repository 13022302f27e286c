/*
 * Shows the mood list from the app's baseConfig in a three-column grid, with the tx1 title set in
 * a font loaded from assets. The back key is consumed, so this screen closes only when an activity
 * it launched returns result code 122. The adapter is given the list, a Handler and this activity.
 */
package com.mirotro.temper.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import androidx.recyclerview.widget.GridLayoutManager
import com.mirotro.temper.App
import com.mirotro.temper.adapter.MoodAdapter
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.MyMoodOrWanna
import com.mirotro.temper.databinding.ActivityChoosemoodBinding

class ChooseMoodActivity : BaseActivity<BaseViewModel, ActivityChoosemoodBinding>() {

    var hd: Handler? = null
    var datas: ArrayList<MyMoodOrWanna>? = null;
    var type = -1;

    lateinit var adpater23: MoodAdapter
    lateinit var aty: Activity

    /**
     * Returning true for KEYCODE_BACK swallows the press; every other key goes to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        val assetManager = assets
        val fontPath = "fonts/zitiw04.ttf"
        //使用字体
        val tf = Typeface.createFromAsset(assetManager, fontPath)
        mBinding!!.tx1.typeface = tf
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)

        datas = ArrayList()
        hd = Handler()
        aty = this
        adpater23 = MoodAdapter(datas!!, hd!!, aty)
        mBinding!!.rcv.layoutManager = GridLayoutManager(mContext, 3)
        mBinding!!.rcv.adapter = adpater23

        // datas receives moodList's items, while setList is given moodList itself. When baseConfig
        // or moodList is null, nothing is added to datas.
        val bc = App.getInstance().baseConfig
        bc?.moodList?.let { datas!!.addAll(it) }
        adpater23.setList(App.getInstance().baseConfig?.moodList)
        adpater23.notifyDataSetChanged()

    }

    override fun initView() {
        super.initView()


    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)

    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)

        adpater23.setOnItemClickListener { adapter, view, position ->

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 122 closes this screen; the request code and the data are not checked.
        if (resultCode == 122) {
            finish()
        }
    }


}
