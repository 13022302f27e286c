/*
 * Backs a quick-chat screen: it sends read receipts and typing signals, builds the JSON extras
 * attached to outgoing messages, and calls the server for invitations, check-ins, blocking,
 * attraction and chat timers. Each server call goes through request, whose first lambda builds the
 * parameters and calls NetworkService, whose second lambda handles the result, and whose third
 * handles failure. Results reach the screen through the MutableLiveData fields, through EventBus
 * messages, or by direct writes to binding and acty, so those two must be set before any call that
 * touches them. getTaskInfo must succeed before doCheckIn or doJisuan can do their work, because
 * it stores the task coordinates and id they read.
 */
package com.mirotro.temper.vm

import android.app.Activity
import android.content.Context
import android.os.Handler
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
import com.mirotro.temper.activity.QuicklyChatAcivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.AttractResult
import com.mirotro.temper.bean.DoAttractResultData
import com.mirotro.temper.bean.HaveReadMidsBean
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.bean.OtherDeatilInfoData
import com.mirotro.temper.bean.ResetChatResult
import com.mirotro.temper.bean.SendMsgExtBean
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityChatquickBinding
import com.mirotro.temper.dialog.DoXiYingingDialog
import com.mirotro.temper.dialog.ReSetTimeDialog
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.image.GlideEngine
import org.greenrobot.eventbus.EventBus
import sdk.xinleim.data.MyMessageEvent
import sdk.xinleim.roomdata.MessageContentData

class QuickChatAVm : BaseViewModel() {

    /**
     * Set to 1 by finishFlashChat once the server confirms the end of the chat.
     */
    var flagqq: MutableLiveData<Int> = MutableLiveData()



    var  ct: Context?=null
    /**
     * Written to directly by getTaskInfo, doCheckIn and doJisuan, which use !! and so expect it to
     * be assigned first.
     */
    var binding: ActivityChatquickBinding?=null

    var otherDetailInfoData: MutableLiveData<OtherDeatilInfoData> = MutableLiveData()

    var resetchattimeresult: MutableLiveData<ResetChatResult> = MutableLiveData()
    var attractResultData: MutableLiveData<AttractResult> = MutableLiveData()
    var attractResultDatacg: MutableLiveData<DoAttractResultData> = MutableLiveData()
    /**
     * Receives the flag passed to getUserInfo, so an observer can tell which caller asked for the
     * refresh.
     */
    var timerequest: MutableLiveData<Int> = MutableLiveData()


