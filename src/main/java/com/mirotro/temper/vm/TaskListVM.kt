/*
 * Fetches the task list into observable LiveData; getTask, once its request succeeds, reloads that
 * list and calls getConfig.
 */
package com.mirotro.temper.vm

import androidx.lifecycle.MutableLiveData
import com.mirotro.temper.bean.TaskBean
import com.mirotro.temper.comm.request
import com.mirotro.temper.net.NetworkService

class TaskListVM : CommVM(){

    var taskList = MutableLiveData<ArrayList<TaskBean>>()

    fun taskList(){
        request({
            NetworkService.api.taskList()
        },{
            // postValue lets the result be delivered from a background thread.
            taskList.postValue(it)
        })
    }

    fun getTask(taskId : String){
        request({
            NetworkService.api.getTask(taskId)
        },{
            taskList()
            getConfig()
        })
    }

}
