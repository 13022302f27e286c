/*
 * Detects the soft keyboard on every global layout pass by comparing the root view's height with
 * the visible window frame. Each new difference is stored on the activity, and while the keyboard
 * is open the emoji and voice panels are hidden and the chat is scrolled down.
 */
package com.mirotro.temper.activity

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.mirotro.temper.R
import com.mirotro.temper.utils.Out

class KeyboardVisibilityListener(
    private val activityRoot: View,
    private val activity: QuicklyChatAcivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val r: Rect

    init {
        this.r = Rect()
    }

    override fun onGlobalLayout() {
        activityRoot.getWindowVisibleDisplayFrame(r)
        val heightDiff = activityRoot.rootView.height - r.height()

        // a height difference above 300px is taken as the soft keyboard being shown
        val isOpen = heightDiff > 300

        // Logs and stores the difference only when it changes, because this callback runs on every
        // layout pass.
        if (heightDiff != activity.oldDiff) {
            Out.out("keyboard open: $isOpen")
            activity.oldDiff = heightDiff
        }
        if (isOpen) {
            activity.mBinding.rlEmoji.visibility = View.GONE
            activity.mBinding.rlVoicereord.visibility = View.GONE
            activity.mBinding.ivVoice.setBackgroundResource(R.drawable.ic_chatvoice)
            try {
                activity.scorllToBottom()
            } catch (e: Exception) {
            }

        }
    }
}
