/*
 * Lists tasks through view binding with an icon, a name, a "+" reward amount and a status button.
 * The button has three states built from two flags: not completed, completed but not yet received,
 * and completed and received, each with its own text, text color and background. Button taps go to
 * the optional ITaskClick listener as goTask for an unfinished task or goGet for a finished,
 * unclaimed one, and a received task does nothing.
 */
package com.mirotro.temper.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mirotro.temper.R
import com.mirotro.temper.bean.TaskBean
import com.mirotro.temper.databinding.ItemTaskListBinding
import com.mirotro.temper.utils.image.GlideUtils

class TaskListAdapter : RecyclerView.Adapter<TaskListAdapter.ViewHolder> {
    var list: ArrayList<TaskBean>
    var context: Context

    constructor(list: ArrayList<TaskBean>, context: Context) {
        this.list = list
        this.context = context
    }

    var iTaskClick: ITaskClick? = null

    inner class ViewHolder(var binding: ItemTaskListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemTaskListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val bean = list.get(position)
        GlideUtils.showImage(binding.ivIcon, bean.icon)

        binding.tvTitle.text = bean.name.toString()
        // For example, an electricity value of 20 shows as "+20".
        binding.tvDl.text = "+" + bean.electricity

        if (bean.completed == 0) {
            binding.tvStatus.text = "去完成"
            binding.tvStatus.setTextColor(context.resources.getColor(R.color.yellow_ffe330))
            binding.tvStatus.setBackgroundResource(R.drawable.shape_task_btn)
        } else {
            if (bean.received == 1) {
                binding.tvStatus.text = "已领取"
                binding.tvStatus.setTextColor(context.resources.getColor(R.color.white))
                binding.tvStatus.setBackgroundResource(R.drawable.shape_task_btn2)
            } else {
                binding.tvStatus.text = "领取"
                binding.tvStatus.setTextColor(context.resources.getColor(R.color.text_333))
                binding.tvStatus.setBackgroundResource(R.drawable.shape_task_btn1)
            }
        }
        binding.tvStatus.setOnClickListener {
            // The checks use exact values and read the list at tap time with the bind position, so
            // a completed value other than 0 or 1 shows a done state but triggers neither
            // callback.
            if (list.get(position).completed == 1 && list.get(position).received == 0) {
                iTaskClick?.goGet(list.get(position))
            }
            if (list.get(position).completed == 0) {
                iTaskClick?.goTask(list.get(position))
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<TaskBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    interface ITaskClick {
        fun goTask(bean: TaskBean)
        fun goGet(bean: TaskBean)
    }
}
