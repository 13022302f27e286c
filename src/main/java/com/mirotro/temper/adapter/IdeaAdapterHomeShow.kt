/*
 * Shows ideas as cards in a RecyclerView, each with either an image grid chosen by image count or
 * a video block. onBindViewHolder hides every media layout first, then reveals one and sets the
 * content height as a fraction of a width computed once from the screen. Image paths are loaded
 * through GlideUtils. Tapping a card opens IdeaDetailActivity with that idea as a Serializable
 * extra. setData swaps the backing list and addData appends to it; both redraw every row.
 */
package com.mirotro.temper.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.mirotro.temper.R
import com.mirotro.temper.activity.IdeaDetailActivity
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.databinding.CardIdeamehomepageBinding
import com.mirotro.temper.utils.image.GlideUtils

import java.io.Serializable

class IdeaAdapterHomeShow :
    RecyclerView.Adapter<IdeaAdapterHomeShow.ViewHolder> {
    /**
     * Holds the caller's list object itself, so addData's appends also show up in the caller's
     * reference.
     */
    var list: ArrayList<IdeaListBean>
    var context: Context
    private val width: Int
    constructor(list: ArrayList<IdeaListBean>, context: Context) : super() {
        this.list = list
        this.context = context
        // Usable card width in pixels, truncated to an int. For example, a 1080 px screen with
        // dp_32 resolving to 96 px gives 984, and every grid height below scales this by a ratio
        // over 343.
        width = (ScreenUtils.getScreenWidth() - this.context.resources.getDimension(R.dimen.dp_32)).toInt()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            CardIdeamehomepageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mBinding = holder.binding
        // Rows are recycled, so a holder may still show the previous idea's grid or video; hiding
        // all of them first means only the branch below is visible.
        mBinding.imageOne.root.setVisibility(View.GONE)
        mBinding.imageTwo.root.setVisibility(View.GONE)
        mBinding.imageFour.root.setVisibility(View.GONE)
        mBinding.imageFive.root.setVisibility(View.GONE)
        mBinding.imageSix.root.setVisibility(View.GONE)
        mBinding.imageNine.root.setVisibility(View.GONE)
        mBinding.imageMore.root.setVisibility(View.GONE)
        mBinding.video.root.setVisibility(View.GONE)
        // The same params object is changed in the branches below and then assigned back, so the
        // new height takes effect on layout.
        val layoutParams = mBinding.rlContent.layoutParams
        // A mediasType of 1 selects the image grids; any other value takes the video branch.
        if (list[position].mediasType == 1) {
            // Pick the image grid layout by the number of images; none collapses the area
            when (list[position].medias.size) {
                // Counts above 9 match no branch, so every grid stays hidden and the height keeps
                // whatever value the params already had.
                0 -> layoutParams.height = 0
                1 -> {
                    mBinding.imageOne.root.visibility = View.VISIBLE
                    // With width 984, the height is 984 * 300 / 343 = 860 after integer division.
                    layoutParams.height = width * 300 / 343
                    GlideUtils.showIdeaImage(
                        mBinding.imageOne.ivPhoto,
                        list[position].medias[0].path
                    )
                }

                2 -> {
                    mBinding.imageTwo.root.setVisibility(View.VISIBLE)
                    layoutParams.height = width * 150 / 343
                    GlideUtils.showIdeaImage(
                        mBinding.imageTwo.ivPhoto,
                        list[position].medias[0].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageTwo.ivPhoto1,
                        list[position].medias[1].path
                    )
                }

                // Three, seven and eight images share one layout that loads only the first three
                // paths and labels the total count, so a seven-image idea shows three photos plus
                // a label reading 7. Index 2 must exist, which every count in this branch ensures.
                3,7,8-> {
                    mBinding.imageMore.root.setVisibility(View.VISIBLE)
                    layoutParams.height = width * 200 / 343
                    mBinding.imageMore.tvTotal.setText(list[position].medias.size.toString()+"张")
                    GlideUtils.showIdeaImage(
                        mBinding.imageMore.ivPhoto,
                        list[position].medias[0].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageMore.ivPhoto1,
                        list[position].medias[1].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageMore.ivPhoto2,
                        list[position].medias[2].path
                    )
                }

                4 -> {
                    mBinding.imageFour.root.setVisibility(View.VISIBLE)
                    layoutParams.height = width * 303 / 343
                    GlideUtils.showIdeaImage(
                        mBinding.imageFour.ivPhoto,
                        list[position].medias[0].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageFour.ivPhoto1,
                        list[position].medias[1].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageFour.ivPhoto2,
                        list[position].medias[2].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageFour.ivPhoto3,
                        list[position].medias[3].path
                    )
                }

                5 -> {
                    mBinding.imageFive.root.setVisibility(View.VISIBLE)
                    layoutParams.height = width * 265 / 343
                    GlideUtils.showIdeaImage(
                        mBinding.imageFive.ivPhoto,
                        list[position].medias[0].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageFive.ivPhoto1,
                        list[position].medias[1].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageFive.ivPhoto2,
                        list[position].medias[2].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageFive.ivPhoto3,
                        list[position].medias[3].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageFive.ivPhoto4,
                        list[position].medias[4].path
                    )
                }

                6 -> {
                    mBinding.imageSix.root.setVisibility(View.VISIBLE)
                    layoutParams.height = width * 227 / 343
                    GlideUtils.showIdeaImage(
                        mBinding.imageSix.ivPhoto,
                        list[position].medias[0].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageSix.ivPhoto1,
                        list[position].medias[1].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageSix.ivPhoto2,
                        list[position].medias[2].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageSix.ivPhoto3,
                        list[position].medias[3].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageSix.ivPhoto4,
                        list[position].medias[4].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageSix.ivPhoto5,
                        list[position].medias[5].path
                    )
                }

                9 -> {
                    mBinding.imageNine.root.setVisibility(View.VISIBLE)
                    // 342/343 makes the nine-image grid almost square.
                    layoutParams.height = width * 342 / 343
                    GlideUtils.showIdeaImage(
                        mBinding.imageNine.ivPhoto,
                        list[position].medias[0].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageNine.ivPhoto1,
                        list[position].medias[1].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageNine.ivPhoto2,
                        list[position].medias[2].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageNine.ivPhoto3,
                        list[position].medias[3].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageNine.ivPhoto4,
                        list[position].medias[4].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageNine.ivPhoto5,
                        list[position].medias[5].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageNine.ivPhoto6,
                        list[position].medias[6].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageNine.ivPhoto7,
                        list[position].medias[7].path
                    )
                    GlideUtils.showIdeaImage(
                        mBinding.imageNine.ivPhoto8,
                        list[position].medias[8].path
                    )

                }
            }
        } else {
            mBinding.video.root.setVisibility(View.VISIBLE)

            // The video block is square, with height equal to width.
            layoutParams.height = width
        }

        mBinding.rlContent.layoutParams = layoutParams
        // The listener is set again on each bind. When tapped, it reads the entry at this bind's
        // position from whatever list the field holds at that moment.
        holder.itemView.setOnClickListener {
            // The cast throws ClassCastException if the entry's class does not implement
            // Serializable.
            context.startActivity(
                Intent(context, IdeaDetailActivity::class.java).putExtra(
                    "idea_data",
                    list[position] as Serializable
                )
            )
        }
    }


    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Swaps in the given list and redraws every row. A previous list object other than the given one
     * is emptied first, so anyone still holding it sees it cleared.
     */
    fun setData(list: ArrayList<IdeaListBean>) {
        // Any exception while clearing is ignored, and the swap below still runs.
        try {
            // The identity check stops a caller that passes back the current list from having it
            // emptied and then kept as the new data.
            if (this.list !== list) this.list.clear()
        } catch (e: Exception) {
        }
        this.list = list
        notifyDataSetChanged()
    }

    fun addData(list: ArrayList<IdeaListBean>) {
        // Appends into the current list object, which may be the caller's, then redraws every row
        // instead of only the new range.
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(binding: CardIdeamehomepageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so onBindViewHolder can reach the card's child views directly.
         */
        var binding: CardIdeamehomepageBinding

        init {
            this.binding = binding
        }
    }
}
