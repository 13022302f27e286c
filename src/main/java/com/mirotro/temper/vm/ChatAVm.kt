/*
 * Holds the state and actions of one chat screen. It sends read and typing commands to
 * currentChatCid through the app's IM helper and builds the JSON ext payloads attached to outgoing
 * messages. It also calls server endpoints through request for invitations, check-in, blocking,
 * unbinding and profile data. Results reach the screen through LiveData fields, direct writes to
 * binding and acty, and EventBus MyMessageEvent strings. The owner must set binding, acty, ct and
 * currentChatCid first, because most methods dereference them with !!. getTaskInfo fills taskla,
 * tasklon and taskId, which doJisuan and doCheckIn then read.
 */
package com.mirotro.temper.vm

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.amap.api.maps2d.AMapUtils
import com.amap.api.maps2d.model.LatLng
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.mirotro.temper.App
import com.mirotro.temper.activity.ChatAcivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.FavoteData
import com.mirotro.temper.bean.HaveReadMidsBean
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.bean.OtherDeatilInfoData
import com.mirotro.temper.bean.SendMsgExtBean
import com.mirotro.temper.comm.request
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.ActivityChatBinding
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.image.GlideEngine
import java.util.ArrayList
import java.util.HashMap
import sdk.xinleim.data.MyMessageEvent
import sdk.xinleim.roomdata.MessageContentData
import org.greenrobot.eventbus.EventBus

class ChatAVm : BaseViewModel() {
    var binding: ActivityChatBinding? = null
    /**
     * Target of the read and typing commands and the key for local message and conversation
     * lookups; it stays null until the owner assigns it.
     */
    var currentChatCid: String? = null
    var acty: ChatAcivity? = null
    var ct: Context? = null
    /**
     * getTaskInfo's success handler fills this together with tasklon and taskId; doJisuan returns
     * early while it is empty, so no distance is shown before then.
     */
    var taskla: String? = null
    var tasklon: String? = null
    var taskId: String? = null
    /**
     * Last distance in metres computed by doJisuan; the 1000f start value stays until the first
     * successful computation.
     */
    var juli = 1000f

