/*
 * Handles a text message's send confirmation: the confirmed message joins the activity's list and
 * is logged as JSON, then the adapter is refreshed and the chat is scrolled to its end.
 */
package com.mirotro.temper.activity

import com.alibaba.fastjson.JSON
import com.mirotro.temper.utils.Out
import sdk.xinleim.netutil.OnSendMessageSucessLister
import sdk.xinleim.roomdata.MessageContentData

class TextSendSuccessListener(private val activity: QuicklyChatAcivity) :
    OnSendMessageSucessLister() {

    override fun onSendSucess(messageContentData: MessageContentData?) {
        super.onSendSucess(messageContentData)
        // A null confirmation adds nothing, but the list is still refreshed.
        messageContentData?.let {
            activity.messageContentDatas!!.add(it)
        }
        Out.out("f发送成功的消息：${JSON.toJSON(messageContentData)}")
        activity.adaptermsg!!.notifyDataSetChanged()
        activity.scorllToBottom()
    }
}
