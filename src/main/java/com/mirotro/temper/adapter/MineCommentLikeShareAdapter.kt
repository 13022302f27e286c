/*
 * Lists activity on the user's ideas. Each row shows who acted, a label chosen by bizType and a
 * cover taken from the idea's first media item. bizType 1 also shows the comment text, while 2 and
 * any other value hide it. A tap on a row opens IdeaDetailActivity for that idea. setData replaces
 * the backing list and addData appends to it, and both redraw all rows.
 */
package com.mirotro.temper.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.temper.activity.IdeaDetailActivity
import com.mirotro.temper.bean.CMSListInfoBean
import com.mirotro.temper.databinding.ItemMeCommentLikeShareBinding
import com.mirotro.temper.utils.image.GlideUtils

class MineCommentLikeShareAdapter(var list: ArrayList<CMSListInfoBean>, var context: Context) : RecyclerView.Adapter<MineCommentLikeShareAdapter.ViewHolder>() {
inner class ViewHolder(var binding: ItemMeCommentLikeShareBinding) : RecyclerView.ViewHolder(
    binding.root)
override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = ItemMeCommentLikeShareBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    return ViewHolder(binding)
}

override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val binding = holder.binding
    val item  = list[position]
    binding.tvNickname.text = item.nickname.toString()
    // This when sets tvContent's visibility in every branch and also returns the label text, so
    // recycled rows never keep stale content.
    binding.tvType.text = when(item.bizType){

        1->{
            binding.tvContent.visibility = View.VISIBLE
            binding.tvContent.text = item.content.toString()
            "评论了你的想法"
        }
        2->{
            binding.tvContent.visibility = View.GONE
            "赞了你的想法"
        }
        else->{
            binding.tvContent.visibility = View.GONE
            "转发了你的想法"
        }
    }
    if(item.ideaInfo.medias.isNotEmpty()) {
        // mediasType 1 loads the first media path as an image, and any other value loads it as a
        // video cover.
        if (item.ideaInfo.mediasType == 1) {
            GlideUtils.showIdeaImage(binding.ivCover, item.ideaInfo.medias[0].path)
        } else {
            GlideUtils.showVideoCover(binding.ivCover, item.ideaInfo.medias[0].path)
        }
    }
    // When there is no media, the cover becomes INVISIBLE rather than GONE, so it still keeps its
    // space in the row layout.
    binding.ivCover.visibility = if(item.ideaInfo.medias.isEmpty()) View.INVISIBLE else View.VISIBLE

    binding.root.setOnClickListener {
        // The "dataType" extra is 0 when mediasType is 1 and 1 otherwise, matching the image or
        // video choice above.
        context.startActivity(Intent(context, IdeaDetailActivity::class.java)
            .putExtra("idea_id", item.ideaId)
            .putExtra("dataType", if(item.ideaInfo.mediasType == 1) 0 else 1)
        )
    }

}

override fun getItemCount(): Int {
    return list.size
}
fun setData(list: ArrayList<CMSListInfoBean>){
    this.list = list
    notifyDataSetChanged()
}
fun addData(list: ArrayList<CMSListInfoBean>){
    this.list.addAll(list)
    notifyDataSetChanged()
}
}
