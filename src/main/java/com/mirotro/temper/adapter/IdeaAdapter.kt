/*
 * Binds a list of idea posts into RecyclerView cards. Each card shows author info, location, text,
 * a mood and wish tag, counters, and either an image grid or one muted inline video.
 * onBindViewHolder first resets every media layout. It then picks one layout by mediasType and
 * media count, sizes rlContent from the card width, and reattaches every click listener with the
 * current position. Video rows share sparseIntArray with videoSet's state listener: completion
 * records the position, and the play button then replays instead of starting. setData replaces the
 * list and clears that record, while addData appends.
 */
package com.mirotro.temper.adapter

import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.activity.IdeaDetailActivity
import com.mirotro.temper.activity.PersonHomePageActivity
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.databinding.CardIdeaBinding
import com.mirotro.temper.dialog.ShareIdeaDialog
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.image.GlideUtils
import java.io.Serializable
import xyz.doikki.videoplayer.player.VideoView

/**
 * list is read by position in every bind and listener, so callers should change it only through
 * setData or addData so that the adapter is notified. context supplies the card width at
 * construction and is used to start activities and dialogs.
 */
class IdeaAdapter(var list: ArrayList<IdeaListBean>, var context: Context) :
    RecyclerView.Adapter<IdeaAdapter.ViewHolder>() {

    /**
     * Receives like-switch taps with the bean and adapter position; while null, a tap reaches no
     * handler in this adapter.
     */
    var iClick: IClick? = null
    /**
     * Passed unchanged to IdeaDetailActivity as refresh_list_type; it stays -1 until the owner
     * sets it.
     */
    var ideaType = -1

    inner class ViewHolder(var binding: CardIdeaBinding) :
        RecyclerView.ViewHolder(binding.root)

    // positions whose video has played to the end once, so the next tap replays it
    private val sparseIntArray = SparseIntArray()

    /**
     * Observers receive the bean whose more button was tapped. postValue delivers on the main
     * thread later, and only the last value if several are posted before delivery.
     */
    var clickMore: MutableLiveData<IdeaListBean> = MutableLiveData()

    /**
     * Card content width in pixels, fixed at construction: the screen width minus the dp_32
     * dimension, truncated. Every media height below is scaled from it, so a later change in
     * screen width is not reflected.
     */
    private val width = (ScreenUtils.getScreenWidth() - context.resources.getDimension(R.dimen.dp_32)).toInt()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * attachToParent is false because RecyclerView adds the item view itself; the parent still
         * supplies the layout params.
         */
        val binding = CardIdeaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Runs for every row that comes into view, including recycled holders, so each view touched
     * here must be set on every path.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // All media layouts are hidden first because a recycled holder may still show the layout
        // of its previous row.
        binding.imageOne.root.visibility = View.GONE
        binding.imageTwo.root.visibility = View.GONE
        binding.imageFour.root.visibility = View.GONE
        binding.imageFive.root.visibility = View.GONE
        binding.imageSix.root.visibility = View.GONE
        binding.imageNine.root.visibility = View.GONE
        binding.imageMore.root.visibility = View.GONE
        binding.video.root.visibility = View.GONE
        // Mutated in place below and assigned back to rlContent afterwards, so the new height
        // triggers a layout pass.
        val layouyParams = binding.rlContent.layoutParams
        // mediasType 1 means an image grid. Any other value is shown as a video built from
        // medias[0], and with no medias nothing is shown.
        if (list[position].mediasType == 1) {
            // Count 0 collapses rlContent; counts above 9 leave every layout hidden and keep
            // rlContent's current height.
            when (list[position].medias.size) {
                0 -> layouyParams.height = 0
                1 -> {
                    binding.imageOne.root.visibility = View.VISIBLE
                    // Heights scale a design that is 343 wide: a width of 686 px gives 686 * 300 /
                    // 343 = 600 px, and integer division truncates.
                    layouyParams.height = (width * 300 / 343).toInt()
                    GlideUtils.showIdeaImage(binding.imageOne.ivPhoto, list[position].medias[0].path)
                }
                2 -> {
                    binding.imageTwo.root.visibility = View.VISIBLE
                    layouyParams.height = (width * 150 / 343).toInt()
                    GlideUtils.showIdeaImage(binding.imageTwo.ivPhoto, list[position].medias[0].path)
                    GlideUtils.showIdeaImage(
                        binding.imageTwo.ivPhoto1,
                        list[position].medias[1].path
                    )
                }
                // Three, seven and eight images share the three-tile layout. Only the first three
                // are loaded, and tvTotal shows the full count followed by a fixed suffix.
                3, 7, 8 -> {
                    binding.imageMore.root.visibility = View.VISIBLE
                    layouyParams.height = (width * 200 / 343).toInt()
                    binding.imageMore.tvTotal.text = list[position].medias.size.toString() + "张"
                    GlideUtils.showIdeaImage(
                        binding.imageMore.ivPhoto,
                        list[position].medias[0].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageMore.ivPhoto1,
                        list[position].medias[1].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageMore.ivPhoto2,
                        list[position].medias[2].path
                    )
                }
                4 -> {
                    binding.imageFour.root.visibility = View.VISIBLE
                    layouyParams.height = (width * 303 / 343).toInt()
                    GlideUtils.showIdeaImage(
                        binding.imageFour.ivPhoto,
                        list[position].medias[0].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageFour.ivPhoto1,
                        list[position].medias[1].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageFour.ivPhoto2,
                        list[position].medias[2].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageFour.ivPhoto3,
                        list[position].medias[3].path
                    )
                }
                5 -> {
                    binding.imageFive.root.visibility = View.VISIBLE
                    layouyParams.height = (width * 265 / 343).toInt()
                    GlideUtils.showIdeaImage(
                        binding.imageFive.ivPhoto,
                        list[position].medias[0].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageFive.ivPhoto1,
                        list[position].medias[1].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageFive.ivPhoto2,
                        list[position].medias[2].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageFive.ivPhoto3,
                        list[position].medias[3].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageFive.ivPhoto4,
                        list[position].medias[4].path
                    )
                }
                6 -> {
                    binding.imageSix.root.visibility = View.VISIBLE
                    layouyParams.height = (width * 227 / 343).toInt()
                    GlideUtils.showIdeaImage(binding.imageSix.ivPhoto, list[position].medias[0].path)
                    GlideUtils.showIdeaImage(
                        binding.imageSix.ivPhoto1,
                        list[position].medias[1].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageSix.ivPhoto2,
                        list[position].medias[2].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageSix.ivPhoto3,
                        list[position].medias[3].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageSix.ivPhoto4,
                        list[position].medias[4].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageSix.ivPhoto5,
                        list[position].medias[5].path
                    )
                }
                // Nine images fill a nearly square grid, at 342/343 of the width.
                9 -> {
                    binding.imageNine.root.visibility = View.VISIBLE
                    layouyParams.height = (width * 342 / 343).toInt()
                    GlideUtils.showIdeaImage(
                        binding.imageNine.ivPhoto,
                        list[position].medias[0].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageNine.ivPhoto1,
                        list[position].medias[1].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageNine.ivPhoto2,
                        list[position].medias[2].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageNine.ivPhoto3,
                        list[position].medias[3].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageNine.ivPhoto4,
                        list[position].medias[4].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageNine.ivPhoto5,
                        list[position].medias[5].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageNine.ivPhoto6,
                        list[position].medias[6].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageNine.ivPhoto7,
                        list[position].medias[7].path
                    )
                    GlideUtils.showIdeaImage(
                        binding.imageNine.ivPhoto8,
                        list[position].medias[8].path
                    )
                }
            }
        } else if (list[position].medias.isNotEmpty()) {
            binding.video.root.visibility = View.VISIBLE
            // With a positive width, portrait media is capped at 4:3, so width 1000 with 1080x1920
            // media gives 1333. Landscape or square media keeps its ratio, so 1920x1080 gives 1000
            // * 1080 / 1920 = 562.
            if (list[position].medias[0].width > 0) {
                if (list[position].medias[0].height.toDouble() / list[position].medias[0].width > 1) {
                    layouyParams.height = width * 4 / 3
                } else {
                    layouyParams.height =
                        width * list[position].medias[0].height / list[position].medias[0].width
                }
            } else {
                // A width of zero or less from the media gives a square area instead of dividing
                // by zero.
                layouyParams.height = width
            }
            // A recycled holder may come from a row whose played video hid its cover and play
            // button.
            val cover = binding.video.ivPhoto
            cover.visibility = View.VISIBLE
            GlideUtils.showVideoCover(cover, list[position].medias[0].path)
            val vd = binding.video.videoView
            val iv = binding.video.ivPlayer
            iv.visibility = View.VISIBLE
            // videoSet replaces the listener left by the previous bind, so state changes update
            // this row's button and cover and record this position.
            videoSet(position, vd, iv, cover)
            // Each bind sets medias[0] as the URL again, muted. Within this adapter, playback
            // starts only from the play-button listener below.
            binding.video.videoView.setUrl(list[position].medias[0].path)
            binding.video.videoView.setMute(true)
            binding.video.videoView.setScreenScaleType(5)
        }
        binding.rlContent.layoutParams = layouyParams
        // The comment icon and count both open the detail screen with enterType 1. The like count
        // uses 2, and the card itself sends none. Each opens only when Out.isFastClick() returns
        // true.
        binding.includeEvent.ivComment.setOnClickListener {
            if (Out.isFastClick())
                context.startActivity(
                    Intent(context, IdeaDetailActivity::class.java)
                        .putExtra("enterType", 1)
                        .putExtra("idea_data", list[position] as Serializable)
                        .putExtra("refresh_list_type", ideaType)
                        .putExtra("refresh_list_index", position)
                )
        }
        binding.includeEvent.tvComment.setOnClickListener {
            if (Out.isFastClick())
                context.startActivity(
                    Intent(context, IdeaDetailActivity::class.java)
                        .putExtra("enterType", 1)
                        .putExtra("idea_data", list[position] as Serializable)
                        .putExtra("refresh_list_type", ideaType)
                        .putExtra("refresh_list_index", position)
                )
        }
        binding.includeEvent.tvLike.setOnClickListener {
            if (Out.isFastClick())
                context.startActivity(
                    Intent(context, IdeaDetailActivity::class.java)
                        .putExtra("enterType", 2)
                        .putExtra("idea_data", list[position] as Serializable)
                        .putExtra("refresh_list_type", ideaType)
                        .putExtra("refresh_list_index", position)
                )
        }
        // The checked state comes from isLike on each bind. A click only forwards the bean and
        // position to iClick.
        binding.includeEvent.swLike.setOnClickListener {
            iClick?.clickLike(list[position], position)
        }
        binding.includeEvent.ivShare.setOnClickListener {
            // A new dialog is built for each tap and given this row's bean.
            ShareIdeaDialog(context).run {
                initData(list[position])
                show()
            }
        }
        with(list[position].author) {
            binding.includeInfo.tvNickname.text = nickname.toString()
            GlideUtils.showAvatar(binding.includeInfo.ivAvatar, avatar)
            // More is hidden on the viewer's own posts. If no user detail is loaded, the holder
            // keeps whatever visibility it already had.
            App.instance.userDetailInfo?.run {
                if (userId == this@with.userId) {
                    binding.includeInfo.ivMore.visibility = View.GONE
                } else {
                    binding.includeInfo.ivMore.visibility = View.VISIBLE
                }
            }
        }
        with(list[position].location) {
            // A null or blank address hides the icon and clears the text, so recycled rows lose
            // old addresses.
            if (address.isNullOrBlank()) {
                binding.includeInfo.ivAddress.visibility = View.GONE
                binding.includeInfo.tvAddress.text = ""
            } else {
                binding.includeInfo.ivAddress.visibility = View.VISIBLE
                binding.includeInfo.tvAddress.text = address.toString()
            }
        }
        with(list[position]) {
            binding.includeEvent.tvLike.text = likeNum.toString()
            binding.includeEvent.tvComment.text = commentNum.toString()
            binding.includeEvent.swLike.isChecked = isLike == 1
            binding.includeInfo.tvTime.text = publishTime.toString()
            // The text is set even when hidden; for null content, toString yields "null", which
            // stays invisible.
            binding.tvContent.visibility = if (content.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.tvContent.text = content.toString()
            // The tag row is shown only when both mood and wanna exist, and its background
            // combines the two colors through Out.getTwoColorBackGround.
            if (mood != null && wanna != null) {
                binding.llTag.visibility = View.VISIBLE
                GlideUtils.showMoodIcon(binding.ivMood, mood.icon)
                binding.tvWant.text = wanna.title ?: ""
                binding.llTag.background =
                    Out.getTwoColorBackGround(context, mood.color, wanna.color)
            } else {
                binding.llTag.visibility = View.GONE
            }
        }
        // Listeners are reattached on each bind, so they read list at this bind's position.
        binding.includeInfo.ivMore.setOnClickListener {
            clickMore.postValue(list[position])
        }
        binding.includeInfo.ivAvatar.setOnClickListener {
            // Nothing opens when App.app or its user detail is null. type is 0 for the viewer's
            // own page and 1 for anyone else's. Exceptions from startActivity are only printed.
            App.app?.userDetailInfo?.run {
                try {
                    context.startActivity(
                        Intent(context, PersonHomePageActivity::class.java)
                            .putExtra(
                                "type",
                                if (list[position].author.userId == this.userId) 0 else 1
                            )
                            .putExtra("uid", list[position].author.userId)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Hides the button at once. A position recorded as finished (value 1) replays, and any
        // other position starts. Absent keys make get() return 0, so both tests pass only for
        // recorded positions.
        binding.video.ivPlayer.setOnClickListener {
            it.visibility = View.GONE
            println("dev.log contains " + position + "  " + (sparseIntArray.indexOfKey(position) >= 0) + "    ----   " + sparseIntArray.get(position))
            if (sparseIntArray.indexOfKey(position) >= 0 && sparseIntArray.get(position) == 1) {
                binding.video.videoView.replay(true)
            } else {
                binding.video.videoView.start()
            }
        }
        // Tapping the video pauses it only while the play button is hidden, which is the playing
        // state that videoSet sets.
        binding.video.videoView.setOnClickListener {
            if (!binding.video.ivPlayer.isShown) {
                binding.video.videoView.pause()
            }
        }

        holder.itemView.setOnClickListener {
            if (Out.isFastClick())
                context.startActivity(
                    Intent(context, IdeaDetailActivity::class.java)
                        .putExtra("idea_data", list[position] as Serializable)
                        .putExtra("refresh_list_type", ideaType)
                        .putExtra("refresh_list_index", position)
                )
        }
    }

    /**
     * Sets the play-state listener, replacing an earlier bind's, so it captures this bind's
     * position. State 3 hides the play button and cover. State 4 shows the button again. State 5
     * records the position as completed, shows the button and seeks back to 0.
     */
    private fun videoSet(position: Int, vd: VideoView, iv: ImageView, cover: ImageView) {
        vd.setOnStateChangeListener(object : xyz.doikki.videoplayer.player.BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
                println("dev.log playerState     " + playerState)
            }

            override fun onPlayStateChanged(playState: Int) {
                println("dev.log playState " + playState)
                when (playState) {
                    // playing
                    3 -> {
                        iv.visibility = View.GONE
                        cover.visibility = View.GONE
                    }
                    // paused
                    4 -> {
                        iv.visibility = View.VISIBLE
                    }
                    // playback completed
                    5 -> {
                        // The key is the bind position, so the record follows the position, not
                        // the item; only setData clears it.
                        sparseIntArray.put(position, 1)
                        iv.visibility = View.VISIBLE
                        // Seeking to 0 leaves the video at its start while the shown button waits
                        // for a replay tap.
                        vd.seekTo(0)
                    }
                }
                println("dev.log playState      " + playState)
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Clears the completed-video record because positions now refer to new items, then redraws
     * every row.
     */
    fun setData(list: ArrayList<IdeaListBean>) {
        sparseIntArray.clear()
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Insertion starts at the old size: 10 items plus 5 gives notifyItemRangeInserted(10, 5).
     * Recorded video positions are kept because existing rows keep their indexes.
     */
    fun addData(list: ArrayList<IdeaListBean>) {
        this.list.addAll(list)
        notifyItemRangeInserted(this.list.size - list.size, list.size)
    }

    /**
     * The owner implements this to handle like taps; this adapter never changes likeNum or isLike
     * itself.
     */
    interface IClick {
        fun clickLike(bean: IdeaListBean, position: Int)
    }

}
