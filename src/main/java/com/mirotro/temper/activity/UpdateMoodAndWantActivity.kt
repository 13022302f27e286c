/*
 * Lets the user pick one mood and one want from the lists in the app's base config, shown as
 * MoodWantUpdateView items in two layouts. Tapping an item gives it a tinted, rounded background,
 * resets every other item in the same list, and records the chosen entry and its id. The confirm
 * button needs both choices. Then, depending on the MOOD_WANT_RETURN flag read in initData, it
 * either returns both chosen objects with RESULT_OK or passes both ids to the view model's
 * doUpdate. The close button finishes with no result.
 */
package com.mirotro.temper.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.MyMoodOrWanna
import com.mirotro.temper.databinding.ActivityUpdatemoodandwantBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.view.MoodWantUpdateView
import com.mirotro.temper.vm.UpdateMoodAndWantVm
import java.io.Serializable

class UpdateMoodAndWantActivity : BaseActivity<UpdateMoodAndWantVm, ActivityUpdatemoodandwantBinding>() {
    /**
     * Mood entries copied from the config's moodList; an entry's position here equals the index of
     * its view in wcvmood.
     */
    var datas: ArrayList<MyMoodOrWanna>? = null
    /**
     * Want entries from wannaList, kept in the same position order as the views in wcvwant.
     */
    var dataswant: ArrayList<MyMoodOrWanna>? = null

    /**
     * Views are stored in creation order, so a click handler can match its view to an entry by
     * position.
     */
    var wcvwant: ArrayList<MoodWantUpdateView>? = null
    var wcvmood: ArrayList<MoodWantUpdateView>? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val typeface = Typeface.createFromAsset(assets, "fonts/zitiw04.ttf")
        mBinding.tx1.setTypeface(typeface)
        mBinding.tx2.setTypeface(typeface)
        mViewModel.ct = mContext
        mViewModel.acty = this
        // When the extra is absent this stays false, and confirming saves through the view model
        // instead of returning a result.
        returnMoodWant = intent.getBooleanExtra(UpdateMoodAndWantActivity.MOOD_WANT_RETURN, false)
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        // The lists are created here, so the !! uses below never see null.
        datas = ArrayList<MyMoodOrWanna>()
        dataswant = ArrayList<MyMoodOrWanna>()
        wcvwant = ArrayList<MoodWantUpdateView>()
        wcvmood = ArrayList<MoodWantUpdateView>()
        // If the config or a list is null, that section stays empty and gets no views.
        val baseConfig = App.getInstance().getBaseConfig()
        if (baseConfig != null) {
            val lt: List<MyMoodOrWanna>? = baseConfig.moodList
            if (lt != null) {
                datas!!.addAll(lt)
            }
        }
        val baseConfig1 = App.getInstance().getBaseConfig()
        if (baseConfig1 != null) {
            val lt: List<MyMoodOrWanna>? = baseConfig1.wannaList
            if (lt != null) {
                dataswant!!.addAll(lt)
            }
        }

        var index = 0

