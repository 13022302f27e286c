/*
 * Shows the users who liked an item, one row per user, with name, avatar, a sex icon, the
 * attractive value and an action button. The button's label and colours come from the row's
 * relationship value and, for relationship 1, from whether the user is online. It is hidden on the
 * current user's own row. Button clicks go to the iLikeClick listener with the bean and its
 * position. Avatar clicks open the profile page.
 */
package com.mirotro.temper.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.activity.PersonHomePageActivity
import com.mirotro.temper.bean.IdeaLikeBean
import com.mirotro.temper.databinding.ItemIdeaLikeBinding
import com.mirotro.temper.utils.image.GlideUtils

class IdeaLikeAdapter(var list:ArrayList<IdeaLikeBean>,var context: Context): RecyclerView.Adapter<IdeaLikeAdapter.ViewHolder>() {
    /**
     * Stays null until set from outside, and while null, action button clicks do nothing.
     */
    var iLikeClick:ILikeClick? = null
    inner class ViewHolder(var binding:ItemIdeaLikeBinding):RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var bind = ItemIdeaLikeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(bind)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var binding = holder.binding
        var data = list[position]
        binding.tvName.text = data.nickname.toString()
        GlideUtils.showAvatar(binding.ivAvatar,data.avatar)
        // sex is compared with the strings "1" and "2", and any other value gets the generic icon.
        binding.ivSex.setImageResource(if(data.sex.equals("1")) R.drawable.ic_idea_like_man else if(data.sex.equals("2")) R.drawable.ic_idea_like_woman else R.drawable.ic_attract_sex)
        binding.tvDl.text = data.attractive.toString()
        // The current user's own entry gets no action button
        if (data.userId == App.app?.userDetailInfo?.userId){
            binding.tvEvent.visibility = View.GONE
        }else{
            binding.tvEvent.visibility = View.VISIBLE
        }
        // Relationships 0 and 2 render the same button. 1 changes with isOnline, 3 has its own
        // label, and any value outside 0–3 falls to the last label.
        when(data.relationship){
            0->{
                binding.tvEvent.text = "吸引TA"
                binding.tvEvent.setTextColor(context.resources.getColor(R.color.text_333))
                binding.tvEvent.setBackgroundResource(R.drawable.shape_like_btn_bg2)
            }
            1->{
                if (data.isOnline == 1){
                    binding.tvEvent.text = "速聊"
                    binding.tvEvent.setTextColor(context.resources.getColor(R.color.text_333))
                    binding.tvEvent.setBackgroundResource(R.drawable.shape_like_btn_bg1)
                }else{
                    binding.tvEvent.text = "已吸引"
                    binding.tvEvent.setTextColor(context.resources.getColor(R.color.white))
                    binding.tvEvent.setBackgroundResource(R.drawable.shape_like_btn_bg3)
                }
            }
            2->{
                binding.tvEvent.text = "吸引TA"
                binding.tvEvent.setTextColor(context.resources.getColor(R.color.text_333))
                binding.tvEvent.setBackgroundResource(R.drawable.shape_like_btn_bg2)
            }
            3->{
                binding.tvEvent.text = "相互吸引"
                binding.tvEvent.setTextColor(context.resources.getColor(R.color.white))
                binding.tvEvent.setBackgroundResource(R.drawable.shape_like_btn_bg3)
            }
            else->{
                binding.tvEvent.text = "黑名单"
                binding.tvEvent.setTextColor(context.resources.getColor(R.color.white))
                binding.tvEvent.setBackgroundResource(R.drawable.shape_like_btn_bg3)
            }
        }

        binding.tvEvent.setOnClickListener {
            // position is the one captured at bind time, which stays correct because every data
            // change below redraws all rows.
            iLikeClick?.click(list[position],position)
        }
        binding.ivAvatar.setOnClickListener { _ ->
            if (App.app?.userDetailInfo != null){
                context.startActivity(Intent(context, PersonHomePageActivity::class.java)
                    .putExtra("type",if (list[position].userId != App.app!!.userDetailInfo!!.userId) 1 else 0)
                    .putExtra("uid",list[position].userId))
            }

        }
    }

    override fun getItemCount() = list.size

    /**
     * The passed list itself becomes the backing list, so a later addData appends into the
     * caller's list.
     */
    fun setData(list:ArrayList<IdeaLikeBean>){
        this.list = list
        notifyDataSetChanged()
    }

    fun addData(list:ArrayList<IdeaLikeBean>){
        // Unlike the comment adapter's range insert, appending redraws every row.
        this.list.addAll(list)
        notifyDataSetChanged()
    }
    interface ILikeClick{
        fun click(bean:IdeaLikeBean,position: Int)
    }
}
