/*
 * Fills item_blacklist rows with a blocked user's avatar, nickname, electricity value and sex
 * icon, using Glide with a loading placeholder for the avatar. The adapter also mixes in the
 * library's DraggableModule. Tapping unblock changes no data here; it only posts a
 * NotifiMessageEvent string on the default EventBus, for a subscriber to split and act on.
 */
package com.mirotro.temper.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.liji.circleimageview.CircleImageView
import com.mirotro.temper.R
import com.mirotro.temper.base.NotifiMessageEvent
import com.mirotro.temper.bean.BlackListInfo
import org.greenrobot.eventbus.EventBus

class BlackListAdapter(data: MutableList<BlackListInfo>) : BaseQuickAdapter<BlackListInfo, BaseViewHolder>(R.layout.item_blacklist, data), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: BlackListInfo) {
        val iv_head: CircleImageView = holder.getView(R.id.iv_head)
        val iv_sex: ImageView = holder.getView(R.id.iv_sex)
        val tx_name: TextView = holder.getView(R.id.tx_name)
        val tx_dianlizhi: TextView = holder.getView(R.id.tx_dianlizhi)
        val tx_unblack: TextView = holder.getView(R.id.tx_unblack)
        Glide.with(iv_head).load(item.avatar).placeholder(R.drawable.loading).into(iv_head)
        tx_name.text = item.nickname
        tx_dianlizhi.text = item.electricity
        // Sex arrives as a string; only "1" gets the boy icon, and every other value, including
        // empty, gets the girl icon.
        if (item.sex == "1") {
            iv_sex.setBackgroundResource(R.drawable.sex_boy)
        } else {
            iv_sex.setBackgroundResource(R.drawable.sex_girl)
        }
        // Event format: unblack@userId@position@nickname@chatCid
        tx_unblack.setOnClickListener {
            // layoutPosition is read when tapped, not at bind time, so it matches the row's
            // current place in the list.
            EventBus.getDefault().post(NotifiMessageEvent("unblack@${item.userId}@" + holder.layoutPosition + "@${item.nickname}@${item.chatCid}"))
        }
    }
}
