/*
 * Success callback for an ordinary sent message. It adds the message to the activity's list and
 * logs the stored message count for chatCid and the matching conversation record. Then it
 * refreshes the adapter, runs doSetFirstChat once per havesendmsg flag and scrolls to the bottom.
 */
package com.mirotro.temper.activity

import com.alibaba.fastjson.JSON
import com.mirotro.temper.App
import com.mirotro.temper.utils.Out
import sdk.xinleim.netutil.OnSendMessageSucessLister
import sdk.xinleim.roomdata.MessageContentData

class ChatAcivitySendSuccessListener(private val activity: ChatAcivity) : OnSendMessageSucessLister() {
    override fun onSendSucess(messageContentData: MessageContentData?) {
        super.onSendSucess(messageContentData)
        if (messageContentData != null) {
            activity. messageContentDatas.add(messageContentData)
        }
        // size is used only for logging, but the lookup runs on every successful send.
        var size =
            App.getInstance().xinleImUitls!!.getMessageByChatUserId(activity.chatCid).size
            Out.out("发送成功消息===" + size)
            // At least one conversation must exist for chatCid and the current user, because the
            // log line below reads element 0.
            val converstaionByFromId = App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao.getConverstaionByFromId(activity.chatCid, App.getInstance().userDetailInfo!!.userId)
            Out.out("会话="+ JSON.toJSONString(converstaionByFromId.get(0)))
            Out.out("f发送成功的消息：" + JSON.toJSON(messageContentData))
            activity.adaptermsg.notifyDataSetChanged()
            if(!activity.havesendmsg){
                activity.havesendmsg=true
                activity.mViewModel.doSetFirstChat(activity.chatUid!!)
            }
            activity.scorllToBottom()
    }
}
