/*
 * Shows a task list where the user can claim task rewards or jump to the place a task is done.
 * initData asks TaskListVM to load the tasks and config. The activity observes the taskList and
 * userDeatilInfoData LiveData, which feed the adapter and the balance text. Adapter click
 * callbacks send claims back to the view model and send task actions to HomeActivity.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.mirotro.temper.adapter.TaskListAdapter
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.TaskBean
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.ActivityTaskListBinding
import com.mirotro.temper.vm.TaskListVM

class TaskListActivity : BaseActivity<TaskListVM, ActivityTaskListBinding>() {
    /**
     * This is lateinit and is assigned in initValue. Reading it earlier throws
     * UninitializedPropertyAccessException, so initWidget and initListener rely on initValue
     * having run first.
     */
    lateinit var adapter: TaskListAdapter

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        // The adapter starts empty, and rows arrive later when the taskList observer calls
        // setData.
        adapter = TaskListAdapter(arrayListOf(), this)
        mBinding.tb.tvTitle.text = "充电"
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        mBinding?.apply {
            rView.layoutManager = LinearLayoutManager(this@TaskListActivity)
            rView.adapter = adapter
            tb.llBack.setOnClickListener {
                finish()
            }
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        // These observers are bound to this activity's lifecycle. Each list they deliver replaces
        // the adapter's contents.
        viewModel.taskList.observe(this) {
            adapter.setData(it)
        }
        viewModel.userDeatilInfoData.observe(this) {
            // This shows the electricity value from the user detail data and refreshes whenever
            // the view model publishes new details.
            viewBinding.tvDl.text = it.electricity.toString()
        }
        adapter.iTaskClick = (object : TaskListAdapter.ITaskClick {
            // A claim sends bean.id to getTask and logs an analytics event whose count is the
            // task's electricity. Ids outside "1" to "5" fall to the else branch.
            override fun goGet(bean: TaskBean) {
                val map = mapOf("count" to bean.electricity)
                val id = bean.id

                // Analytics event matching the claimed task
                val point = when(id){
                    "1"->PointInfo.ELECTRIC_GET_TODAY_LOGIN
                    "2"->PointInfo.ELECTRIC_GET_RELEASE
                    "3"->PointInfo.ELECTRIC_GET_SHARE
                    "4"->PointInfo.ELECTRIC_GET_COMMENT
                    "5"->PointInfo.ELECTRIC_GET_TOMORROW_LOGIN
                    else->""
                }


                viewModel.getTask(bean.id)
                CustomBuriedPoint.event(point, map)
            }

            // Only ids "2", "3" and "4" navigate anywhere; any other id does nothing.
            override fun goTask(bean: TaskBean) {
                val id = bean.id
                when (id) {
                    "2", "3", "4" -> {
                        val intent = Intent(this@TaskListActivity, HomeActivity::class.java)
                        intent.putExtra(HomeActivity.SHOW_PAGE, HomeActivity.INDEX_TWO)
                        // Using CLEAR_TASK together with NEW_TASK clears the current task stack,
                        // so HomeActivity opens as the new root on page INDEX_TWO. finish() then
                        // closes this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }
                }
            }

        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Both loads start here, and their results come back through the observers registered in
        // initListener.
        viewModel.taskList()
        viewModel.getConfig()
    }
}
