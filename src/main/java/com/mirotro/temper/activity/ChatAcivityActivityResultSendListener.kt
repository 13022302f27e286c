/*
 * Handles success of an image or video pre-send: stores the returned message in the activity's
 * list, refreshes the adapter and scrolls to the bottom.
 */
package com.mirotro.temper.activity

import com.alibaba.fastjson.JSON
import com.mirotro.temper.utils.Out
import sdk.xinleim.netutil.OnSendMessageSucessLister
import sdk.xinleim.roomdata.MessageContentData

//图片或者视频发送成功预发
class ChatAcivityActivityResultSendListener(private val activity: ChatAcivity): OnSendMessageSucessLister() {
    override fun onSendSucess(messageContentData: MessageContentData?) {
        super.onSendSucess(messageContentData)
        if (messageContentData != null) {
            activity.  messageContentDatas.add(messageContentData)
        }
        Out.out("f发送成功的消息：" + JSON.toJSON(messageContentData))
        activity.  adaptermsg.notifyDataSetChanged()
        activity.  scorllToBottom()
        // havesendmsg makes doSetFirstChat run only while the flag is still false; chatUid must be
        // non-null here.
        if(!activity.havesendmsg){
            activity.havesendmsg=true
            activity.mViewModel.doSetFirstChat(activity.chatUid!!)
        }
    }
}
