/*
 * Shows each emoji string in an item_emoji row of a draggable quick adapter. Tapping an emoji
 * appends it to the chat screen's text input, which comes from the binding passed in.
 */
package com.mirotro.temper.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirotro.temper.R
import com.mirotro.temper.databinding.ActivityChatquickBinding

class EmojQuickAdapter(
    data: MutableList<String>,
    size:Int,
    mBinding: ActivityChatquickBinding
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_emoji, data), DraggableModule {
     /**
      * Set once at construction and never updated; with size 0 the check compares against -1, so
      * no row shows the trailing view.
      */
     val ss=size
    var mB: ActivityChatquickBinding = mBinding
    override fun convert(holder: BaseViewHolder, item: String) {
        val txtemoji = holder.getView<TextView>(R.id.tx_emoji)
        val view = holder.getView<View>(R.id.vvv)
        txtemoji.text = item
        // Only the last item shows the trailing view
        if (holder.position==ss-1){
            view.setVisibility(View.VISIBLE)
        }else{
            view.setVisibility(View.GONE)
        }
        txtemoji.setOnClickListener {
            mB.edTextinput.setText(mB.edTextinput.text.toString() + item)
            // Puts the cursor after the appended emoji.
            mB.edTextinput.setSelection(mB.edTextinput.text.toString().length)
        }
    }
}
