/*
 * Lays out up to MAX_SHOW_COUNT items as a centred stack and hands touches on the top card to the
 * ItemTouchHelper. Each layout pass scraps every view and rebuilds the stack, so the scale and
 * offset left by a swipe are reset to the stack's resting values.
 */
package com.mirotro.temper.view.cardswip

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.temper.view.cardswip.CardItemTouchHelperCallback.Companion.MAX_SHOW_COUNT
import com.mirotro.temper.view.cardswip.CardItemTouchHelperCallback.Companion.SCALE_GAP
import com.mirotro.temper.view.cardswip.CardItemTouchHelperCallback.Companion.TRANS_Y_GAP_DP

/**
 * Stacks the first cards centred on each other, item 0 on top; each lower card is a little smaller
 * and lower. Touching the top card starts its swipe.
 */
class CardLayoutManager(
    private val recyclerView: RecyclerView,
    private val itemTouchHelper: ItemTouchHelper
) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    @SuppressLint("ClickableViewAccessibility")
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val gap = TRANS_Y_GAP_DP * recyclerView.resources.displayMetrics.density
        // Added from the deepest position up, so item 0 is added last and drawn above the rest.
        // With five items, positions 2, 1 and 0 get scales 0.90, 0.95 and 1 and offsets of 28dp,
        // 14dp and 0.
        for (position in minOf(itemCount, MAX_SHOW_COUNT) - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            val left = (width - w) / 2
            val top = (height - h) / 2
            layoutDecoratedWithMargins(view, left, top, left + w, top + h)
            view.rotation = 0f
            view.scaleX = 1 - SCALE_GAP * position
            view.scaleY = 1 - SCALE_GAP * position
            view.translationY = gap * position
            if (position == 0) {
                view.setOnTouchListener { v, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        // Starting the swipe on touch-down lets ItemTouchHelper take the gesture;
                        // returning false leaves the event to normal handling.
                        itemTouchHelper.startSwipe(recyclerView.getChildViewHolder(v))
                    }
                    false
                }
            } else {
                // A recycled view that was on top before must lose its listener.
                view.setOnTouchListener(null)
            }
        }
    }
}
