/*
 * Shows a list of emoji strings and appends the tapped one to the chat input field of the given
 * binding, moving the cursor to the end.
 */
package com.mirotro.temper.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirotro.temper.R
import com.mirotro.temper.databinding.ActivityChatBinding

class EmojAdapter(
    data: MutableList<String>,
    size: Int,
    mBinding: ActivityChatBinding
) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_emoji,
        data
    ), DraggableModule {

    /**
     * ss comes from the constructor, not from data, and marks which row shows the vvv view: with
     * size 20, only position 19 shows it.
     */
    val ss = size
    var mB: ActivityChatBinding = mBinding


    override fun convert(holder: BaseViewHolder, item: String) {
        val emoj = holder.getView<TextView>(R.id.tx_emoji)
        val vvv = holder.getView<View>(R.id.vvv)
        emoj.text = item


        if (holder.position == ss - 1) {
            vvv.visibility = View.VISIBLE
        } else {
            vvv.visibility = View.GONE
        }
        emoj.setOnClickListener {
            // The text is rebuilt as the old text plus the emoji rather than inserted at the
            // cursor, so the selection is then moved to the new length.
            mB.edTextinput.setText(mB.edTextinput.text.toString() + item)
            mB.edTextinput.setSelection(mB.edTextinput.text.toString().length)
        }
    }
}
