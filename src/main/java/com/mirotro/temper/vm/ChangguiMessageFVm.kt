/*
 * Loads the paged list of mutual attractions, the current user's detail info, and removes an
 * attraction. Each network call goes through request with a loader, a success handler and an error
 * handler, and results reach observers through LiveData fields.
 */
package com.mirotro.temper.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.mirotro.temper.App
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.AttracteachoterData
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityChoosewantBinding
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out

import org.greenrobot.eventbus.EventBus

import sdk.xinleim.data.MyMessageEvent
import sdk.xinleim.roomdata.ConversationData

class ChangguiMessageFVm : BaseViewModel() {
    var attracthavechat = MutableLiveData<AttracteachoterData>()
    var binding: ActivityChoosewantBinding? = null
    var ct: Context? = null
    var dqlid = 0
    var flagjcgx = MutableLiveData<Int>()
    var ff = MutableLiveData<Int>()
    var attractnochat = MutableLiveData<AttracteachoterData>()

    /**
     * Fetches a page of 20 starting after lastID. Status "1" posts to attracthavechat and any
     * other status to attractnochat. For example, lastID "0" with status "1" also resets dqlid to
     * -1.
     */
    fun getAttractEachOther(lastID: String, chatStatus: String) {
        request({
            Out.out("执行一次请求常规聊天AA")
            val map: MutableMap<String, Any> = HashMap()
            map["lastId"] = lastID
            map["chatStatus"] = chatStatus
            map["size"] = 20
            NetworkService.api.getattractEachotherList(map)
        }, {
            if (chatStatus == "1") {
                attracthavechat.postValue(it)
                if (lastID == "0") {
                    dqlid = -1
                }
            } else {
                attractnochat.postValue(it)
            }
        },{}, false)
    }

    fun getUserInfo() {
        request({
            NetworkService.api.getUserDetailInfo()
        }, {
            // The info is stored on App.instance before ff is set, so an observer of ff can read
            // it.
            App.instance.userDetailInfo = it
            // This uses setValue, which LiveData allows only on the main thread, unlike the
            // postValue calls above.
            ff.value =1
        }, {
            Out.out("获取配置报错："+it.message)
        }, false)
    }
    fun doJiechuGuanxi(chatUid: String,chatCid: String) {
        request({
            val map: MutableMap<String, Any> = HashMap()
            map["userId"] = chatUid
            NetworkService.api.doUnAtrract(map)
        }, {
            Out.toastShort(ct, "解除成功！")
            // Throws if userDetailInfo was never loaded. Only the first conversation matching
            // chatCid and the current user is deleted.
            val d: ConversationData? =
                App.instance.xinleImUitls!!.conversationDatabase.conversationDao.getConverstaionByFromId(chatCid, App.app!!.userDetailInfo!!.userId).firstOrNull()
            if (d != null) App.instance.xinleImUitls!!.conversationDatabase.conversationDao.delete(d)
            // Messages for chatCid are deleted even when no conversation was found.
            App.instance.xinleImUitls!!.messageContentDatabase.messageConentDao.delete(
                App.instance.xinleImUitls!!.getMessageByChatUserId(
                    chatCid
                )
            )
            flagjcgx.value = 1;
            // Sent after the local deletes, so listeners refresh from the updated data.
            EventBus.getDefault().post(MyMessageEvent("shuaxinall"))
        }, {
            Out.out("报错："+it.message)
        }, false)
    }

}
