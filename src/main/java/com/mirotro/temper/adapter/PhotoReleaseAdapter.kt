/*
 * Shows photo paths through view binding, where an empty path stands for the slot that adds a new
 * photo. Taps go to the optional IPhotoClick listener: the add slot calls onAdd, a photo calls
 * onClick with its position, and the delete icon calls onDel, while nothing happens if no listener
 * is set. setData swaps the whole list and redraws every row.
 */
package com.mirotro.temper.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.mirotro.temper.R
import com.mirotro.temper.databinding.ItemPhotoReleaseBinding

class PhotoReleaseAdapter : RecyclerView.Adapter<PhotoReleaseAdapter.ViewHolder> {
    var list: ArrayList<String>
    var context: Context
    var iPhotoClick: IPhotoClick? = null

    constructor(list: ArrayList<String>, context: Context) {
        this.list = list
        this.context = context
    }

    inner class ViewHolder(var binding: ItemPhotoReleaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPhotoReleaseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        // Loading and failed loads both show the same small release background drawable.
        Glide.with(context).load(list[position])
            .placeholder(R.drawable.ic_release_image_bg_small)
            .error(R.drawable.ic_release_image_bg_small)
            .into(binding.ivPhoto)
        val imagePath = list[position]
        // An empty path is the "add photo" slot, which has no delete button
        if ((imagePath == null) || imagePath.isEmpty()) {
            binding.ivDel.visibility = View.GONE
        } else {
            binding.ivDel.visibility = View.VISIBLE
        }
        // The position captured here is the one from bind time, and a row only gets a new one when
        // it is bound again, for example after setData.
        binding.ivDel.setOnClickListener { view: View? ->
            if (iPhotoClick != null) {
                iPhotoClick!!.onDel(position)
            }
        }
        // The path is read again at tap time, so the choice between onAdd and onClick follows the
        // list as it is then.
        binding.ivPhoto.setOnClickListener { view: View? ->
            val imagePath = list[position]
            if ((imagePath == null) || imagePath.isEmpty()) {
                if (iPhotoClick != null) {
                    iPhotoClick!!.onAdd()
                }
            } else {
                if (iPhotoClick != null) {
                    iPhotoClick!!.onClick(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<String>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * The adapter changes nothing itself on these callbacks, so after an add or delete the host
     * must update the list and pass it to setData.
     */
    interface IPhotoClick {
        fun onAdd()
        fun onDel(position: Int)
        fun onClick(position: Int)
    }
}
