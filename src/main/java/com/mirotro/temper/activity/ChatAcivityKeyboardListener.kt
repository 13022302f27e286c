/*
 * Detects the soft keyboard on each global layout pass by comparing the root view's height with
 * the visible window frame. When it is open, it hides the emoji and voice-recording panels, resets
 * the voice icon and scrolls to the bottom. The activity's oldDiff holds the last difference, so
 * the log line only fires when it changes.
 */
package com.mirotro.temper.activity

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.mirotro.temper.R
import com.mirotro.temper.utils.Out

class ChatAcivityKeyboardListener(private val activityRoot: View, private val activity: ChatAcivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Reused on every layout pass instead of allocating a new Rect each time.
     */
    private val r = Rect()
    override fun onGlobalLayout() {
        activityRoot.getWindowVisibleDisplayFrame(r)
        val heightDiff = activityRoot.rootView.height - r.height()
        // Example: a root height of 2000 and a visible frame of 1300 give 700, which is above 300,
        // so the keyboard counts as open.
        val isOpen = heightDiff > 300
        if (heightDiff != activity.oldDiff) {
            Out.out("keyboard open: $isOpen")
            activity.oldDiff = heightDiff
        }
        if (isOpen) {
            //滑动到底部
            activity. mBinding.rlEmoji.setVisibility(View.GONE)
            activity.  mBinding.rlVoicereord.setVisibility(View.GONE)
            activity.  mBinding.ivVoice.setBackgroundResource(R.drawable.ic_chatvoice)
            try {
                activity.  scorllToBottom()
            } catch (ex: Exception) {
            }
        }
    }

}
