/*
 * Fetches pages of chat partners and publishes them through resultdata, closing the bound
 * pull-to-refresh view when a page arrives. getExtUserInfo serialises the current user's avatar,
 * nickname and id to JSON, and doSetFirstChat logs an analytics event before marking the chat
 * status for one user.
 */
package com.mirotro.temper.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.mirotro.temper.App
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.AttracteachoterData
import com.mirotro.temper.bean.SendMsgExtBean
import com.mirotro.temper.bean.UserDeatilInfoData
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.LastchatActivityBinding
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out

class ShareLastVm : BaseViewModel() {

    var ct: Context? = null
    var mbind: LastchatActivityBinding? = null

    var resultdata: MutableLiveData<AttracteachoterData> = MutableLiveData()
    var flagunset: MutableLiveData<Int> = MutableLiveData()

    /**
     * lastId is the paging cursor; each request asks for 20 items with chatStatus "-1".
     */
    fun getFData(lastId:String) {
        request({
            NetworkService.api.getattractEachotherList(HashMap<String, Any>().apply {
                put("lastId", lastId)
                put("chatStatus", "-1")
                put("size",20)
            })
        }, {
            // Both finishes run because one callback serves both refresh and load-more; the try
            // blocks swallow the NullPointerException thrown when mbind is null.
            try {
                mbind!!.smartview.finishRefresh(500)
            } catch (e: Exception) {
            }
            try {
                mbind!!.smartview.finishLoadMore(500)
            } catch (e: Exception) {
            }
            // Uses setValue, so this callback must run on the main thread.
            resultdata.value = it
        }, {}, loadingMessage = "请稍等...")
    }


    fun getExtUserInfo():String{
        val bean= SendMsgExtBean()
        var userInfo =SendMsgExtBean.SendMsgUserInfo()
        // Each field reads the user detail again; if none is stored, all three stay null.
        userInfo.avatar=App.instance.getUserDetailInfo()?.avatar
        userInfo.nickname=App.instance.getUserDetailInfo()?.nickname
        userInfo.userId=App.instance.getUserDetailInfo()?.userId
        bean.userInfo=userInfo
        return JSON.toJSON(bean).toString()
    }

    fun doSetFirstChat(chatUid: String){
        request({
            CustomBuriedPoint.event(PointInfo.PRIVATE_CHAT_SEND, mapOf("userId" to chatUid))
            NetworkService.api.markChatStatus(HashMap<String, Any>().apply {
                put("userId", chatUid)

            })
        },{
        },{
            Out.out("报错："+it.message)
        }, false, false)
    }
}
