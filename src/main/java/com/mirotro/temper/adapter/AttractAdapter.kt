/*
 * Shows match cards from a MatchBean list and turns taps on a card into chat, like or close
 * actions. Tapping the chat icon fills an AttractChatDialog with the match's id, nickname, avatar
 * and chat id, then shows it as an XPopup. Tapping like or close first reports a ClickLikeOrClose
 * (userId, sex, position) to iCardAction. It then slides the card's root view out, and when the
 * animation ends it notifies a removal and a full refresh. setData swaps the backing list and
 * addData appends to it, and both rebind every card.
 */
package com.mirotro.temper.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.mirotro.temper.R
import com.mirotro.temper.bean.ClickLikeOrClose
import com.mirotro.temper.bean.MatchBean
import com.mirotro.temper.databinding.CardAttractBinding
import com.mirotro.temper.pop.AttractChatDialog
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.image.GlideUtils

/**
 * The list is held by reference, so changes the caller makes to it show up on the next bind.
 */
class AttractAdapter(var list: ArrayList<MatchBean>, var context: Activity) : RecyclerView.Adapter<AttractAdapter.ViewHolder>() {

    /**
     * May stay null: the like and close buttons still animate and refresh, but nothing is told
     * which card was acted on.
     */
    var iCardAction: ICardAction? = null

    /**
     * Both callbacks run before the card's exit animation starts, with the adapter position that
     * was bound to the card.
     */
    interface ICardAction{
        fun like(lickBean: ClickLikeOrClose)
        fun close(closeBean: ClickLikeOrClose)
    }

    /**
     * Each click plays its own Animation, so a card's listener is never replaced by another card's.
     */
    var animClose : Animation =  AnimationUtils.loadAnimation(context, R.anim.leftout)
    var animLike : Animation =  AnimationUtils.loadAnimation(context, R.anim.rightout)

    inner class ViewHolder(var binding: CardAttractBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(CardAttractBinding.inflate(layoutInflater, parent, false))
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding

        // The listener looks up list[position] when tapped, using the position captured at bind
        // time.
        binding.ivChat.setOnClickListener {
            var attractChatDialog = AttractChatDialog(context)
            list[position].also {
                attractChatDialog.setShowInfo(it.userId, it.nickname, it.avatar, it.chatCid)
            }
            // Limits the popup's width to the full screen width.
            XPopup.Builder(context)
                    .maxWidth(ScreenUtils.getScreenWidth())
                    .asCustom(attractChatDialog)
                    .show()
        }
        val matchBean = list[position]
        GlideUtils.showIdeaImage(binding.ivCover, matchBean.avatar)
        // A match of 87 is shown as "87%".
        binding.tvMatchRate.text = "${matchBean.match}%"
        binding.tvNickname.text = "${matchBean.nickname},"
        binding.tvAge.text = "${matchBean.age}"
        // Sex code 1 picks the man icon and 2 the woman icon; any other value falls back to the
        // neutral icon.
        binding.ivSex.setImageResource(when (matchBean.sex) {
            1 -> {
                R.drawable.ic_attract_man
            }
            2 -> {
                R.drawable.ic_attract_woman
            }
            else -> {
                R.drawable.ic_attract_sex
            }
        }
        )

        binding.tvLikeCount.text = "${matchBean.likeCount}"
        binding.tvXy.text = "${matchBean.attractiveness}"

        // Only isOnline == 1 counts as online; any other value shows the offline icon.
        binding.ivLinkStatus.setImageResource(if (matchBean.isOnline == 1) R.drawable.ic_online else R.drawable.ic_offline)

        // Above 20000 the city is shown instead of a distance; exactly 20000 still takes the "≤"
        // branch through Out.getDistanceStr.
        if (matchBean.distance > 20000) {
            binding.tvDistance.text = "${matchBean.city}"
        } else {
            binding.tvDistance.text = "≤${Out.getDistanceStr(matchBean.distance)}"
        }
        // Needs both mood and wanna; if either is null, these three views are left as they were
        // and are not reset.
        if (matchBean.mood != null && matchBean.wanna != null) {
            binding.tvWant.text=(matchBean.wanna.title)
            GlideUtils.showMoodIcon(binding.ivMood, matchBean.mood.icon)
            // The row's background is built from two colours: the mood's colour and the wanna's
            // colour.
            binding.llTemper.background = Out.getTwoColorBackGround(context, matchBean.mood.color, matchBean.wanna.color)
        }

        println("debug  list size  ${list.size}")
        // The callback fires before the animation, so the listener learns of the close even while
        // the card is still visible.
        binding.ivClose.setOnClickListener { view ->
            iCardAction?.close(ClickLikeOrClose(list[position].userId,list[position].sex,position))
            val closeAnim = AnimationUtils.loadAnimation(context, R.anim.leftout)
            closeAnim.setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation) {
                    Out.out("开始动画")
                    // Disabling the button stops repeat taps from restarting this card's animation.
                    view.isEnabled=false
                }

                override fun onAnimationEnd(animation: Animation) {
                    Out.out("结束动画")
                    // After the removal notice, notifyDataSetChanged rebinds every card, and the
                    // button is enabled again.
                    notifyItemRemoved(position)
                    notifyDataSetChanged()
                    view.isEnabled = true
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            // Animates the whole card root, not just the button.
            binding.root.startAnimation(closeAnim)
        }
        // Same flow as close, but it calls like and slides the card out with rightout.
        binding.ivLike.setOnClickListener { view ->
            iCardAction?.like(ClickLikeOrClose(list[position].userId,list[position].sex,position))
            val likeAnim = AnimationUtils.loadAnimation(context, R.anim.rightout)
            likeAnim.setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation) {
                    Out.out("开始动画")
                    view.isEnabled=false
                }

                override fun onAnimationEnd(animation: Animation) {
                    Out.out("结束动画")
                    notifyItemRemoved(position)
                    notifyDataSetChanged()
                    view.isEnabled = true
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            binding.root.startAnimation(likeAnim)
        }
    }

    override fun getItemCount(): Int = list.size
    /**
     * Replaces the list reference itself; the passed list is shared from now on, not copied.
     */
    fun setData(list: ArrayList<MatchBean>) {
        this.list = list;
        notifyDataSetChanged()
    }
    /**
     * Appends to whatever list is current, which may be the caller's own list from setData or the
     * constructor.
     */
    fun addData(list: ArrayList<MatchBean>) {
        this.list.addAll(list);
        notifyDataSetChanged()
    }

}
