/*
 * Binds each TestData item to a row that shows its id after an "ID:" prefix and its name after a
 * name label, on a draggable quick adapter.
 */
package com.mirotro.temper.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirotro.temper.R
import com.mirotro.temper.bean.TestData

class TestDataAdapter(data: MutableList<TestData>) :
    BaseQuickAdapter<TestData, BaseViewHolder>(R.layout.item_test, data),
    DraggableModule {
    override fun convert(holder: BaseViewHolder, item: TestData) {
        val viewById = holder.getView<TextView>(R.id.tx_id)
        val tvName = holder.getView<TextView>(R.id.tx_name)

        // For example, id 7 shows "ID:7".
        viewById.text = "ID:" + item.id
        tvName.text = "姓名：" + item.name
    }
}
