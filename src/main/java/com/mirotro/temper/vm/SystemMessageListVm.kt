/*
 * Loads one page of system notices, keeps the response's system user in sysUser, and posts the
 * whole page to bld for observers.
 */
package com.mirotro.temper.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.mirotro.temper.activity.UpdateMoodAndWantActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.SystemNoticeListData
import com.mirotro.temper.bean.SystemUser
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityUpdatemoodandwantBinding
import com.mirotro.temper.net.NetworkService

class SystemMessageListVm : BaseViewModel() {

    var ct: Context? = null
    var acty:UpdateMoodAndWantActivity?=null
    var binding: ActivityUpdatemoodandwantBinding?=null
    var  sysUser: SystemUser?=null

    var bld:MutableLiveData<SystemNoticeListData> = MutableLiveData()
    var flagunset: MutableLiveData<Int> = MutableLiveData()

    /**
     * lastId is the paging cursor; every request asks for 20 notices.
     */
    fun getNoticeList(lastId:String) {
        request({
            NetworkService.api.getSystemNoticeList(HashMap<String, Any>().apply {
                put("lastId", lastId)
                put("size",20)
            })
        }, {
            // sysUser is overwritten by each loaded page, so it holds the value from the latest
            // response.
            sysUser=it.sysUser
            // postValue may be called from any thread and delivers the value on the main thread.
            bld.postValue(it)
        }, {}, loadingMessage = "请稍等...")
    }


}
