/*
 * Shows a list of comments, each with a reply list that can be opened under it, using one reply
 * adapter per comment kept in adapterList under the comment's position. Clicks on a row do not
 * load or change data here. They post EventBus events that carry the row position. Replies and
 * like state come back through refreshReply, loadMoreReply and replyLikeRefresh. These update the
 * cached reply adapter and the comment's lastId, showChild and isAllShow flags, then redraw.
 * Because the cache is keyed by position, setData clears it when the list is replaced.
 */
package com.mirotro.temper.adapter

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.activity.PersonHomePageActivity
import com.mirotro.temper.bean.CommentBean
import com.mirotro.temper.bean.EventAttractReply
import com.mirotro.temper.bean.EventPraise
import com.mirotro.temper.bean.EventReplyList
import com.mirotro.temper.databinding.ItemIdeaCommentBinding
import com.mirotro.temper.utils.image.GlideUtils
import org.greenrobot.eventbus.EventBus

class IdeaCommentAdapter(var list:ArrayList<CommentBean>,var context:Context):
    RecyclerView.Adapter<IdeaCommentAdapter.ViewHolder>() {
    // Reply adapters, keyed by the position of their parent comment
    private var adapterList = SparseArray<IdeaReplyAdapter>()

    inner class ViewHolder(var binding: ItemIdeaCommentBinding):RecyclerView.ViewHolder(binding.root){
        init {
            // Holders never go back to the recycle pool, so a reply list attached in one row is
            // not reused in another comment's row.
            setIsRecyclable(false)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var bind = ItemIdeaCommentBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(bind)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var binding = holder.binding
        binding.rvReply.layoutManager = LinearLayoutManager(context)
        // The arrow is shown only when isHaveCommentList is above zero. It points one way (0°)
        // once every reply is shown and the other way (180°) while more can be loaded.
        binding.ivMore.visibility = if (list[position].isHaveCommentList > 0) View.VISIBLE else View.GONE
        binding.ivMore.rotation = if(list[position].isAllShow) 0f else 180f
        binding.rvReply.visibility = if(list[position].showChild) View.VISIBLE else View.GONE
        // A cached reply adapter is attached again on each bind, because refreshReply and
        // loadMoreReply only create or fill it and rely on this rebind to show it.
        if (adapterList[position] != null){
            binding.rvReply.adapter = adapterList[position]
        }

        // The arrow toggles its row. When every reply is shown, it empties the reply list and
        // clears isAllShow but leaves showChild set. Otherwise it opens the list and asks for the
        // next page.
        binding.ivMore.setOnClickListener {
            if (list[position].isAllShow){
                adapterList[position]?.setData(arrayListOf())
                list[position].isAllShow = false
                notifyDataSetChanged()
            }else{
                list[position].showChild = true
                if (adapterList[position] == null){
                    var adapter = IdeaReplyAdapter(arrayListOf(),context,position)
                    adapterList.put(position,adapter)
                    holder.binding.rvReply.adapter = adapter
                }else{
                    holder.binding.rvReply.adapter = adapterList[position]
                }
                // lastId 0 marks a first page. Such a request is flagged isRefresh = true, and any
                // other lastId, such as 57, asks for the page after that id.
                var lastId = list[position].lastId
                EventBus.getDefault().post(EventReplyList(list[position].commentId,position,lastId).apply {
                    isRefresh = list[position].lastId == 0
                })
            }
        }
        binding.includeComment.ivLike.setOnClickListener {
            EventBus.getDefault().post(EventPraise(position,-1).apply {
                commentId = list[position].commentId
            })

        }
        binding.includeComment.tvReply.setOnClickListener {
            EventBus.getDefault().post(EventAttractReply(position))
        }
        list[position].userInfo?.let {
            GlideUtils.showAvatar(binding.includeComment.ivAvatar, it.avatar)
            binding.includeComment.tvName.text = it.nickname.toString()
        }
        binding.includeComment.tvTime.text = list[position].createTime.toString()
        binding.includeComment.ivLike.setImageResource(if (list[position].isLike == 1) R.drawable.icon_attract_like else R.drawable.ic_dz_on)
        binding.includeComment.tvLikeCount.text = list[position].praiseNumber.toString()
        binding.includeComment.tvContent.text = list[position].content.toString()
        // Nothing opens until the current user's details are loaded. type is 0 for the user's own
        // profile and 1 for anyone else's.
        binding.includeComment.ivAvatar.setOnClickListener { _ ->
            if (App.app?.userDetailInfo != null){
                context.startActivity(Intent(context, PersonHomePageActivity::class.java)
                    .putExtra("type",if (list[position].userId != App.app!!.userDetailInfo!!.userId) 1 else 0)
                    .putExtra("uid",list[position].userId))
            }

        }
    }

    override fun getItemCount() = list.size

    fun setData(list:ArrayList<CommentBean>){
        this.list = list
        // Cached reply adapters belong to positions of the old list, so they are dropped with it.
        adapterList.clear()
        notifyDataSetChanged()
    }
    fun addData(list:ArrayList<CommentBean>){
        var size = this.list.size
        this.list.addAll(list)
        // Only the new range is announced, because appended rows leave existing positions, and so
        // the cached adapters, valid.
        notifyItemRangeInserted(size,list.size)
    }

    /**
     * Replaces a comment's replies with a first page, creating the adapter if absent. The full
     * redraw then attaches it through onBindViewHolder and shows the list through showChild.
     */
    fun refreshReply(position: Int,replyLIst:ArrayList<CommentBean>,lastId:Int){
        if (adapterList[position] == null){
            var adapter = IdeaReplyAdapter(replyLIst,context,position)
            adapterList.put(position,adapter)
        }else{
            adapterList[position].setData(replyLIst)
        }
        list[position].lastId = lastId
        list[position].showChild = true
        notifyDataSetChanged()
    }

    fun loadMoreReply(position: Int,replyLIst:ArrayList<CommentBean>,lastId:Int){
        // An empty page means no replies remain. isAllShow flips the arrow, and lastId goes back
        // to 0 so the next expand starts again as a first-page request.
        if (replyLIst.isEmpty()) {
            list[position].isAllShow = true
            list[position].lastId = 0
        }else{
            list[position].lastId = lastId
            if (adapterList[position] == null){
                var adapter = IdeaReplyAdapter(replyLIst,context,position)
                adapterList.put(position,adapter)
            }else{
                adapterList[position].addData(replyLIst)
            }

        }
        notifyDataSetChanged()
    }

    fun replyLikeRefresh(event: EventPraise){
        // The like result is applied only if the reply at childIndex still has the same commentId.
        // A missing adapter or an index out of range matches nothing, so the event is ignored.
        if (adapterList[event.parentIndex]?.list?.getOrNull(event.childIndex)?.commentId == event.commentId){
            adapterList[event.parentIndex].list[event.childIndex].isLike = event.like
            adapterList[event.parentIndex].list[event.childIndex].praiseNumber = event.likeNum
            adapterList[event.parentIndex].notifyItemChanged(event.childIndex)
        }
    }
}
