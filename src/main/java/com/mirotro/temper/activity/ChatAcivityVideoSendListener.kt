/*
 * Continues a video send once the pre-sent message comes back. It adds the message to the
 * activity's list and runs doSetFirstChat on the first send. It then refreshes and scrolls the
 * chat through the activity's handler. After that it initialises OSS and uploads the local video
 * under the video/ prefix. ChatAcivityVideoUploadCallback later sends the final video info, using
 * the pre-sent message's local id and size.
 */
package com.mirotro.temper.activity

import com.luck.picture.lib.entity.LocalMedia
import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.comm.OnOssInitSucessListener
import com.mirotro.temper.utils.Out
import sdk.xinleim.netutil.OnSendMessageSucessLister
import sdk.xinleim.roomdata.MessageContentData

class ChatAcivityVideoSendListener(
    private val activity: ChatAcivity,
    private val e: LocalMedia,
    private val vedioTime: Int
) : OnSendMessageSucessLister() {
    override fun onSendSucess(messageContentData2: MessageContentData?) {
        super.onSendSucess(messageContentData2)
        if (messageContentData2 != null) {
            activity. messageContentDatas.add(messageContentData2)
            Out.out("预发的视频消息：" + messageContentData2.width + "==" + messageContentData2.height)
        }
        if(!activity.havesendmsg){
            activity.havesendmsg=true
            activity.mViewModel.doSetFirstChat(activity.chatUid!!)
        }
        // The adapter refresh, the scroll and the OSS start are queued through the activity's
        // handler hd rather than run inline.
        activity.hd.post(Runnable {
            Out.out("开始初始化：视频oss---")
            activity.  adaptermsg.notifyDataSetChanged()
            Out.out("开始初始化：视频oss--222")
            activity.     scorllToBottom()
            if(!activity.havesendmsg){
                activity.     havesendmsg=true
                activity.               mViewModel.doSetFirstChat(activity.chatUid!!)
            }
            Out.out("开始初始化：视频oss")
    
                OssUtils.getInstance().init(1, object : OnOssInitSucessListener() {
                    override fun initSucess() {
                        super.initSucess()
                        // A non-null pre-sent message is required here; it is passed on so the
                        // upload callback can reuse its local id, thumbnail and size.
                        Out.out("视频初始化成功AAA="+messageContentData2!!.local_url)
                        Out.out("视频初始化成功BB="+e.getPath())
                        OssUtils.getInstance().uploadByPath("video/",
                            e.getPath(), ChatAcivityVideoUploadCallback(activity, messageContentData2, vedioTime))
                    }
                })
        })
    }

}
