/*
 * Lets the user pick sex, mood and want filters, stores them as JSON string lists in the "temper"
 * preferences, and restores them on the next visit. initValue copies the mood and want lists from
 * the app's base config into datas and dataswant with every ischoose reset to 0. It then reloads
 * the saved filter_sex, filter_want and filter_mood lists and marks the matching items. initWidget
 * builds one MoodWantUpdateView per item, whose click toggles that item's id in chooseMood or
 * chooseWant. Confirm writes all three lists and sets RESULT_OK; clear does the same with empty
 * lists; back finishes without writing or setting a result.
 */
package com.mirotro.temper.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.tools.SPUtils
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.MyMoodOrWanna
import com.mirotro.temper.databinding.ActivityAttractFilterBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.view.MoodWantUpdateView

class AttractFilterActivity : BaseActivity<BaseViewModel, ActivityAttractFilterBinding>() {

    var returnMoodWant = false

    /**
     * Mood items in base-config order; the position of each item here is the position captured by
     * its click listener in initWidget.
     */
    var datas = ArrayList<MyMoodOrWanna>()
    var dataswant = ArrayList<MyMoodOrWanna>()
    /**
     * Views created for each mood and want item, kept so clearData can repaint every one back to
     * the unselected background.
     */
    var wcvmood = ArrayList<MoodWantUpdateView>()
    var wcvwant = ArrayList<MoodWantUpdateView>()

