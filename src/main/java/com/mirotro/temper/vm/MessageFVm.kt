/*
 * Requests one page of mutual-attraction entries and routes the result to one of two LiveData
 * fields by chat status, so observers of each list only see pages requested with their status.
 */
package com.mirotro.temper.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.AttracteachoterData
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityChoosewantBinding
import com.mirotro.temper.net.NetworkService

class MessageFVm : BaseViewModel() {
    var binding: ActivityChoosewantBinding? = null
    var ct:Context?=null
    var attracthavechat:MutableLiveData<AttracteachoterData> = MutableLiveData()
    var attractnochat:MutableLiveData<AttracteachoterData> = MutableLiveData()

    // chatStatus "1" goes to attracthavechat, anything else to attractnochat
    fun getAttractEachOther(lastID:String,chatStatus:String){
        request({
            val map= hashMapOf<String,Any>()
            // Each request sends the caller's lastId and chatStatus with a fixed size of 20.
            map["lastId"]=lastID
            map["chatStatus"]=chatStatus
            map["size"]=20
            NetworkService.api.getattractEachotherList(map)
        },{
            if(chatStatus=="1")
            attracthavechat.value=it
            else
                attractnochat.value=it
        },{

        },false)
    }
}
