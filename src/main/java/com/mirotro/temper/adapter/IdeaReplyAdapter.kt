/*
 * Shows reply comments in a RecyclerView, each row with avatar, nickname, time, like count and
 * content, and with the reply label hidden. A tap on the like icon posts an EventPraise on the
 * default EventBus, so a subscriber elsewhere handles the like. A tap on the avatar opens
 * PersonHomePageActivity. setData swaps in a new list and addData appends to the current one, and
 * both redraw every row.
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
import com.mirotro.temper.bean.CommentBean
import com.mirotro.temper.bean.EventPraise
import com.mirotro.temper.databinding.IncludeCommentDataBinding
import com.mirotro.temper.utils.image.GlideUtils
import org.greenrobot.eventbus.EventBus

/**
 * parentIndex goes unchanged into every EventPraise, so a subscriber can tell which outer item
 * this reply list belongs to.
 */
class IdeaReplyAdapter(var list: ArrayList<CommentBean>, var context: Context, var parentIndex: Int) : RecyclerView.Adapter<IdeaReplyAdapter.ViewHolder>() {
inner class ViewHolder(var binding: IncludeCommentDataBinding) : RecyclerView.ViewHolder(
    binding.root)
override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

    val binding = IncludeCommentDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    return ViewHolder(binding)
}

override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val binding = holder.binding
    // tvReply is set to GONE on every bind, so a recycled view never shows it for these rows.
    binding.tvReply.visibility = View.GONE
    val item = list[position]
    GlideUtils.showAvatar(binding.ivAvatar,item.userInfo.avatar)

    binding.tvName.text = item.userInfo.nickname.toString()
    // Only isLike equal to 1 picks icon_attract_like; any other value, such as 0, shows ic_dz_on.
    binding.ivLike.setImageResource(if (item.isLike == 1) R.drawable.icon_attract_like else R.drawable.ic_dz_on)
     binding.tvTime.text = item.createTime.toString()
    binding.tvLikeCount.text = item.praiseNumber.toString()
    binding.tvContent.text = item.content.toString()

    binding.ivLike.setOnClickListener {
        val event = EventPraise(parentIndex,position)
        // The event carries the outer index and the row position, and commentId is read from the
        // list entry at that position.
        event.commentId = list[position].commentId
        EventBus.getDefault().post(event)
    }
    binding.ivAvatar.setOnClickListener {
        // If App.app or its userDetailInfo is null, the tap does nothing.
        val bean = App.app?.userDetailInfo ?: return@setOnClickListener
        // The "type" extra is 1 when the comment's author differs from the current user and 0 when
        // they match, e.g. author 7 and current user 7 give 0.
        val intent = Intent(context, PersonHomePageActivity::class.java
        ).putExtra("type", if (list[position].userId != bean.userId) 1 else 0)
        .putExtra("uid", list[position].userId)
        context.startActivity(intent)
    }

}

override fun getItemCount(): Int {
    return list.size
}
fun setData(list: ArrayList<CommentBean>){
    // This keeps a reference to the caller's list, so later addData calls append into that same
    // object.
    this.list = list
    notifyDataSetChanged()
}
fun addData(list: ArrayList<CommentBean>){
    this.list.addAll(list)
    notifyDataSetChanged()
}
}