    /**
     * Selected ids as saved strings; these lists, not the ischoose flags, decide what a click
     * toggles and what saveFilterData writes.
     */
    var chooseMood = ArrayList<String>()
    var chooseWant = ArrayList<String>()
    var chooseSex = ArrayList<String>()

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        getViewBinding().tb.tvTitle.text = "筛选"
        // The items from the config are changed in place, so any earlier ischoose left on them is
        // cleared before the saved selection is applied.
        App.getInstance().getBaseConfig()?.let { baseConfig ->
            baseConfig.moodList?.let {
                it.forEach {
                    it.ischoose = 0
                }
                datas.addAll(it)
            }
        }
        App.getInstance().getBaseConfig()?.let { baseConfig ->
            baseConfig.wannaList?.let {
                it.forEach {
                    it.ischoose = 0
                }
                dataswant.addAll(it)
            }
        }
        // An empty stored string means no selection, because saveFilterData writes an empty string
        // for an empty list; a stored value such as ["1","2"] restores man and woman.
        val sexLocal = SPUtils.getInstance("temper").getString("filter_sex")
        if (sexLocal.isNotEmpty()) {
            val fromJson =
                Gson().fromJson<ArrayList<String>>(sexLocal, object : TypeToken<ArrayList<String>>() {}.type)
            chooseSex = fromJson
            getViewBinding().run {
                if (chooseSex.contains(SEX_MAN)) {
                    ivMan.setImageResource(R.drawable.ic_filter_man_choose)
                    llMan.background = Out.getTwoColorBackGround(this@AttractFilterActivity, "#66DFFF", "#66DFFF")
                }
                if (chooseSex.contains(SEX_WOMAN)) {
                    ivWoman.setImageResource(R.drawable.ic_filter_woman_choose)
                    llWoman.background = Out.getTwoColorBackGround(this@AttractFilterActivity, "#FF80B4", "#FF80B4")
                }
                if (chooseSex.contains(SEX_UNKNOW)) {
                    ivUnknow.setImageResource(R.drawable.ic_filter_unknow_choose)
                    llUnknow.background = Out.getTwoColorBackGround(this@AttractFilterActivity, "#7AF5A7", "#7AF5A7")
                }
            }
        }
        // This runs after dataswant is filled, since the find below searches it; an id with no
        // matching item stays in chooseWant and is written back on confirm.
        val wantLocal = SPUtils.getInstance("temper").getString("filter_want")
        if (wantLocal.isNotEmpty()) {
            val fromJson =
                Gson().fromJson<ArrayList<String>>(wantLocal, object : TypeToken<ArrayList<String>>() {}.type)
            chooseWant = fromJson
            chooseWant.forEach { id ->
                val moodOrWanna = dataswant.find { id == it.id }
                // A saved want id with no match in dataswant is skipped; setting ischoose to
                // 1 is what makes initWidget paint that item as selected.
                moodOrWanna?.ischoose = 1
            }
        }
        val moodLocal = SPUtils.getInstance("temper").getString("filter_mood")
        if (moodLocal.isNotEmpty()) {
            val fromJson =
                Gson().fromJson<ArrayList<String>>(moodLocal, object : TypeToken<ArrayList<String>>() {}.type)
            chooseMood = fromJson
            chooseMood.forEach { id ->
                val moodOrWanna = datas.find { id == it.id }
                // Same rule for moods: a saved id with no match in datas is skipped.
                moodOrWanna?.ischoose = 1
            }
        }
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        // forEach gives no index, so the counter is kept by hand and copied into position before
        // the listener captures it.
        var index = 0
        datas.forEach {
            // each click listener keeps the position of its own item
            val position = index
            val wantChooseView = MoodWantUpdateView(mContext, it)
            wantChooseView?.run {
                setIndex(position)
                mBinding.wlayout.addView(this)
                wcvmood.add(this)
                // The first paint follows ischoose, which initValue sets from the saved ids, so an
                // item shows as selected only when its saved id matched.
                if (it.ischoose == 1) {
                    rl_cc.background = Out.getTwoColorBackGround(this@AttractFilterActivity, it.color, it.color)
                }
                rl_cc.setOnClickListener { view ->
                    val moodOrWanna = datas[position]
                    moodOrWanna?.let {
                        // Membership in chooseMood decides the toggle: for an item already in it,
                        // the id is removed and the plain background is restored; otherwise the id
                        // is added and the item's color is painted.
                        if (chooseMood.contains(it.id)) {
                            chooseMood.remove(it.id)
                            view.setBackgroundResource(R.drawable.shape_filter_item_bg)
                        } else {
                            chooseMood.add(it.id)
                            view.background = Out.getTwoColorBackGround(this@AttractFilterActivity, it.color, it.color)
                        }
                    }
                }
            }
            index++
        }
        var index2 = 0
        // Same construction as the mood loop, but into wlayout2, with clicks toggling ids in
        // chooseWant.
        dataswant.forEach {
            val position = index2
            val wantChooseView = MoodWantUpdateView(mContext, it)
            wantChooseView?.run {
                setIndex(position)
                mBinding.wlayout2.addView(this)
                wcvwant.add(this)
                if (it.ischoose == 1) {
                    rl_cc.background = Out.getTwoColorBackGround(this@AttractFilterActivity, it.color, it.color)
                }
                rl_cc.setOnClickListener { view ->
                    val moodOrWanna = dataswant[position]
                    moodOrWanna?.let {
                        if (chooseWant.contains(it.id)) {
                            chooseWant.remove(it.id)
                            view.setBackgroundResource(R.drawable.shape_filter_item_bg)
                        } else {
                            chooseWant.add(it.id)
                            view.background = Out.getTwoColorBackGround(this@AttractFilterActivity, it.color, it.color)
                        }
                    }
                }
            }
            index2++
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        // Back closes without calling saveFilterData, so choices made on this screen are dropped
        // and no result is set.
        getViewBinding().tb.llBack.setOnClickListener {
            finish()
        }

        getViewBinding().run {
            llMan.setOnClickListener {
                setSexItemStatus(it, ivMan, SEX_MAN)
            }
            llWoman.setOnClickListener {
                setSexItemStatus(it, ivWoman, SEX_WOMAN)
            }
            llUnknow.setOnClickListener {
                setSexItemStatus(it, ivUnknow, SEX_UNKNOW)
            }
            // Clearing also saves, so the empty selection is stored and RESULT_OK is set before
            // the screen closes.
            tvClear.setOnClickListener {
                clearData()
                finish()
            }
            tvConfirm.setOnClickListener {
                saveFilterData()
                finish()
            }
        }
    }

