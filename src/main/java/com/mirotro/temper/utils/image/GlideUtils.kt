package com.mirotro.temper.utils.image

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.mirotro.temper.App
import com.mirotro.temper.R

object GlideUtils {

    fun showAvatar(ivAvatar: ImageView, url: String?) {
        val validateUrl = url?.takeIf { it.isNotBlank() } ?: "http://"
        Glide.with(App.instance)
            .load(validateUrl)
            .error(R.drawable.default_avatar)
            .placeholder(R.drawable.default_avatar)
            .into(ivAvatar)
    }

    fun showIdeaImage(iv: ImageView, url: String?) {
        val validateUrl = url?.takeIf { it.isNotBlank() } ?: "http://"
        Glide.with(App.instance)
            .load(validateUrl)
            .error(R.drawable.place_attract)
            .placeholder(R.drawable.place_attract)
            .into(iv)
    }

    fun showImage(iv: ImageView, url: String?) {
        val validateUrl = url?.takeIf { it.isNotBlank() } ?: "http://"
        Glide.with(App.instance)
            .load(validateUrl)
            .error(R.drawable.default_avatar)
            .placeholder(R.drawable.default_avatar)
            .into(iv)
    }

    /**
     * Unlike the url helpers, the model is passed as given with no fallback drawables; HIGH
     * priority moves it ahead in the queue, and DiskCacheStrategy.ALL caches both the source and
     * the decoded result.
     */
    fun showVideoCover(iv: ImageView, model: Any) {
        //设置视频图，
        val mRequestOptions = RequestOptions().apply {
            priority(Priority.HIGH)
            dontAnimate()
            diskCacheStrategy(DiskCacheStrategy.ALL)
        }
        Glide.with(App.instance)
            .load(model)
            .apply(mRequestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(iv)
    }

    fun showMoodIcon(iv: ImageView, url: String?) {
        val validateUrl = url?.takeIf { it.isNotBlank() } ?: "http://"
        Glide.with(App.instance)
            .load(validateUrl)
            .error(R.drawable.testbq)
            .placeholder(R.drawable.testbq)
            .into(iv)
    }
}
