/*
 * Lets the banner widget load each slide's image through Glide.
 */
package com.mirotro.temper.utils.image

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.mirotro.temper.R
import com.youth.banner.loader.ImageLoader

/**
 * Description: banner图片加载
 */
class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // A null path is loaded as an empty string, and a failed load shows place_attract.
        Glide.with(context!!)
            .load(path ?: "")
            .error(R.drawable.place_attract)
            .into(imageView!!)
    }
}
