/*
 * Lists AttractUserInfoBean users, each row with nickname, sex icon, attractness value, avatar and
 * an action button. The button's text, text color and background depend on relationship and online
 * status. Button taps go to the optional ILikeClick callback, so the adapter's owner decides the
 * action. A tap elsewhere on the row opens PersonHomePageActivity. setData replaces the list and
 * addData appends to it, each redrawing all rows.
 */
package com.mirotro.temper.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.activity.PersonHomePageActivity
import com.mirotro.temper.bean.AttractUserInfoBean
import com.mirotro.temper.databinding.ItemIdeaLikeBinding
import com.mirotro.temper.utils.image.GlideUtils

class MineAttractAdapter(var list: ArrayList<AttractUserInfoBean>, var context: Context) : RecyclerView.Adapter<MineAttractAdapter.ViewHolder>() {
    /**
     * This is null until the owner sets it, and while it is null button taps are ignored.
     */
    var iLikeClick: ILikeClick? = null
inner class ViewHolder(var binding: ItemIdeaLikeBinding) : RecyclerView.ViewHolder(
    binding.root)
override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = ItemIdeaLikeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    return ViewHolder(binding)
}

override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val binding = holder.binding

    val item = list[position]

    binding.tvName.text = item.nickname.toString()

    // sex is matched as a string: "1" and "2" each get their own drawable, and any other value
    // falls back to ic_attract_sex.
    binding.ivSex.setImageResource(
        when (item.sex) {
            "1" -> R.drawable.ic_idea_like_man
            "2" -> R.drawable.ic_idea_like_woman
            else -> {
                R.drawable.ic_attract_sex
            }
        }
    )
    binding.tvDl.text = item.attractness.toString()

    GlideUtils.showAvatar(binding.ivAvatar,item.avatar)
    // relationship 0 and 2 share one style, 1 splits on isOnline (only the value 1 counts as
    // online), 3 has its own label, and any other value such as 4 or -1 takes the last branch.
    // Every branch sets text, color and background together, so a recycled view keeps no style
    // from an earlier row.
    when (item.relationship) {
        0, 2 -> {

            binding.tvEvent.text = "吸引TA"
            binding.tvEvent.setTextColor(context.resources.getColor(R.color.text_333))
            binding.tvEvent.setBackgroundResource(R.drawable.shape_like_btn_bg2)

        }

        1 -> {


            if (item.isOnline == 1) {
                binding.tvEvent.text = "速聊"
                binding.tvEvent.setTextColor(context.resources.getColor(R.color.text_333))
                binding.tvEvent.setBackgroundResource(R.drawable.shape_like_btn_bg1)
            } else {
                binding.tvEvent.text = "已吸引"
                binding.tvEvent.setTextColor(context.resources.getColor(R.color.white))
                binding.tvEvent.setBackgroundResource(R.drawable.shape_like_btn_bg3)
            }
        }

        3 -> {
            binding.tvEvent.text = "相互吸引"
            binding.tvEvent.setTextColor(context.resources.getColor(R.color.white))
            binding.tvEvent.setBackgroundResource(R.drawable.shape_like_btn_bg3)
        }

        else -> {
            binding.tvEvent.text = "黑名单"
            binding.tvEvent.setTextColor(context.resources.getColor(R.color.white))
            binding.tvEvent.setBackgroundResource(R.drawable.shape_like_btn_bg3)
        }
    }

    binding.tvEvent.setOnClickListener {
        // The callback gets the list entry and the position captured when this row was bound.
        iLikeClick?.click(list[position],position)
    }

    binding.root.setOnClickListener {
        // If App.app or its userDetailInfo is null, the row tap does nothing.
        val bean = App.app?.userDetailInfo ?: return@setOnClickListener
        val intent = Intent(context, PersonHomePageActivity::class.java
        ).putExtra("type", if (list[position].userId != bean.userId) 1 else 0)
        .putExtra("uid", list[position].userId)
        context.startActivity(intent)
    }
}

override fun getItemCount(): Int {
    return list.size
}
fun setData(list: ArrayList<AttractUserInfoBean>){
    this.list = list
    notifyDataSetChanged()
}
fun addData(list: ArrayList<AttractUserInfoBean>){
    this.list.addAll(list)
    notifyDataSetChanged()
}
    /**
     * The adapter's owner implements this to act on the row button with the tapped bean and its
     * position.
     */
    interface ILikeClick{

        fun click(bean: AttractUserInfoBean, position: Int)
    }
}
