/*
 * Drives swipes on the card stack that CardLayoutManager lays out. A swipe removes the item from
 * dataList, which must be the same list the adapter reads, then refreshes the adapter and tells
 * the listener the item and side. While the finger moves, onChildDraw tilts the top card and
 * raises the cards below in step with the swipe. The companion constants are shared with
 * CardLayoutManager so that both draw the stack with the same scales and offsets.
 */
package com.mirotro.temper.view.cardswip

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Swipes the top card of the stack left (pass) or right (like), removes its item from the list the
 * adapter shows and reports it to the OnSwipeListener.
 */
class CardItemTouchHelperCallback<T>(
    private val adapter: RecyclerView.Adapter<*>,
    private var dataList: MutableList<T>
) : ItemTouchHelper.Callback() {

    private var listener: OnSwipeListener<T>? = null

    fun setOnSwipedListener(listener: OnSwipeListener<T>?) {
        this.listener = listener
    }

    /** The list the adapter now shows. */
    fun setDataList(list: MutableList<T>) {
        dataList = list
    }

    /** Adds the items the adapter's list does not hold yet. */
    fun addDataList(list: List<T>) {
        // Uses equals through contains, so items already present are skipped.
        list.forEach { if (!dataList.contains(it)) dataList.add(it) }
    }

    fun removeData(position: Int) {
        if (position in dataList.indices) dataList.removeAt(position)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // A holder no longer bound to the adapter reports a negative position and is ignored.
        if (position !in dataList.indices) return
        val item = dataList.removeAt(position)
        // A full refresh makes CardLayoutManager lay out the stack again. That gives the new top
        // card its touch listener and resets the other cards' scale and offset.
        adapter.notifyDataSetChanged()
        // onSwiped reports SWIPED_LEFT or SWIPED_RIGHT, not the ItemTouchHelper direction that
        // onSwiping receives.
        listener?.onSwiped(viewHolder, item, if (direction == ItemTouchHelper.LEFT) SWIPED_LEFT else SWIPED_RIGHT)
        if (adapter.itemCount == 0) listener?.onSwipedClear()
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return
        // Progress toward the swipe threshold, clamped to plus or minus 1. With a 1000px-wide
        // list, ItemTouchHelper's default threshold of 0.5 and dX 250, ratio is 0.5 and the card
        // tilts 7.5 degrees.
        val ratio = (dX / (recyclerView.width * getSwipeThreshold(viewHolder))).coerceIn(-1f, 1f)
        viewHolder.itemView.rotation = ratio * ROTATION_DEGREE
        // The cards below rise one level as the top card leaves.
        val gap = TRANS_Y_GAP_DP * recyclerView.resources.displayMetrics.density
        val count = recyclerView.childCount
        // The top card is the last child, so the loop skips it, and child 0 is the deepest. With
        // three cards and ratio 0.5, child 0 moves to level 1.5, which gives scale 0.925.
        for (i in 0 until count - 1) {
            val level = count - 1 - i - abs(ratio)
            val child = recyclerView.getChildAt(i)
            child.scaleX = 1 - SCALE_GAP * level
            child.scaleY = 1 - SCALE_GAP * level
            child.translationY = gap * level
        }
        val direction = when {
            ratio < 0 -> SWIPING_LEFT
            ratio > 0 -> SWIPING_RIGHT
            else -> SWIPING_NONE
        }
        listener?.onSwiping(viewHolder, ratio, direction)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.rotation = 0f
    }

    companion object {
        const val MAX_SHOW_COUNT = 3
        const val SCALE_GAP = 0.05f
        const val TRANS_Y_GAP_DP = 14
        const val ROTATION_DEGREE = 15f
        const val SWIPING_NONE = 1
        const val SWIPING_LEFT = ItemTouchHelper.LEFT
        const val SWIPING_RIGHT = ItemTouchHelper.RIGHT
        const val SWIPED_LEFT = 1
        const val SWIPED_RIGHT = 4
    }
}
