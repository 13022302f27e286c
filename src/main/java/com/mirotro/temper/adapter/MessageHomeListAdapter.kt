/*
 * Declares a draggable BaseQuickAdapter over AttracteachoterInfo items using item_messagehome
 * rows. convert binds nothing, so each row shows only the layout's own content.
 */
package com.mirotro.temper.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirotro.temper.R
import com.mirotro.temper.bean.AttracteachoterInfo

class MessageHomeListAdapter(data: MutableList<AttracteachoterInfo>)
    : BaseQuickAdapter<AttracteachoterInfo, BaseViewHolder>(R.layout.item_messagehome, data),
    DraggableModule {

    override fun convert(holder: BaseViewHolder, item: AttracteachoterInfo) {
    }
}
