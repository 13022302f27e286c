/*
 * Binds a list of idea records into RecyclerView cards: a header with mood icon, two-colour tag
 * and wish title, then a media area, the text, location, counters and time. For each card,
 * onBindViewHolder first hides every media layout, then shows only the one that fits the record's
 * media type and count, and sizes the container from a width computed once in the constructor.
 * Taps on the comment controls, the like count and the card itself open IdeaDetailActivity with
 * the record as a Serializable extra, and the more button posts an EventBus message with the
 * holder's position. setData swaps in a new backing list and addData appends to it, and both
 * refresh every row.
 */
package com.mirotro.temper.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.mirotro.temper.R
import com.mirotro.temper.activity.IdeaDetailActivity
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.databinding.CardIdeameBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.image.GlideUtils
import java.io.Serializable
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import sdk.xinleim.data.MyMessageEvent

class IdeaAdapterMe : RecyclerView.Adapter<IdeaAdapterMe.ViewHolder> {
    /**
     * Base width in pixels for all media heights: the screen width minus the dp_32 dimension,
     * truncated to Int. For example, a 1080 px screen where dp_32 is 96 px gives 984.
     */
    private val width: Int

    var context: Context
    /**
     * Held by reference, not copied. addData changes this same object, and setData replaces the
     * reference.
     */
    var list: ArrayList<IdeaListBean>