    /**
     * Toggles the sex code first and then paints from the new membership. Example: with chooseSex
     * = ["1"], tapping man removes "1" and shows ic_filter_man on the plain background; tapping
     * again adds it back and shows the chosen icon on #66DFFF.
     */
    private fun setSexItemStatus(
        it: View,
        iv: ImageView,
        index: String
    ) {
        if (chooseSex.contains(index)) {
            chooseSex.remove(index)
        } else {
            chooseSex.add(index)
        }
        // Each branch tests index again after the toggle, so a code added by this click gets its
        // chosen icon and color, and a removed one gets the plain background.
        when (index) {
            SEX_MAN -> {
                if (chooseSex.contains(index)) {
                    iv.setImageResource(R.drawable.ic_filter_man_choose)
                    it.background = Out.getTwoColorBackGround(this@AttractFilterActivity, "#66DFFF", "#66DFFF")
                } else {
                    it.setBackgroundResource(R.drawable.shape_filter_item_bg)
                    iv.setImageResource(R.drawable.ic_filter_man)
                }
            }
            SEX_WOMAN -> {
                if (chooseSex.contains(index)) {
                    iv.setImageResource(R.drawable.ic_filter_woman_choose)
                    it.background = Out.getTwoColorBackGround(this@AttractFilterActivity, "#FF80B4", "#FF80B4")
                } else {
                    it.setBackgroundResource(R.drawable.shape_filter_item_bg)
                    iv.setImageResource(R.drawable.ic_filter_woman)
                }
            }
            SEX_UNKNOW -> {
                if (chooseSex.contains(index)) {
                    it.background = Out.getTwoColorBackGround(this@AttractFilterActivity, "#7AF5A7", "#7AF5A7")
                    iv.setImageResource(R.drawable.ic_filter_unknow_choose)
                } else {
                    it.setBackgroundResource(R.drawable.shape_filter_item_bg)
                    iv.setImageResource(R.drawable.ic_filter_unknow)
                }
            }
        }
    }

    private fun saveFilterData() {
        // An empty list is stored as an empty string, not as "[]", which is the value initValue
        // skips when it reads it back.
        val sexS = if (chooseSex.isEmpty()) "" else Gson().toJson(chooseSex)
        val moodS = if (chooseMood.isEmpty()) "" else Gson().toJson(chooseMood)
        val wantS = if (chooseWant.isEmpty()) "" else Gson().toJson(chooseWant)
        SPUtils.getInstance("temper").put("filter_sex", sexS)
        SPUtils.getInstance("temper").put("filter_mood", moodS)
        SPUtils.getInstance("temper").put("filter_want", wantS)
        // The result carries no extras; the caller gets only RESULT_OK and has to read the three
        // preference keys itself.
        setResult(Activity.RESULT_OK)
    }

    /**
     * Clears the selected-id lists, repaints the sex rows and every item view as unselected, then
     * persists the empty state. The ischoose flags on the items are not reset here.
     */
    private fun clearData() {
        chooseMood.clear()
        chooseSex.clear()
        chooseWant.clear()
        getViewBinding().run {
            llMan.setBackgroundResource(R.drawable.shape_filter_item_bg)
            ivMan.setImageResource(R.drawable.ic_filter_man)
            llWoman.setBackgroundResource(R.drawable.shape_filter_item_bg)
            ivWoman.setImageResource(R.drawable.ic_filter_woman)
            llUnknow.setBackgroundResource(R.drawable.shape_filter_item_bg)
            ivUnknow.setImageResource(R.drawable.ic_filter_unknow)
        }

        wcvmood.forEach {
            it.rl_cc.setBackgroundResource(R.drawable.shape_filter_item_bg)
        }
        wcvwant.forEach {
            it.rl_cc.setBackgroundResource(R.drawable.shape_filter_item_bg)
        }
        saveFilterData()
    }

    companion object {
        const val MOOD_WANT_RETURN = "mood_want_return"
        const val RETURN_MOOD = "return_mood"
        const val RETURN_WANT = "return_want"
        /**
         * Sex codes stored as strings in the filter_sex JSON list and used as the keys that
         * setSexItemStatus branches on.
         */
        const val SEX_MAN = "1"
        const val SEX_UNKNOW = "0"
        const val SEX_WOMAN = "2"
    }

}
