/*
 * Binds mood entries to rows that show a Glide-loaded icon and a title, and makes each row
 * tappable. Every bound row's top layout goes into a shared list, so a tap can clear the highlight
 * on all of them and then draw a rounded, tinted, outlined background on the tapped one. The tap
 * then posts, through the supplied handler, a delayed launch of ChooseWantActivity for a result,
 * with the item's id as "moodId".
 */
package com.mirotro.temper.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirotro.temper.R
import com.mirotro.temper.activity.ChooseWantActivity
import com.mirotro.temper.bean.MyMoodOrWanna
import com.mirotro.temper.utils.Out

class MoodAdapter(
    data: MutableList<MyMoodOrWanna>,
    hd: Handler,
    mContext: Activity
) : BaseQuickAdapter<MyMoodOrWanna, BaseViewHolder>(R.layout.item_mood, data), DraggableModule {
    var hd2: Handler
    var ct: Activity
    /**
     * Holds the rows added by convert, one entry appended per bind, and is walked by every click
     * listener to remove earlier highlights.
     */
    var ivtss = ArrayList<RelativeLayout>()

    init {
        hd2 = hd
        ct = mContext
    }

    override fun convert(holder: BaseViewHolder, item: MyMoodOrWanna) {
        val viewById = holder.getView<RelativeLayout>(R.id.rl_top)
        val viewById1 = holder.getView<ImageFilterView>(R.id.iv_c)
        val viewById2 = holder.getView<TextView>(R.id.tx_title)
        ivtss.add(viewById)
        // Clears any highlight left on a recycled view, so a freshly bound row starts plain.
        viewById.background = null
        Glide.with(viewById1).load(item.icon).placeholder(R.drawable.loading).into(viewById1)
        viewById2.text = item.title
        try {
            val color = item.color
            viewById.setOnClickListener { view: View? ->
                for (re in ivtss) {
                    re.background = null
                }
                // Read again at tap time from the item bound to this row.
                val color = item.color
                // Same color with a 50% alpha prefix for the fill
                val s = color.replace("#", "#80")
                // Both gradient stops are the same color, so the fill is flat; for example
                // "#FF8800" gives a "#80FF8800" fill, while the 1dp stroke uses the opaque
                // "#FF8800".
                val colors = intArrayOf(Color.parseColor(s), Color.parseColor(s))
                val drawable = GradientDrawable()
                drawable.setColors(colors) //渐变色数组
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setStroke(Out.dip2px(ct, 1), Color.parseColor(item.color))
                drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                drawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT
                drawable.cornerRadius = Out.dip2px(ct, 16).toFloat()
                viewById.background = drawable
                // The launch waits 200 ms, so the new highlight is on screen for that long first;
                // the hosting activity receives request code 123 back in onActivityResult.
                hd2.postDelayed({
                    ct.startActivityForResult(
                        Intent(
                            ct,
                            ChooseWantActivity::class.java
                        ).putExtra("moodId", item.id), 123
                    )
                }, 200)
            }
        } catch (e: Exception) {
        }
    }
}