    /**
     * Opens the gallery for all media types, capped at one video and maxSelectNum items in total,
     * with compression; the picks return to the activity under PictureConfig.CHOOSE_REQUEST.
     */
    fun openPic(activity: Activity, maxSelectNum: Int) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofAll())
            .maxVideoSelectNum(1)
            .isCompress(true)
            .isWeChatStyle(true)
            .maxSelectNum(maxSelectNum)
            .imageEngine(GlideEngine.createGlideEngine() )
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }


    /**
     * Target of the command messages and of the local cleanup after blocking; it must be set
     * before those run.
     */
    var currentChatCid:String?=null
    /**
     * Wraps the message ids in HaveReadMidsBean, serializes it to JSON and sends it as a
     * temperReadAck command to the current chat.
     */
    fun doSendHaveRead(mids: List<String>) {
        var shbean=HaveReadMidsBean()
        shbean.messageIds=mids
        var str=JSON.toJSON(shbean).toString()
        Out.out("发送已读："+str)
        App.getInstance().xinleImUitls!!.sendCmDMessage("temperReadAck",currentChatCid,str)
    }

    /**
     * Sends a temperInput command with an empty body to the current chat.
     */
    fun doSendInput() {
        App.getInstance().xinleImUitls!!.sendCmDMessage("temperInput",currentChatCid,"")
    }

    /**
     * Serializes the signed-in user's avatar, nickname and id; if App has no userDetailInfo yet,
     * all three are null.
     */
    fun getExtUserInfo():String{
        var sunbean =SendMsgExtBean()
        var sendUserinfo=SendMsgExtBean.SendMsgUserInfo()
        sendUserinfo.avatar=App.getInstance().userDetailInfo?.avatar
        sendUserinfo.nickname=App.getInstance().userDetailInfo?.nickname
        sendUserinfo.userId=App.getInstance().userDetailInfo?.userId
        sunbean.userInfo=sendUserinfo
        var str=JSON.toJSON(sunbean).toString().toString()
        return str
    }

    /**
     * Builds the same sender block, then copies the idea into it, converting numeric ids, types
     * and sizes to strings, and returns the whole bean as a JSON string.
     */
    fun getExtSendIdear(iderinfo: IdeaListBean):String{
        var sunbean =SendMsgExtBean()
        var sendUserinfo=SendMsgExtBean.SendMsgUserInfo()
        sendUserinfo.avatar=App.getInstance().userDetailInfo?.avatar
        sendUserinfo.nickname=App.getInstance().userDetailInfo?.nickname
        sendUserinfo.userId=App.getInstance().userDetailInfo?.userId
        sunbean.userInfo=sendUserinfo

        var sendidear=SendMsgExtBean.SendIdearInfo()
        sendidear.content=iderinfo.content
        sendidear.id=iderinfo.id.toString()
        sendidear.mediasType=iderinfo.mediasType.toString()
        var midlist=ArrayList<SendMsgExtBean.SendIdearMedia>()
        // Makes one SendIdearMedia per source media in order, so an empty medias list yields an
        // empty list rather than none.
        for (idmea in iderinfo.medias){
            var dmedia=SendMsgExtBean.SendIdearMedia()
            dmedia.path=idmea.path
            dmedia.height=idmea.height.toString()
            dmedia.mediaType=idmea.mediaType.toString()
            dmedia.width=idmea.width.toString()
            midlist.add(dmedia)
        }
        sendidear.medias=midlist
        var moodinfo=SendMsgExtBean.SendIdearMoodOrWanna()
        moodinfo.title=iderinfo.mood.title
        moodinfo.color=iderinfo.mood.color
        moodinfo.icon=iderinfo.mood.icon
        sendidear.mood=moodinfo
        var wantainfo=SendMsgExtBean.SendIdearMoodOrWanna()
        wantainfo.title=iderinfo.wanna.title
        wantainfo.color=iderinfo.wanna.color
        wantainfo.icon=iderinfo.wanna.icon
        sendidear.wanna=wantainfo
        sunbean.opinion=sendidear
        var str=JSON.toJSONString(sunbean).toString()
        return str!!
    }

    //删除与该用户的聊天消息
    fun doDelete(chatCid: String?) {
        // Loads the stored messages for chatCid, then deletes them through the message DAO.
        var xinleImUitls = App.getInstance().xinleImUitls!!
        var messageByChatUserId = xinleImUitls.getMessageByChatUserId(chatCid)
        xinleImUitls.messageContentDatabase.messageConentDao.delete(messageByChatUserId)
        Out.out("删除了一条消息FFFF")
    }
    //拒绝遇见邀请
    fun doJujueInvite(mcd: MessageContentData,psi:String) {
        request({
            // The invitation data comes from the message's ext JSON: the inviter's userId and the
            // business invitationId.
            var extinfo = mcd.ext
            var esb=JSON.parseObject(extinfo,SendMsgExtBean::class.java)
            var param=HashMap<String, String>()
            param.put("invitor",esb.userInfo.userId)
            param.put("interactionId",esb.business.data.invitationId)

            // The ext is rewritten with status 2 before the API call, so mcd is already changed if
            // the call fails.
            esb.business.data.inviteIschuli ="2"
            mcd.ext= JSON.toJSONString(esb)
            Out.out("拒绝后mcd=="+mcd.ext)
            NetworkService.getApi().rejectInvitation(param)
        }, {
            // The event reads doshuaxinsingle@2@pid@, then psi, then @pid@ and the updated message
            // as JSON; 2 matches the status written above.
            EventBus.getDefault().post(MyMessageEvent("doshuaxinsingle@2@pid@"+psi+"@pid@"+JSON.toJSONString(mcd)))
            Out.out("执行刷新xxx")
        },

        { Out.out("报错：${it.message}") }, false, false, "操作中...")
    }

    //接受遇见邀请
    fun doAceptInvite(mcd: MessageContentData,psi:String) {
        request({
            var extinfo = mcd.ext
            var esb=JSON.parseObject(extinfo,SendMsgExtBean::class.java)
            var param=HashMap<String, String>()
            param.put("invitor",esb.userInfo.userId)
            param.put("interactionId",esb.business.data.invitationId)
            // Same as the rejection path, but with status 1, which the success event also carries.
            esb.business.data.inviteIschuli ="1"
            mcd.ext= JSON.toJSONString(esb)
            NetworkService.getApi().acceptInvitation(param)
        }, {
            EventBus.getDefault().post(MyMessageEvent("doshuaxinsingle@1@pid@"+psi+"@pid@"+JSON.toJSONString(mcd)))
            Out.out("执行刷新xxx")
        },

        { Out.out("报错：${it.message}") }, false, false, "操作中...")

    }

    //打卡
    fun doCheckIn() {
        request({
            var taskParam=HashMap<String, String>()
            // taskId, and the two location values from App, must be set first; getTaskInfo
            // supplies taskId.
            taskParam.put("taskId",taskId!!)
            taskParam.put("lat",App.getInstance().wd!!)
            taskParam.put("lng",App.getInstance().jd!!)
            NetworkService.getApi().checkIn(taskParam)
        }, {
            // On success the status bar is hidden and the returned floatElectricity is posted
            // after fuyuechenggong@.
            binding!!.llStatusIng.visibility=View.GONE
            Out.out("打卡成功返回的电力;"+it.floatFavorability)
            EventBus.getDefault().post(MyMessageEvent("fuyuechenggong@"+it.floatElectricity))
        },

        { Out.out("报错：${it.message}") }, false, false, "打卡中...")
    }

    //拉黑
    fun doAddBlackList(chatUid: String) {
        request({
            var param=HashMap<String, String>()
            param.put("userId",chatUid)
            NetworkService.getApi().setBlack(param)
        }, {
            //拉黑成功后清除该会话列表
            var xinleImUitls = App.getInstance().xinleImUitls!!
            // Local cleanup uses currentChatCid, not chatUid, and removes only the first matching
            // conversation, so the list must not be empty.
            var  cdata = xinleImUitls.conversationDatabase.conversationDao.getConverstaionByFromId(currentChatCid,App.app!!.userDetailInfo!!.userId)
            var  data=cdata[0]
            xinleImUitls.conversationDatabase.conversationDao.delete(data)
            var messageByChatUserId = xinleImUitls.getMessageByChatUserId(currentChatCid)
            xinleImUitls.messageContentDatabase.messageConentDao.delete(messageByChatUserId)
            EventBus.getDefault().post(MyMessageEvent("blackchange"))
            Out.toastShort(ct,"拉黑成功！")
            EventBus.getDefault().post(MyMessageEvent("blackchange"))
            // Closes the chat screen once the conversation and its messages are gone.
            acty!!.finish()
        },

        { Out.out("报错：${it.message}") }, false)
    }


    /**
     * Coordinates and id of the invitation task, filled in only by a successful getTaskInfo.
     */
    var taskla:String?=null
    var tasklon:String?=null
    var taskId:String?=null
    fun getTaskInfo(chatUid:String) {
        request({
            var taskParam=HashMap<String, String>()
            taskParam.put("userId",chatUid)
            NetworkService.getApi().getInvitationTaskInfo(taskParam)
        },
        {
            // The status bar is shown only once task data arrives, and it is hidden again on
            // failure.
            binding!!.llStatusIng.visibility=View.VISIBLE
            taskla=it.lat
            tasklon=it.lng
            taskId=it.taskId
            doJisuan()
            acty!!.scorllToBottom()
        },

        { Out.out("报错：${it.message}")
            binding!!.llStatusIng.visibility=View.GONE
        }, false, false)

    }

    /**
     * Last computed distance in meters; it stays at 1000 until a task location is known.
     */
    var juli=1000.0f
    fun doJisuan() {
        // With no task latitude the method returns early, leaving juli and the status text as they
        // were.
        if(TextUtils.isEmpty(taskla)){return}
        var targetlatlng= LatLng(taskla!!.toDouble(),tasklon!!.toDouble())
        var mylatlng= LatLng(App.getInstance().wd!!.toDouble(),App.getInstance().jd!!.toDouble())
        Out.out("taskla=="+taskla+"==="+tasklon)
        Out.out("myla=="+App.getInstance().wd+"==="+App.getInstance().jd)
        // AMap gives the straight-line distance between the task point and the current position in
        // meters.
        juli=AMapUtils.calculateLineDistance(targetlatlng, mylatlng)
        // Adding 1 after truncation rounds up: 999.4 m becomes 1000 and is shown as <1000M, while
        // 1000.2 m becomes 1001 and switches to kilometers.
        var juli0=(juli.toInt())+1
        if (juli0>1000){
            // For the kilometer case juli/1000 goes to Out.round with 1, e.g. 1234.5 m passes
            // 1.2345.
            var  dis=Out.round(juli/1000,1)
            binding!!.txStatusMsg.setText("距离约定地点 <"+dis+"KM")
        }else{
            binding!!.txStatusMsg.setText("距离约定地点 <"+juli0+"M")
        }


    }

    /**
     * Must be set before getTaskInfo or doAddBlackList succeed, since both call it with !!.
     */
    var acty: QuicklyChatAcivity?=null

    fun getOtherDetailInfo(uid:String) {

        request({
            var param=HashMap<String, String>()
            param.put("lat",App.getInstance().wd!!) //纬度（lat(-90,90)）
            param.put("lng",App.getInstance().jd!!)  //经度（lng(-180,180)）
            param.put("userId",uid)
            NetworkService.getApi().getOtherDetailInfo(param)
        },
        {
            // Published to observers and also kept in otherInfo for direct reads.
            otherDetailInfoData.value=it
            otherInfo=it
        },

        {
            Out.out("错误日志："+it.message)
        })


    }

    var otherInfo:OtherDeatilInfoData?=null


    fun finishFlashChat(uid:String) {

        request({
            var param=HashMap<String, String>()
            param.put("userId",uid)
            NetworkService.getApi().finishFlashChat(param)
        },
        {
            flagqq.setValue(1)
        },

        {
         Out.out("错误日志："+it.message)
        })


    }

    fun doAttract(chatUid:String) {
        request({
            var param=HashMap<String, String>()
            param.put("userId",chatUid)
            NetworkService.getApi().doAttract(param)
        },
        {
            attractResultDatacg.value=it
        },

        {
            Out.out("报错："+it.message)
        })


    }


    /**
     * Two tracking events are recorded, with the electricity amount in the first, before the
     * request is sent.
     */
    fun doForceAttract(uid:String,dlz:String, d0: DoXiYingingDialog, hd: Handler) {
        request({
            CustomBuriedPoint.event(PointInfo.ELECTRIC_USE, mapOf("type" to dlz))
            var param=HashMap<String, String>()
            param.put("userId",uid)
            param.put("electricity",dlz)
            CustomBuriedPoint.event(PointInfo.LIGHT_ATTRACT)
            NetworkService.getApi().doForceAttract(param)
        },
        {
                // On success the result and the dismissal of d0 are posted to hd with a delay of
                // 3500 ms; on failure d0 is dismissed at once.
                reult->
                    hd.postDelayed({

                        attractResultData.value=reult
                        d0.dismiss()
                    },3500)

        },
        {
            Out.out("错误日志："+it.message)
            d0.dismiss()
        })
    }

    fun getUserInfo(flag:Int) {
        request(
            {
                NetworkService.getApi().getUserDetailInfo()
            },
        {
            // Replaces the shared user info in App before signaling, so observers of timerequest
            // read fresh data.
            App.getInstance().userDetailInfo=it
            timerequest.value  = flag
        },
        { Out.out("："+it.message) }, true)
    }


    fun resetChatTime(uid:String,d0: ReSetTimeDialog) {

        request({
            var param=HashMap<String, String>()
            param.put("userId",uid)
            NetworkService.getApi().resetChatTime(param)
        },
        {
            // d0 is dismissed on both success and failure.
            resetchattimeresult.setValue(it)
            d0.dismiss()
        },

        {
            d0.dismiss()
            Out.out("错误日志："+it.message)
        })


    }

}