        // Each entry's view gets its position as index, so the third mood gets index 2.
        for ( wanna in datas!!){
            val wcxy = MoodWantUpdateView(mContext, wanna)
            wcxy.index = index
            mBinding.wlayout.addView(wcxy)
            wcvmood?.add(wcxy)
            index++
            wcxy.setOnClickListener {
                // Walks every mood view by position, so only the clicked one is highlighted and
                // all the others go back to backchoosemwb.
                var i = 0
                for (view in wcvmood!!) {//遍历所有view
                    if (wcxy.index==i) {
                        val color = wanna.color
                        // For a #RRGGBB colour, inserting 80 after # adds a half-transparent
                        // alpha, e.g. "#FF8800" becomes "#80FF8800". Both gradient stops are the
                        // same, so the fill is a flat tint and the stroke uses the opaque colour.
                        var declaredField: String = color.replace("#", "#80")
                        val colors =
                            intArrayOf(Color.parseColor(declaredField), Color.parseColor(declaredField))
                        val drawable = GradientDrawable()
                        drawable.setColors(colors)
                        drawable.setStroke(Out.dip2px(mContext, 1), Color.parseColor(wanna.color))
                        drawable.setShape(GradientDrawable.RECTANGLE)
                        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
                        drawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT)
                        // The 1dp stroke and 26dp radius are converted to pixels for the current
                        // screen density.
                        drawable.setCornerRadius(Out.dip2px(mContext, 26).toFloat())
                        view.rl_cc.setBackground(drawable)
                        // Here i equals the clicked view's index, so datas[i] is the tapped entry.
                        currentmood = datas?.get(i)?.id
                        rMood = datas?.get(i)
                    } else {
                        view.rl_cc.setBackground(null)
                        view.rl_cc.setBackgroundResource(R.drawable.backchoosemwb)
                    }
                    i++
                }
            }
        }

        // Resets the counter so want views are numbered from 0, independently of the mood views.
        index = 0
        for ( wanna in dataswant!!){
            val wcxy = MoodWantUpdateView(mContext, wanna)
            wcxy.index = index
            mBinding.wlayout2.addView(wcxy)
            wcvwant?.add(wcxy)
            index++
            wcxy.setOnClickListener {
                // This local counter shadows the outer index and plays the same role as i in the
                // mood handler.
                var index = 0
                for (view in wcvwant!!) {//遍历所有view
                    if (wcxy.index==index) {
                        val color = wanna.color
                        var declaredField: String = color.replace("#", "#80")
                        val colors =
                            intArrayOf(Color.parseColor(declaredField), Color.parseColor(declaredField))
                        val drawable = GradientDrawable()
                        drawable.setColors(colors)
                        drawable.setStroke(Out.dip2px(mContext, 1), Color.parseColor(wanna.color))
                        drawable.setShape(GradientDrawable.RECTANGLE)
                        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
                        drawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT)
                        drawable.setCornerRadius(Out.dip2px(mContext, 26).toFloat())
                        view.rl_cc.setBackground(drawable)
                        // Stores the id and the object of the clicked want together, as the mood
                        // handler does.
                        currentwant = dataswant?.get(index)?.id
                        rWant = dataswant?.get(index)
                    } else {
                        view.rl_cc.setBackground(null)
                        view.rl_cc.setBackgroundResource(R.drawable.backchoosemwb)
                    }
                    index++
                }
            }
        }
    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
    }

    /**
     * These stay null until an item is tapped, which keeps confirm blocked.
     */
    var currentmood: String? = null
    var currentwant: String? = null

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding.ivX.setOnClickListener {
            finish()
        }
        mBinding.ivG.setOnClickListener {
            // isEmpty treats null and "" alike, so an entry with an empty id counts as not chosen.
            if (TextUtils.isEmpty(currentmood) || TextUtils.isEmpty(currentwant)) {
                Out.toastShort(mContext, "请选择心情和想要！")
            } else {
                if (returnMoodWant) {
                    val intent: Intent = Intent()
                    // The whole objects are sent as Serializable extras under RETURN_MOOD and
                    // RETURN_WANT for the caller to read.
                    intent.putExtra(UpdateMoodAndWantActivity.RETURN_MOOD, rMood as Serializable?)
                        .putExtra(UpdateMoodAndWantActivity.RETURN_WANT, rWant as Serializable?)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    // The !! cannot fail here because the check above ruled out null ids.
                    mViewModel.doUpdate(currentmood!!, currentwant!!)
                }

            }
        }
    }

    var rMood: MyMoodOrWanna? = null
    var rWant: MyMoodOrWanna? = null
    var returnMoodWant= false
    /**
     * Extra keys shared with callers that start this activity or read its result.
     */
    companion object {
        const val MOOD_WANT_RETURN = "mood_want_return"
        const val RETURN_MOOD = "return_mood"
        const val RETURN_WANT = "return_want"
    }
}
