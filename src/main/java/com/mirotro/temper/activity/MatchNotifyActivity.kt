/*
 * Shows a short match notice on top of the previous screen and then closes itself. openActivity
 * packs four string extras, and onCreate reads them back, using an empty string for any that is
 * missing. The screen shows the signed-in user's avatar and the other user's avatar. After 400 ms
 * a panel slides down into place, and the screen closes 3000 ms after onCreate. Tapping the match
 * area opens the chat screen with the chat id, user id and name. The window is made transparent
 * and converted to translucent through reflection.
 */
package com.mirotro.temper.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.sina.weibo.sdk.share.BaseActivity
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.databinding.ActivityLikeNoticeBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.StatusBarUtils
import com.mirotro.temper.utils.image.GlideUtils
import java.lang.reflect.Method

class MatchNotifyActivity : BaseActivity() {
    /**
     * This is the time in milliseconds from onCreate until the activity finishes itself.
     */
    val delay = 3000L
    val current = System.currentTimeMillis()
    var userId = ""
    var avatar = ""
    var chatId = ""
    var userName = ""

    lateinit var binding: ActivityLikeNoticeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLikeNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.transparentStatusBar(this)
        Out.setAndroidNativeLightStatusBar(this, true)
        translucentActivity(this)
        userId = intent.getStringExtra(MATCH_USERID) ?: ""
        avatar = intent.getStringExtra(MATCH_AVATAR) ?: ""
        chatId = intent.getStringExtra(MATCH_CHATID) ?: ""
        userName = intent.getStringExtra(MATCH_NAME) ?: ""

        App.app?.userDetailInfo?.let {
            GlideUtils.showAvatar(binding.ivAvatar1, it.avatar)
        }
        // An avatar starting with "http" is used as it is. Any other value is treated as a path
        // under the CDN address, so "a/b.jpg" becomes cdnAddress + "a/b.jpg". That branch throws
        // if the app or its base config is null.
        if (avatar.startsWith("http"))
            GlideUtils.showAvatar(binding.ivAvatar2, avatar)
        else
            GlideUtils.showAvatar(
                binding.ivAvatar2,
                App.app!!.baseConfig!!.cdnAddress + avatar
            )


        // After 400 ms the panel is made visible and moves from 300 px above its place to its
        // place in 200 ms at a constant speed, while the background animation plays.
        binding.llLikeRoot.postDelayed({
            binding.llLikeRoot.visibility = View.VISIBLE
            val animator = ObjectAnimator.ofFloat(binding.llLikeRoot, "translationY", -300f, 0f)
            animator.duration = 200L
            animator.interpolator = LinearInterpolator()
            animator.start()
            binding.laBg.playAnimation()
        }, 400L)
        // This close is timed from onCreate and is not cancelled by a tap, so the notice also
        // finishes after opening the chat screen.
        binding.llLikeRoot.postDelayed({ finish() }, delay)

        // The chat screen is started on top without finishing this one. The extra keys here are
        // read by the chat screen, not by this class.
        binding.rlMatch.setOnClickListener {
            startActivity(Intent(this, ChatAcivity::class.java).apply {
                putExtra("chatCid", chatId)
                putExtra("chatUid", userId)
                putExtra("chatUname", userName)
            })
        }
    }

    /**
     * Returning true marks every touch that reaches the activity as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        System.currentTimeMillis()
        return true
    }


    companion object {
        const val MATCH_USERID = "match_userId"
        const val MATCH_AVATAR = "match_avatar"
        const val MATCH_CHATID = "match_chatId"
        const val MATCH_NAME = "match_name"
        /**
         * The extras put here use the same keys that onCreate reads. Context.startActivity with a
         * non-activity context would need a new-task flag, which is not added.
         */
        fun openActivity(
            context: Context,
            userId: String,
            avatar: String,
            chatId: String,
            userName: String
        ) {
            context.startActivity(
                Intent(context, MatchNotifyActivity::class.java)
                    .putExtra(MATCH_USERID, userId)
                    .putExtra(MATCH_AVATAR, avatar)
                    .putExtra(MATCH_CHATID, chatId)
                    .putExtra(MATCH_NAME, userName)
            )
        }
    }

    /**
     * Both window backgrounds are set transparent first, so the window is see-through even if the
     * reflection step fails.
     */
    private fun translucentActivity(activity: Activity) {
        try {
            activity.window.setBackgroundDrawable(
                ColorDrawable(
                    resources.getColor(
                        R.color.transparent
                    )
                )
            )
            activity.window.decorView.setBackgroundColor(resources.getColor(R.color.transparent))
            // The activity options are fetched through the hidden getActivityOptions method so
            // they can be passed on to convertToTranslucent.
            val activityOptionsMethod: Method =
                Activity::class.java.getDeclaredMethod("getActivityOptions")
            activityOptionsMethod.isAccessible = true
            val options = activityOptionsMethod.invoke(activity)
            var clazz: Class<*>? = null
            // The loop picks the nested class whose simple name contains
            // TranslucentConversionListener, and if several match, the last one wins. That class
            // is the parameter type needed to look up convertToTranslucent.
            for (c in Activity::class.java.declaredClasses) {
                if (c.simpleName.contains("TranslucentConversionListener")) {
                    clazz = c
                }
            }
            val method = Activity::class.java.getDeclaredMethod(
                "convertToTranslucent",
                clazz,
                ActivityOptions::class.java
            )
            method.isAccessible = true
            // A null listener is passed, so nothing is called back when the conversion completes.
            method.invoke(activity, null, options)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
