/*
 * First step of voice sending: the local message is appended and shown, then OSS is initialized
 * with VoiceOssInitListener, which uploads the audio, and the upload callback then sends the
 * message.
 */
package com.mirotro.temper.activity

import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.utils.Out
import kotlin.jvm.internal.Ref
import sdk.xinleim.netutil.OnSendMessageSucessLister
import sdk.xinleim.roomdata.MessageContentData

class VoiceSendSuccessListener(
    private val activity: QuicklyChatAcivity,
    private val extStr: Ref.ObjectRef<String>
) : OnSendMessageSucessLister() {

    override fun onSendSucess(messageContentData2: MessageContentData?) {
        super.onSendSucess(messageContentData2)
        // The local id logged here is the one the upload callback later parses and reuses.
        messageContentData2?.let {
            activity.messageContentDatas!!.add(it)
            Out.out("预发的msgid==${it.localmsgId}")
        }
        activity.adaptermsg!!.notifyDataSetChanged()
        activity.scorllToBottom()
        OssUtils.instance.init(
            2,
            VoiceOssInitListener(activity, messageContentData2, extStr)
        )
    }
}
