/*
 * Fetches the user's detail info and starts a flash chat through NetworkService, publishing each
 * result through its own MutableLiveData field. When a chat starts, the result is posted and
 * getConfig then runs. getConfig stores the fetched detail both in App.instance and in
 * userDeatilInfoData. Share reports go through launch and their response is never read, while
 * failures in the two request calls are only logged via Out.
 */
package com.mirotro.temper.vm

import androidx.lifecycle.MutableLiveData
import com.mirotro.temper.App
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.StartFlashChatResultData
import com.mirotro.temper.bean.UserDeatilInfoData
import com.mirotro.temper.comm.launch
import com.mirotro.temper.comm.request
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out

open class CommVM : BaseViewModel() {

    var userDeatilInfoData: MutableLiveData<UserDeatilInfoData> = MutableLiveData()
    var startFastChatResultData: MutableLiveData<StartFlashChatResultData> = MutableLiveData()

    fun getConfig() {
        request(
            { NetworkService.api.getUserDetailInfo() },
            {
                App.instance.userDetailInfo = it
                // Assigning value directly must happen on the main thread, unlike postValue in
                // doStartFastChat, which may be called from any thread.
                userDeatilInfoData.value = it
            },
            {
                Out.out("获取配置报错：" + it.message)
            },
            false
        )
    }

    ////开始聊天
    fun doStartFastChat(uid: String) {
        request(
            {
                val hashMap = hashMapOf<String, Any?>()
                hashMap["userId"] = uid
                NetworkService.api.starFlashChat(hashMap)
            },
            {
                startFastChatResultData.postValue(it)
                // Re-fetches the user detail once a chat has started.
                getConfig()
            },
            {
                Out.out("错误日志：" + it.message)
            }
        )

    }


    //分享成功
    fun doShareSuccess(id: Int,channel:Int) {
        launch {
            // The shareIdea result is discarded and no error handler is supplied.
            NetworkService.api.shareIdea(hashMapOf("id" to id,"channel" to channel))
        }
    }


}