    constructor(list: ArrayList<IdeaListBean>, context: Context) {
        this.list = list
        this.context = context

        // Computed only here, so it keeps the screen width from when the adapter was built.
        width = (ScreenUtils.getScreenWidth() - context.resources.getDimension(R.dimen.dp_32)).toInt()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CardIdeameBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding: CardIdeameBinding = holder.binding

        /**
         * 头部赋值
         */
        val ivTag = binding.ivTag
        GlideUtils.showIdeaImage(ivTag, list[position].mood.icon)
        // The background is only set when the helper returns non-null. On a null result a recycled
        // view keeps the background from the record it showed before.
        if (Out.getTwoColorBackGround(context, list[position].mood.color, list[position].wanna.color) != null) {
            binding.rlBacktag.background = Out.getTwoColorBackGround(context, list[position].mood.color, list[position].wanna.color)
        }
        binding.txTag.setText(list[position].wanna.title)


        /**
         * 主体部分赋值
         */
        // 控制图片
        binding.imageOne.root.visibility = View.GONE
        // Every media layout is hidden on each bind, so a recycled card never shows the layout
        // left over from an earlier record.
        binding.imageTwo.root.visibility = View.GONE
        binding.imageFour.root.visibility = View.GONE
        binding.imageFive.root.visibility = View.GONE
        binding.imageSix.root.visibility = View.GONE
        binding.imageNine.root.visibility = View.GONE
        binding.imageMore.root.visibility = View.GONE
        binding.video.root.visibility = View.GONE
        // The height is changed on this object and assigned back at the end of the media section,
        // so that the new height is applied to rlContent.
        val layoutParams = binding.rlContent.layoutParams
        // Any mediasType other than 1 takes the video branch, which reads medias[0]. That branch
        // needs at least one media entry.
        if (list[position].mediasType == 1) {
            // Each count has its own layout. Count 0 shows no media and collapses the area; counts
            // above 9 show no media and leave the height as it was.
            when (list[position].medias.size) {
                0 -> {
                    layoutParams.height = 0
                }
                1 -> {
                    binding.imageOne.root.visibility = View.VISIBLE
                    // Heights use integer arithmetic, multiply first. With width 984: 984 * 300 /
                    // 343 = 860.
                    layoutParams.height = width * 300 / 343
                    GlideUtils.showIdeaImage(binding.imageOne.ivPhoto, list[position].medias[0].path)
                }
                2 -> {
                    binding.imageTwo.root.visibility = View.VISIBLE
                    layoutParams.height = width * 150 / 343
                    GlideUtils.showIdeaImage(binding.imageTwo.ivPhoto, list[position].medias[0].path)
                    GlideUtils.showIdeaImage(binding.imageTwo.ivPhoto1, list[position].medias[1].path)
                }
                4 -> {
                    binding.imageFour.root.visibility = View.VISIBLE
                    layoutParams.height = width * 303 / 343
                    GlideUtils.showIdeaImage(binding.imageFour.ivPhoto, list[position].medias[0].path)
                    GlideUtils.showIdeaImage(binding.imageFour.ivPhoto1, list[position].medias[1].path)
                    GlideUtils.showIdeaImage(binding.imageFour.ivPhoto2, list[position].medias[2].path)
                    GlideUtils.showIdeaImage(binding.imageFour.ivPhoto3, list[position].medias[3].path)
                }
                5 -> {
                    binding.imageFive.root.visibility = View.VISIBLE
                    layoutParams.height = width * 265 / 343
                    GlideUtils.showIdeaImage(binding.imageFive.ivPhoto, list[position].medias[0].path)
                    GlideUtils.showIdeaImage(binding.imageFive.ivPhoto1, list[position].medias[1].path)
                    GlideUtils.showIdeaImage(binding.imageFive.ivPhoto2, list[position].medias[2].path)
                    GlideUtils.showIdeaImage(binding.imageFive.ivPhoto3, list[position].medias[3].path)
                    GlideUtils.showIdeaImage(binding.imageFive.ivPhoto4, list[position].medias[4].path)
                }
                6 -> {
                    binding.imageSix.root.visibility = View.VISIBLE
                    layoutParams.height = width * 227 / 343
                    GlideUtils.showIdeaImage(binding.imageSix.ivPhoto, list[position].medias[0].path)
                    GlideUtils.showIdeaImage(binding.imageSix.ivPhoto1, list[position].medias[1].path)
                    GlideUtils.showIdeaImage(binding.imageSix.ivPhoto2, list[position].medias[2].path)
                    GlideUtils.showIdeaImage(binding.imageSix.ivPhoto3, list[position].medias[3].path)
                    GlideUtils.showIdeaImage(binding.imageSix.ivPhoto4, list[position].medias[4].path)
                    GlideUtils.showIdeaImage(binding.imageSix.ivPhoto5, list[position].medias[5].path)
                }
                // Counts 3, 7 and 8 share one layout. It loads only the first three images and
                // labels the total, so 7 media show "7张".
                3, 7, 8 -> {
                    binding.imageMore.root.visibility = View.VISIBLE
                    layoutParams.height = width * 200 / 343
                    binding.imageMore.tvTotal.text = "" + list[position].medias.size.toString() + "张"
                    GlideUtils.showIdeaImage(binding.imageMore.ivPhoto, list[position].medias[0].path)
                    GlideUtils.showIdeaImage(binding.imageMore.ivPhoto1, list[position].medias[1].path)
                    GlideUtils.showIdeaImage(binding.imageMore.ivPhoto2, list[position].medias[2].path)
                }
                9 -> {
                    binding.imageNine.root.visibility = View.VISIBLE
                    // With the ratio 342/343 the nine-image grid is almost square. Width 984 gives
                    // 981.
                    layoutParams.height = width * 342 / 343
                    GlideUtils.showIdeaImage(binding.imageNine.ivPhoto, list[position].medias[0].path)
                    GlideUtils.showIdeaImage(binding.imageNine.ivPhoto1, list[position].medias[1].path)
                    GlideUtils.showIdeaImage(binding.imageNine.ivPhoto2, list[position].medias[2].path)
                    GlideUtils.showIdeaImage(binding.imageNine.ivPhoto3, list[position].medias[3].path)
                    GlideUtils.showIdeaImage(binding.imageNine.ivPhoto4, list[position].medias[4].path)
                    GlideUtils.showIdeaImage(binding.imageNine.ivPhoto5, list[position].medias[5].path)
                    GlideUtils.showIdeaImage(binding.imageNine.ivPhoto6, list[position].medias[6].path)
                    GlideUtils.showIdeaImage(binding.imageNine.ivPhoto7, list[position].medias[7].path)
                    GlideUtils.showIdeaImage(binding.imageNine.ivPhoto8, list[position].medias[8].path)
                }
            }
        } else {
            binding.video.root.visibility = View.VISIBLE
            // The video box follows the first media's aspect ratio. A width of 984 and a 1920x1080
            // media give 984 * 1080 / 1920 = 553. When the stored width is zero or negative, the
            // box falls back to a square.
            if(list[position].medias[0].width > 0) {
                layoutParams.height = width * list[position].medias[0].height / list[position].medias[0].width
            } else {
                layoutParams.height = width
            }
            GlideUtils.showVideoCover(binding.video.ivPhoto, list[position].medias[0].path)
            // The cover image and the player both use the same path of the first media.
            binding.video.videoView.setUrl(list[position].medias[0].path)
        }
        // Assigning the params back makes the view lay out again with the height chosen above.
        binding.rlContent.layoutParams = layoutParams

        // The lambda reads list[position] when tapped, not when bound. It uses the position from
        // this bind call.
        binding.includeEvent.ivComment.setOnClickListener {
            context.startActivity(
                Intent(context, IdeaDetailActivity::class.java)
                    .putExtra("enterType", 1)
                    .putExtra("idea_data", list[position] as Serializable)
            )
        }
        binding.includeEvent.tvComment.setOnClickListener {
            context.startActivity(
                Intent(context, IdeaDetailActivity::class.java)
                    .putExtra("enterType", 1)
                    .putExtra("idea_data", list[position] as Serializable)
            )
        }

        // Only the like count opens the detail screen. The swLike switch below just shows the
        // state and gets no listener here.
        binding.includeEvent.tvLike.setOnClickListener {
            context.startActivity(
                Intent(context, IdeaDetailActivity::class.java)
                    .putExtra("enterType", 2)
                    .putExtra("idea_data", list[position] as Serializable)
            )
        }

        val location = list[position].location
        // A null or blank address hides the pin and clears the text, so a recycled card does not
        // keep an old address.
        if(location.address.isNullOrBlank()) {
            binding.includeInfo.ivAddress.visibility = View.GONE
            binding.includeInfo.tvAddress.text = ""
        } else {
            binding.includeInfo.ivAddress.visibility = View.VISIBLE
            binding.includeInfo.tvAddress.text = location.address.toString()
        }
        // Hidden on every card.
        binding.includeEvent.ivShare.visibility = View.GONE

        binding.includeInfo.ivMore.setOnClickListener{
            Out.out("点击更多，我发送命令咯")
            // The message is "showdelete@" followed by the holder's position at tap time, for
            // example "showdelete@4". The other listeners use the position captured at bind time.
            EventBus.getDefault().post(MyMessageEvent("showdelete@"+holder.getPosition()))
        }

        val bean = list[position]
        binding.includeEvent.tvLike.text = bean.likeNum.toString()
        binding.includeEvent.tvComment.text = bean.commentNum.toString()
        // Only isLike equal to 1 counts as liked. Any other value leaves the switch unchecked.
        binding.includeEvent.swLike.isChecked = bean.isLike == 1
        binding.includeInfo.tvTime.setText(bean.publishTime.toString())

        // 文章内容
        binding.tvContent.visibility = if (bean.content.isNullOrBlank()) View.GONE else View.VISIBLE
        // For null content, toString() gives the text "null", but the line above has hidden the
        // view in that case.
        binding.tvContent.setText(bean.content.toString())

        // Opens the detail screen without an enterType extra.
        holder.itemView.setOnClickListener {
            context.startActivity(
                Intent(context, IdeaDetailActivity::class.java)
                    .putExtra("idea_data", list[position] as Serializable)
            )
        }


    }

    /**
     * Keeps the generated binding, so binds reach child views without lookups.
     */
    inner class ViewHolder(var binding: CardIdeameBinding) : RecyclerView.ViewHolder(binding.getRoot())

    fun setData(list: ArrayList<IdeaListBean>) {
        /**
         * Clears the object currently held before the new list is adopted by reference. Any
         * exception from clear is swallowed, and the swap still happens.
         */
        try {
            this.list.clear()
        } catch (e: Exception) {

        }
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Appends in place to the held list, then rebinds every row rather than only the added range.
     */
    fun addData(list: ArrayList<IdeaListBean>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }
}
