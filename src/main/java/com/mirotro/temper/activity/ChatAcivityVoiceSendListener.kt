/*
 * Handles success of a voice pre-send: adds the message to the list, refreshes and scrolls the
 * chat, and runs doSetFirstChat on the first send. It then starts OSS initialisation, whose
 * listener uploads the recorded audio.
 */
package com.mirotro.temper.activity

import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.utils.Out
import sdk.xinleim.netutil.OnSendMessageSucessLister
import sdk.xinleim.roomdata.MessageContentData

class ChatAcivityVoiceSendListener(private val activity: ChatAcivity, private val extStr: String?) : OnSendMessageSucessLister() {
    override fun onSendSucess(messageContentData2: MessageContentData?) {
        super.onSendSucess(messageContentData2)
        if (messageContentData2 != null) {
            activity. messageContentDatas.add(messageContentData2)
            Out.out("预发的msgid==" + messageContentData2.localmsgId)
        }
        activity.  adaptermsg.notifyDataSetChanged()
        activity.  scorllToBottom()
        if(!activity.havesendmsg){
            activity.havesendmsg=true
            activity.mViewModel.doSetFirstChat(activity.chatUid!!)
        }
          // The pre-sent message is forwarded because the upload callback needs its localmsgId to
          // send the final voice message.
          OssUtils.getInstance().init(2, ChatAcivityVoiceOssInitListener(activity, messageContentData2, extStr))
    }
}