    /**
     * Receives 1 once markChatStatus succeeds in doSetFirstChat; the value carries no other
     * information.
     */
    var havesetfirlst = MutableLiveData<Int>()
    /**
     * Opens the gallery for images and videos, with at most one video and maxSelectNum items in
     * total, and compresses images; the selection returns to the activity's onActivityResult under
     * PictureConfig.CHOOSE_REQUEST, so the caller must handle that request code.
     */
    fun openPic(activity: Activity, maxSelectNum: Int) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofAll())
            .maxVideoSelectNum(1)
            .isCompress(true)
            .isWeChatStyle(true)
            .maxSelectNum(maxSelectNum)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * 发送已读
     */
    fun doSendHaveRead(mids: List<String>) {
        // The ids are wrapped in HaveReadMidsBean and serialized to JSON, which becomes the
        // payload of a "temperReadAck" command to the current chat; no local state changes here.
        var bean = HaveReadMidsBean()
        bean.setMessageIds(mids)
        var s = JSON.toJSON(bean).toString()
        Out.out("发送已读：" + s)
        App.instance.xinleImUitls!!.sendCmDMessage(
            "temperReadAck",
            currentChatCid,
            s
        )
    }

    /**
     * 发送输入中
     */
    fun doSendInput() {
        // The typing notice carries an empty payload; only the command name and the target
        // conversation matter.
        App.instance.xinleImUitls!!.sendCmDMessage(
            "temperInput",
            currentChatCid,
            ""
        )
    }

    /**
     * 获取发消息时的扩展信息
     */
    fun getExtUserInfo(): String {
        // Only the sender's avatar, nickname and userId are filled; if userDetailInfo is null the
        // three fields stay null instead of throwing.
        var bean = SendMsgExtBean()
        var info = SendMsgExtBean.SendMsgUserInfo()
        info.avatar = App.instance.userDetailInfo?.avatar
        info.nickname = App.instance.userDetailInfo?.nickname
        info.userId = App.instance.userDetailInfo?.userId
        bean.userInfo = info
        return JSON.toJSON(bean).toString()
    }

    /**
     * 发送想法时的扩展信息
     */
    fun getExtSendIdear(iderinfo: IdeaListBean): String {
        var bean = SendMsgExtBean()
        var info = SendMsgExtBean.SendMsgUserInfo()
        info.avatar = App.instance.userDetailInfo?.avatar
        info.nickname = App.instance.userDetailInfo?.nickname
        info.userId = App.instance.userDetailInfo?.userId
        bean.userInfo = info

        // The idea is flattened so that id, mediasType and each media's height, width and
        // mediaType become strings in the payload; an idea with no medias yields an empty list,
        // not null.
        var info1 = SendMsgExtBean.SendIdearInfo()
        info1.content = iderinfo.content
        info1.id = iderinfo.id.toString()
        info1.mediasType = iderinfo.mediasType.toString()
        var list = ArrayList<SendMsgExtBean.SendIdearMedia>()
        for (m in iderinfo.medias) {
            var md = SendMsgExtBean.SendIdearMedia()
            md.path = m.path
            md.height = m.height.toString()
            md.mediaType = m.mediaType.toString()
            md.width = m.width.toString()
            list.add(md)
        }
        info1.medias = list
        // Mood and wanna are copied into separate SendIdearMoodOrWanna objects with the same three
        // fields each.
        var ri1 = SendMsgExtBean.SendIdearMoodOrWanna()
        ri1.title = iderinfo.mood.title
        ri1.color = iderinfo.mood.color
        ri1.icon = iderinfo.mood.icon
        info1.mood = ri1

        var ri2 = SendMsgExtBean.SendIdearMoodOrWanna()
        ri2.title = iderinfo.wanna.title
        ri2.color = iderinfo.wanna.color
        ri2.icon = iderinfo.wanna.icon
        info1.wanna = ri2

        bean.opinion = info1
        return JSON.toJSONString(bean)
    }

    /**
     * 删除这个会话里的所有聊天记录
     */
    fun doDelete(chatCid: String?) {
        // Loads every stored message whose chat id matches and deletes them as one batch; the
        // conversation entry itself is left in place.
        var data = App.instance.xinleImUitls!!.getMessageByChatUserId(chatCid)
        App.instance.xinleImUitls!!.messageContentDatabase.getMessageConentDao()
            .delete(data)
        Out.out("删除了一条消息EEE")
    }

    /**
     * 拒绝邀请
     */
    fun doJujueInvite(mcd: MessageContentData, psi: String) {
        request(
            {
                // The invitation details live in the message's ext JSON; invitor comes from the
                // sender's userInfo and interactionId from business.data.invitationId.
                var bean = JSON.parseObject(
                    mcd.ext, SendMsgExtBean::class.java
                )
                var map = HashMap<String, String>()
                map.put("invitor", bean.userInfo.userId)
                map.put("interactionId", bean.business.data.invitationId)
                // Setting the handled mark to "2" and writing the JSON back into mcd happens
                // before rejectInvitation is called, so the message serialized into the success
                // event already carries the new state.
                bean.business.data.inviteIschuli = "2"
                mcd.ext = JSON.toJSONString(bean)
                Out.out("拒绝后mcd==" + mcd.ext)
                NetworkService.api.rejectInvitation(map)
            },
            {
                // The event string joins "doshuaxinsingle", the digit matching inviteIschuli, psi
                // and the serialized message with "@" and "@pid@" separators, so a receiver must
                // split on these exact markers.
                EventBus.getDefault().post(
                    MyMessageEvent(
                        "doshuaxinsingle@2@pid@" + psi + "@pid@" + JSON.toJSONString(
                            mcd
                        )
                    )
                )
                Out.out("执行刷新xxx")
            },
            {
                Out.out("报错：${it.message}")
            },
            loadingMessage = "操作中..."
        )
    }

    /**
     * Both LiveData fields are updated with postValue, which may be called from any thread.
     */
    var otherDetailInfoData = MutableLiveData<OtherDeatilInfoData>()
    var favoteData = MutableLiveData<FavoteData>()
    /**
     * Posts the favorability details for chatUid into favoteData; failures are only logged.
     */
    fun doGetHaogan(chatUid: String) {
        request(
            {
                var map = HashMap<String, String>()
                map.put("userId", chatUid)
                NetworkService.api.getFavorabilityDetail(map)
            },
            {
                favoteData.postValue(it)
            },
            {
                Out.out("报错：${it.message}")
            },
        )
    }

    /**
     * 接受邀请
     */
    fun doAceptInvite(mcd: MessageContentData, psi: String) {
        request(
            {
                // The accept tracking event fires each time the request block runs, before the
                // server has answered.
                CustomBuriedPoint.event(PointInfo.PRIVATE_CHAT_ACCEPT)
                var bean = JSON.parseObject(
                    mcd.ext, SendMsgExtBean::class.java
                )
                var map = HashMap<String, String>()
                map.put("invitor", bean.userInfo.userId)
                map.put("interactionId", bean.business.data.invitationId)
                // The flow matches doJujueInvite, but the handled mark is "1" and the event string
                // carries 1.
                bean.business.data.inviteIschuli = "1"
                mcd.ext = JSON.toJSONString(bean)
                NetworkService.api.acceptInvitation(map)
            },
            {
                EventBus.getDefault().post(
                    MyMessageEvent(
                        "doshuaxinsingle@1@pid@" + psi + "@pid@" + JSON.toJSONString(
                            mcd
                        )
                    )
                )
                Out.out("执行刷新xxx")
            },
            {
                Out.out("报错：${it.message}")
            },
            loadingMessage = "操作中..."
        )
    }

    /**
     * 打卡
     */
    fun doCheckIn() {
        request(
            {
                var map = HashMap<String, String>()
                // taskId must have been set by a successful getTaskInfo, and App.instance.wd and
                // jd must be non-null; otherwise the !! throws inside the request block.
                map.put("taskId", taskId!!)
                map.put("lat", App.instance.wd!!)
                map.put("lng", App.instance.jd!!)
                NetworkService.api.checkIn(map)
            },
            {
                // On success the in-progress status bar is hidden and the result's
                // floatElectricity is broadcast after the "fuyuechenggong@" prefix.
                binding!!.llStatusIng.visibility = View.GONE
                Out.out("打卡成功返回的电力;" + it.floatFavorability)
                EventBus.getDefault().post(MyMessageEvent("fuyuechenggong@" + it.floatElectricity))
                CustomBuriedPoint.event(PointInfo.PRIVATE_CHAT_CARD_SUCCESS)
            },
            {
                Out.out("报错：${it.message}")
                // Failure is logged and tracked, and the status bar is left as it was.
                CustomBuriedPoint.event(PointInfo.PRIVATE_CHAT_CARD_FAILED)
            },
            loadingMessage = "打卡中..."
        )
    }

    /**
     * 标记伙伴为已聊过
     */
    fun doSetFirstChat(chatUid: String) {
        request(
            {
                // Tracking with the partner's userId fires when the request block runs; the call
                // shows neither a dialog nor a toast.
                CustomBuriedPoint.event(PointInfo.PRIVATE_CHAT_SEND, mapOf("userId" to chatUid))
                var map = HashMap<String, String>()
                map.put("userId", chatUid)
                NetworkService.api.markChatStatus(map)
            },
            {
                havesetfirlst.postValue(1)
            },
            {
                Out.out("报错：${it.message}")
            },
            isShowDialog = false,
            isShowToast = false
        )
    }

    /**
     * 拉黑对方
     */
    fun doAddBlackList(chatUid: String) {
        request(
            {
                var map = HashMap<String, String>()
                map.put("userId", chatUid)
                NetworkService.api.setBlack(map)
            },
            {
                // A chat with no local conversation yet has nothing to remove.
                // The local conversation is removed only after the server accepts the block.
                var data =
                    App.instance.xinleImUitls!!.conversationDatabase.getConversationDao()
                        .getConverstaionByFromId(
                            currentChatCid,
                            App.app!!.userDetailInfo!!.userId
                        )
                        .firstOrNull()
                // The delete runs only when a conversation was found, but the event, toast and
                // finish follow either way, so acty must be non-null here.
                if (data != null) App.instance.xinleImUitls!!.conversationDatabase.getConversationDao()
                    .delete(data)
                EventBus.getDefault().post(MyMessageEvent("blackchange"))
                Out.toastShort(ct, "拉黑成功！")
                acty!!.finish()
            },
            {
                Out.out("报错：${it.message}")
            },
            isShowDialog = false
        )
    }

    /**
     * 解除绑定
     */
    fun doJiechuGuanxi(chatUid: String) {
        // Unlike doAddBlackList, the success path removes both the conversation entry and all
        // stored messages of the chat before finishing.
        request(
            {
                var map = HashMap<String, String>()
                map.put("userId", chatUid)
                NetworkService.api.doUnAtrract(map)
            },
            {
                Out.toastShort(ct, "解除成功！")
                // Local cleanup keys on currentChatCid and the logged-in userId rather than on the
                // chatUid argument, so the two must refer to the same chat.
                var data = App.instance.xinleImUitls!!.conversationDatabase.getConversationDao()
                    .getConverstaionByFromId(
                        currentChatCid,
                        App.app!!.userDetailInfo!!.userId
                    )
                    .firstOrNull()
                if (data != null) App.instance.xinleImUitls!!.conversationDatabase.getConversationDao()
                    .delete(data)

                App.instance.xinleImUitls!!.messageContentDatabase.getMessageConentDao().delete(
                    App.instance.xinleImUitls!!.getMessageByChatUserId(currentChatCid)
                )
                acty!!.finish()
            },
            {
                Out.out("报错：${it.message}")
            },
            isShowDialog = false,
        )

    }

    /**
     * 查询邀约信息
     */
    fun getTaskInfo(chatUid: String) {
        request(
            {

                var map = HashMap<String, String>()
                map.put("userId", chatUid)
                NetworkService.api.getInvitationTaskInfo(map)

            },
            {
                // The order matters: the coordinates and id are stored before doJisuan, which
                // reads taskla and tasklon and returns early while they are empty.
                binding!!.llStatusIng.visibility = View.VISIBLE
                taskla = it.lat
                tasklon = it.lng
                taskId = it.taskId
                doJisuan()
                acty!!.scorllToBottom()
            },
            {
                Out.out("报错：${it.message}")
                // Any failure hides the bar and leaves the previous taskla, tasklon and taskId
                // untouched.
                binding!!.llStatusIng.visibility = View.GONE
            },
            isShowDialog = false,
            isShowToast = false
        )
    }

    /**
     * 计算与约定地点的距离并显示
     */
    fun doJisuan() {
        if (TextUtils.isEmpty(taskla)) {
            return
        }
        var o = LatLng.CREATOR
        var lng = LatLng(App.instance.wd!!.toDouble(), App.instance.jd!!.toDouble())
        var lng1 = LatLng(taskla!!.toDouble(), tasklon!!.toDouble())
        Out.out("taskla==" + taskla!! + "===" + tasklon!!)
        Out.out("myla==" + App.instance.wd!! + "===" + App.instance.jd!!)
        // AMapUtils.calculateLineDistance returns the straight-line distance in metres as a float.
        juli = AMapUtils.calculateLineDistance(lng1, lng)
        // Metres are rounded up by truncating and adding one: 350.7 m gives 351 and shows "<351M",
        // and 999.9 m gives 1000, which still takes the metre branch; from 1000.0 m upward u
        // exceeds 1000 and the kilometre text is used.
        var u = (juli.toInt() + 1)
        if (u > 1000) {
            // One decimal place, rounded up, so 1000.2 m shows as "<1.1KM" and 2345 m as "<2.4KM".
            var round = ((juli / 100).toInt() + 1) / 10.0
            binding!!.txStatusMsg.text = "距离约定地点 <" + round + "KM"
        } else {
            binding!!.txStatusMsg.text = "距离约定地点 <" + u + "M"
        }

    }

    /**
     * Sends the device position along with the target userId, so App.instance.wd and jd must be
     * set; the response goes to otherDetailInfoData and errors are only logged.
     */
    fun getOtherDetailInfo(uid: String) {
        request(
            {
                var map = HashMap<String, String>()
                map.put("lat", App.instance.wd!!)
                map.put("lng", App.instance.jd!!)
                map.put("userId", uid)
                NetworkService.api.getOtherDetailInfo(map)
            },
            {
                otherDetailInfoData.postValue(it)
            },
            {
                Out.out("错误日志：${it.message}")
            },
        )

    }
}
