package com.mirotro.temper.view.cardswip

import androidx.recyclerview.widget.RecyclerView

/**
 * Events of the card stack. onSwiping gets the drag ratio (-1 left .. 1 right) with a SWIPING_*
 * direction; onSwiped gets the removed item with SWIPED_LEFT or SWIPED_RIGHT.
 */
interface OnSwipeListener<T> {
    fun onSwiping(viewHolder: RecyclerView.ViewHolder?, ratio: Float, direction: Int)

    fun onSwiped(viewHolder: RecyclerView.ViewHolder?, t: T?, direction: Int)

    fun onSwipedClear()
}
