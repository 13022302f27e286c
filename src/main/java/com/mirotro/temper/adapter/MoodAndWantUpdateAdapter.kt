/*
 * Binds mood or want entries to rows with a Glide-loaded icon and a title, and marks selection
 * through the row background: items whose ischoose is 1 get a pressed background chosen by type,
 * and every other item gets the unselected one.
 */
package com.mirotro.temper.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirotro.temper.R
import com.mirotro.temper.bean.MyMoodOrWanna

class MoodAndWantUpdateAdapter(data: MutableList<MyMoodOrWanna>) :
    BaseQuickAdapter<MyMoodOrWanna, BaseViewHolder>(R.layout.layout_wantupdate, data),
    DraggableModule {
    override fun convert(holder: BaseViewHolder, item: MyMoodOrWanna) {
        val viewById = holder.getView<RelativeLayout>(R.id.rl_back)
        val txTitle = holder.getView<TextView>(R.id.tx_title)
        val iv = holder.getView<ImageView>(R.id.iv_icon)
        Glide.with(iv).load(item.icon).placeholder(R.drawable.loading).into(iv)
        txTitle.text = item.title
        // Type "1" takes the mood background, and any other type value takes the want background.
        if (item.ischoose == 1) {
            if (item.type.equals("1")) {
                viewById.setBackgroundResource(R.drawable.backpressmood)
            } else {
                viewById.setBackgroundResource(R.drawable.backpresswant)
            }
        } else {
            viewById.setBackgroundResource(R.drawable.backf520)
        }
    }
}
