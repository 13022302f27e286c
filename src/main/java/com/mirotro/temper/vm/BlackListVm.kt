/*
 * Fetches pages of blocked users from the server and unblocks a user, publishing results through
 * two LiveData fields for an observer. Unblocking shows a toast, posts a "blackchange" event on
 * the EventBus, marks the local conversation with that user as shown, and then emits the removed
 * position.
 */
package com.mirotro.temper.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.mirotro.temper.App
import com.mirotro.temper.activity.UpdateMoodAndWantActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.BlackListData
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityUpdatemoodandwantBinding
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out

import org.greenrobot.eventbus.EventBus

import sdk.xinleim.data.MyMessageEvent

class BlackListVm:BaseViewModel() {
    /**
     * Each successful fetch replaces the value with the new page rather than appending to it.
     */
    var bld: MutableLiveData<BlackListData>
    // position of the entry that was removed from the black list
    var flagunset: MutableLiveData<Int>
    var binding: ActivityUpdatemoodandwantBinding? = null
    var acty: UpdateMoodAndWantActivity? = null
    /**
     * Used only for the success toast, so it should be set before doUnsetBlack is called.
     */
    var ct: Context? = null
    init {
        bld = MutableLiveData()
        flagunset = MutableLiveData()
    }

    /**
     * The lastId cursor is sent with a fixed page size of 20; the error handler is empty, so a
     * failed request leaves bld unchanged.
     */
    fun getBlackList(lastId: String) {
        request({
            val map: MutableMap<String, Any?> = HashMap()
            map["lastId"] = lastId
            map["size"] = 20
            NetworkService.api.getBlackList(map)
        }, {
            bld.setValue(it)
        }, {
        }, false, false, "请稍等...")
    }

    fun doUnsetBlack(uid: String, cid: String, position: Int) {
        request({
            val map: MutableMap<String, Any?> = HashMap()
            map["userId"] = uid
            NetworkService.api.setUnBlack(map)
        }, {
            Out.toastShort(ct, "解除成功！")
            EventBus.getDefault().post(MyMessageEvent("blackchange"))
            // make the conversation with this user visible again
            try {
                val conversation = App.instance.xinleImUitls!!.conversationDatabase.conversationDao.getConverstaionByFromId(cid,App.app!!.userDetailInfo!!.userId)
                // Only the first matching conversation is updated.
                if (conversation.size > 0) {
                    val data = conversation.get(0)
                    data.show = "true"
                    App.instance.xinleImUitls!!.conversationDatabase.conversationDao
                        .update(data)
                }
            } catch (E: Exception) {
            }
            // This is set last, after the event and the local update.
            flagunset.setValue(position)
        }, {
            Out.out("报错："+it.message)
        }, false)
    }

}
