/*
 * Hosts the app's four main pages in a ViewPager2 that only the bottom tab bar can move, and acts
 * as the central handler for the IM SDK's callbacks. Setup builds the fragments, the tab icon
 * lists, the sound player and the "chat" notification channel. doInitIm then registers a listener
 * whose callbacks drop blacklisted senders and parse each message's ext JSON into SendMsgExtBean.
 * Depending on the result they update the Room conversation and message tables, vibrate or play a
 * sound through doTishi, and post string-named MyMessageEvent events on EventBus.
 * myEventBusMessage turns those names back into ViewModel requests, and the LiveData observers in
 * initListener recompute the unread badge and keep the "systemtemper" conversation row current.
 * conversationDao and messageContentDao are lateinit and are set only in doInitIm, so anything
 * that reads them before doInitIm runs throws.
 */
package com.mirotro.temper.activity

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.app.NotificationCompat

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.freddy.im.protobuf.Probufxinleimmessage
import com.igexin.sdk.PushManager
import com.luck.picture.lib.tools.SPUtils
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.adapter.ViewPagerAdapter
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.BaseFragment
import com.mirotro.temper.base.NotifiMessageEvent
import com.mirotro.temper.bean.OtherDeatilInfoData
import com.mirotro.temper.bean.SendMsgExtBean
import com.mirotro.temper.bean.UnreadResult
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.ActivityHomeBinding
import com.mirotro.temper.fragment.AttractFragment
import com.mirotro.temper.fragment.IdearFragment
import com.mirotro.temper.fragment.MessageFragment
import com.mirotro.temper.fragment.MineFragment
import com.mirotro.temper.net.Constant
import com.mirotro.temper.service.LocationSercie
import com.mirotro.temper.utils.Out
import com.mirotro.temper.vm.HomeActyVm

import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import q.rorbin.badgeview.QBadgeView

import sdk.xinleim.bean.OfflineSingleMessageBean
import sdk.xinleim.data.MyMessageEvent
import sdk.xinleim.imconnect.XinleImUitls
import sdk.xinleim.netutil.OnReviceveMessageLister
import sdk.xinleim.roomdata.ConversationDao
import sdk.xinleim.roomdata.ConversationData
import sdk.xinleim.roomdata.MessageContentDao
import sdk.xinleim.roomdata.MessageContentData

/**
 * Main screen activity; its ViewModel is HomeActyVm and its layout binding is ActivityHomeBinding.
 */
class HomeActivity : BaseActivity<HomeActyVm, ActivityHomeBinding>() {
    /**
     * Index of the tab to open first: 0 to 3, matching the INDEX_* constants. It is read from the
     * SHOW_PAGE intent extra and defaults to INDEX_ONE.
     */
    var showPage = INDEX_ONE

    /**
     * Page order here must match the order of the bottom bar's children, because changeUi and the
     * click listener use the child index directly as the page index.
     */
    private val fragments = ArrayList<BaseFragment<*,*>>()

    /**
     * Stays -1 until changeFragment runs for the first time; after that it holds the page last
     * selected.
     */
    private var lastIndex = -1

    /**
     * Lottie views, one per tab in bar order, shown and played only for the selected tab.
     */
    private val listAmination = ArrayList<LottieAnimationView>()

    /**
     * Static tab icons, one per tab in bar order, shown only for tabs that are not selected.
     */
    private val listImagebottom = ArrayList<ImageView>()

    /**
     * Rebuilt before every sound, because playMsgMusic and playSystemMsgMusic release the old
     * instance first; onDestroy sets it back to null.
     */
    var player: MediaPlayer? = null

    /**
     * Descriptors for the two bundled sounds. They are opened once in initValue, reused by every
     * new MediaPlayer and closed in onDestroy.
     */
    var fileDescriptormsg: AssetFileDescriptor? = null
    var fileDescriptorsystemmsg: AssetFileDescriptor? = null

    /**
     * Flash-chat request interactions queued until getOtherDetailInfo returns; the
     * otherDetailInfoData observer scans this list to find the entry that matches the reply.
     */
    var hudmsgs: ArrayList<MessageContentData>?=null


    var vibrator: Vibrator? = null
    lateinit  var xinleImUtis:XinleImUitls
    /**
     * Per-user switches loaded by setNoticeManager, each defaulting to 1. doTishi plays the
     * message sound only when statusmsg is 1 and the other sound only when statusnotice is 1. A
     * statusflashchat of 0 makes onReciveInteraction ignore new flash-chat requests.
     */
    var statusmsg = 1
    var statusnotice = 1
    var statusflashchat = 1

    /**
     * Both DAOs are taken from the XinleImUitls instance built in doInitIm and are replaced each
     * time doInitIm runs again.
     */
    lateinit var conversationDao: ConversationDao
    lateinit var messageContentDao: MessageContentDao

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        player = MediaPlayer()
        // AssetManager.openFd works only on assets stored uncompressed in the package; otherwise
        // it throws here and setup stops.
        fileDescriptormsg = resources.assets.openFd("musicmsg.mp3")
        fileDescriptorsystemmsg = resources.assets.openFd("musicsystemmsg.mp3")
        // Turns off swiping, so the page changes only through the bottom bar's click listener.
        mBinding.viewPager.isUserInputEnabled = false
        showPage = intent.getIntExtra(SHOW_PAGE, INDEX_ONE)

        fragments.add(AttractFragment())
        fragments.add(IdearFragment())
        fragments.add(MessageFragment())
        fragments.add(MineFragment())

        listAmination.add(mBinding.laXiyin)
        listAmination.add(mBinding.laXiangfa)
        listAmination.add(mBinding.laXiaoxi)
        listAmination.add(mBinding.laMine)

        listImagebottom.add(mBinding.ivXiyin)
        listImagebottom.add(mBinding.ivXiagnfa)
        listImagebottom.add(mBinding.ivXiaoxi)
        listImagebottom.add(mBinding.ivWode)
        mBinding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager, lifecycle, fragments)
        // With the limit equal to the page count (4), every page stays alive, so switching tabs
        // never rebuilds a fragment.
        mBinding.viewPager.offscreenPageLimit = fragments.size
        //延迟执行
        mBinding.viewPager.postDelayed({
            changeUi(showPage)
            changeFragment(showPage)
        }, 50)

        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        hudmsgs = ArrayList()
        // Kept for doSHowNofiy, which posts through this manager.
        manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. The channel id "chat" must match the id
        // passed to NotificationCompat.Builder in doSHowNofiy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_HIGH)
        }
    }

    /**
     * Stops and releases whatever is playing, then plays the message sound from a fresh
     * MediaPlayer, so a new alert cuts off the previous one instead of overlapping it. stop and
     * release throw IllegalStateException on a player that was never prepared or is already
     * released, so each call has its own empty catch.
     */
    private fun playMsgMusic() {

        try {
            player!!.stop()
        } catch (ex: Exception) {
        }
        try {
            player!!.release()
        } catch (ex: Exception) {
        }
        player = MediaPlayer()
        try {
            // The descriptor points into the package file, so the start offset and length are
            // needed to play only this asset's bytes.
            player!!.setDataSource(
                fileDescriptormsg!!.fileDescriptor,
                fileDescriptormsg!!.startOffset,
                fileDescriptormsg!!.length
            )
            // Prepares synchronously on the calling thread; the sound is short and already local.
            player!!.prepare()
            player!!.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Same sequence as playMsgMusic, but uses the system-message sound descriptor.
     */
    private fun playSystemMsgMusic() {
        try {
            player!!.stop()
        } catch (ex: Exception) {
        }
        try {
            player!!.release()
        } catch (ex: Exception) {
        }
        player = MediaPlayer()
        try {
            player!!.setDataSource(
                fileDescriptorsystemmsg!!.fileDescriptor,
                fileDescriptorsystemmsg!!.startOffset,
                fileDescriptorsystemmsg!!.length
            )
            player!!.prepare()
            player!!.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Each key is a prefix plus the user id; for user "42" the keys are "statusmsg42",
     * "statusnotice42" and "statusflashchat42". Missing keys read as 1, meaning enabled. App's
     * userDetailInfo must already be loaded, or the !! throws.
     */
    private fun setNoticeManager() {
        statusmsg = SPUtils.getInstance().getInt("statusmsg" + App.getInstance().userDetailInfo!!.userId, 1)
        statusnotice = SPUtils.getInstance().getInt("statusnotice" + App.getInstance().userDetailInfo!!.userId, 1)
        statusflashchat = SPUtils.getInstance().getInt("statusflashchat" + App.getInstance().userDetailInfo!!.userId, 1)
    }

    /**
     * Attaches the tab listener to every bar child, then runs that listener on child 0, which
     * selects the first tab in both the bar and the pager.
     */
    override fun initWidget(savedInstanceState: Bundle?) {
        setListener()
        onClickListener.onClick(mBinding.llBottom.getChildAt(0))
        displayNotifi(NotifiMessageEvent(""))

    }
    /**
     * The IM client is built from App.app.baseConfig.chat.appId and Constant.USERID, so both must
     * be set before this runs. doInitIm comes first because the observers and IM callbacks read
     * the DAOs it assigns.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        Out.out("用户ID=="+ Constant.USERID)
        hd =Handler()
        doInitIm()
        mViewModel.getConfig()
        startService(Intent(mContext,LocationSercie::class.java))
        mViewModel.getBlack()
        PushManager.getInstance().initialize(mContext)

    }

    var hd:Handler?=null
    /**
     * Time in milliseconds of the last IM connect. A value of 0 means no connect has been recorded
     * since the last disconnect was reported.
     */
    var im_connect_timestamp = 0L;

    /**
     * Builds a new XinleImUitls and shares it through App and the ViewModel, then re-reads both
     * DAOs from it and registers the callback listener. A "reconnectim" event calls this again,
     * which replaces the client, the DAOs and the listener.
     */
    fun doInitIm(){
        App.getInstance().xinleImUitls= XinleImUitls(mContext,App.app!!.baseConfig!!.chat!!.appId,Constant.USERID,1);
        mViewModel.xinleImUitls = App.getInstance().xinleImUitls
        conversationDao=App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao;
        messageContentDao=App.getInstance().xinleImUitls!!.messageContentDatabase.messageConentDao;
        App.getInstance().xinleImUitls?.let {
            it.setOnReciveMeesageListener(object : OnReviceveMessageLister() {
                // Command messages: a "temperInput" command raises the input indicator only when
                // it comes from the peer whose chat is open (App.currentChatCid); from anyone else
                // it is dropped. Every other command goes to the ViewModel.
                override fun onReciveCMD(fpMessage: Probufxinleimmessage.FPMessage?) {
                    super.onReciveCMD(fpMessage)
                    if (fpMessage!=null){
                        if (fpMessage.body.act.equals("temperInput")){
                            if (fpMessage.from.equals(App.app!!.currentChatCid)){
                                EventBus.getDefault().post(MyMessageEvent("getinputting@"))
                            }
                        }else{
                            mViewModel.doReciveCMD(fpMessage)
                        }

                    }
                }
                override fun onReciveOfflineCMD(ofm: OfflineSingleMessageBean.OfflineSingle?) {
                    super.onReciveOfflineCMD(ofm)
                    if (ofm!=null){
                        mViewModel.doReciveOfflineCMD(ofm)
                    }
                }
                // Reports how long the connection lasted, in whole seconds. A connect at 1,000,000
                // ms and a disconnect at 1,125,500 ms give 125500/1000 = 125, because integer
                // division truncates. Resetting the timestamp to 0 means a second disconnect
                // without a new connect reports nothing.
                override fun onImDisConnect(time: Long) {
                    super.onImDisConnect(time)
                    if(im_connect_timestamp > 0){
                        val cost = (time-im_connect_timestamp)/1000
                        CustomBuriedPoint.event(PointInfo.SOCKET_OUT , mapOf(Pair("seconds", cost.toString())))
                        im_connect_timestamp = 0
                    }
                }
                // Offline interaction: handles account-ban notices first; for messageType 6 it
                // then works through the flash-chat cases by module and type, and finally asks for
                // a full refresh and forwards the message to an open chat with the sender.
                override fun onReciveOffLineInteraction(interaction: MessageContentData?) {
                    super.onReciveOffLineInteraction(interaction)
                    //是否被封
                    if (isInBlackList(interaction!!.fromid))return
                    var entity: SendMsgExtBean?=null

                       // If the ext is not valid JSON, entity stays null. Each later entity!! then
                       // throws inside its own try, so every module/type block is skipped and only
                       // the refresh at the end runs.
                       try {
                           entity=JSON.parseObject(interaction.ext, SendMsgExtBean::class.java)
                       }catch (e :Exception){

                       }
                    try {
                        // Module "4" type "1": the saved token is cleared, the IM client exits,
                        // this activity finishes and LoginAcivity opens with showtype 1.
                        if (entity!!.module == "4"){
                            if (entity!!.business.type=="1"){
                                // The third argument of the blankj SPUtils put makes a synchronous
                                // commit, so the token is empty on disk before the screen changes.
                                com.blankj.utilcode.util.SPUtils.getInstance().put("token","",true)
                                EventBus.getDefault().post(MyMessageEvent("zhuxiao"))
                                Out.toastShort(mContext,"你的账号被封禁！")
                                try {
                                    App.getInstance().xinleImUitls!!.exitIm()
                                }catch (e:Exception){

                                }


                                finish()
                                startActivity(Intent(mContext, LoginAcivity::class.java).putExtra("showtype",1))
                            }
                        }
                    }catch (e:Exception){

                    }

                    // Only messageType 6 goes through the module/type dispatch below; other types
                    // go straight to the refresh.
                    if (interaction.messageType==6){
                        Out.out("互动消息ext="+entity?.module)
                        try {
                            if (entity!!.module == "4"){
                                if (entity!!.business.type=="2"){
                                    // Module "4" type "2": clears the token and exits IM, but
                                    // keeps this activity and shows DialogLogOutActivity with type
                                    // 1.
                                    com.blankj.utilcode.util.SPUtils.getInstance().put("token","",true)
                                    try {
                                        App.getInstance().xinleImUitls!!.exitIm()
                                    }catch (e:Exception){

                                    }
                                    startActivity(Intent(mContext, DialogLogOutActivity::class.java).putExtra("type",1))
                                }
                            }
                        }catch (e:Exception){

                        }

                        try {
                            if (entity!!.module=="3"){
                                if(entity!!.business.type == "1"){
                                    Out.out("进来显示AAA")
                                    // expiredTime is in seconds, hence ×1000. It is compared with
                                    // device time minus App.timecha. With expiredTime 1000 and a
                                    // corrected now of 1,000,500 ms, 1,000,000 − 1,000,500 = −500
                                    // < 0, so the request has already expired.
                                    if(entity!!.business.data.expiredTime*1000-(System.currentTimeMillis()-App.getInstance().timecha)<0){
                                        //闪电聊天已结束,进行销毁操作
                                        try {
                                            // Expired request: removes the sender's conversation
                                            // row, if there is one, and their stored messages.
                                            val conversationData = conversationDao.getConverstaionByFromId(
                                                interaction.fromid,
                                                App.getInstance().userDetailInfo!!.userId
                                            )
                                            if (conversationData.size > 0) {
                                                try {
                                                    App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao.delete(
                                                        conversationData[0]
                                                    )
                                                } catch (e: Exception) {

                                                }

                                            }
                                            App.getInstance().xinleImUitls!!.messageContentDatabase.messageConentDao.delete(App.getInstance().xinleImUitls!!.getMessageByChatUserId(interaction.senderId))
                                            Out.out("删除了一条消息BBB")
                                        } catch (e: Exception) {

                                        }
                                        try {
                                            // Shows the request dialog with isover = 1 and asks
                                            // for a refresh. The return skips the shared refresh
                                            // and forward at the end of the callback.
                                            startActivity(Intent(mContext, DialogFlashChatRequestInfoActivity::class.java).putExtra("data", interaction.ext).putExtra("isover", 1))
                                            EventBus.getDefault().post(MyMessageEvent("shuaxinall"))
                                            return
                                        }catch (e1:Exception){
                                            e1.printStackTrace()
                                        }
                                    } else {
                                        // Request still valid: the interaction is queued in
                                        // hudmsgs and the peer's details are requested. The
                                        // otherDetailInfoData observer writes the conversation row
                                        // when they arrive.
                                        hudmsgs!!.add(interaction)
                                        mViewModel.getOtherDetailInfo(entity!!.userInfo.userId)
                                        mViewModel.getLocationg()
                                        startActivity(Intent(
                                            mContext,
                                            DialogFlashChatRequestInfoActivity::class.java
                                        ).putExtra("data", interaction.ext))
                                    }
                                }
                                //闪电过期了,进行销毁操作
                                if (entity!!.business.type=="3"){
                                    // Type "3": takes the sender's first conversation row with [0]
                                    // (throws if there is none, caught below), then deletes it and
                                    // all messages for that row's senderId.
                                    try {
                                        val conversationData = conversationDao.getConverstaionByFromId(
                                            interaction.fromid,
                                            App.app!!.userDetailInfo!!.userId
                                        )[0]
                                        App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao.delete(
                                            conversationData
                                        )
                                        App.getInstance().xinleImUitls!!.messageContentDatabase.messageConentDao.delete(App.getInstance().xinleImUitls!!.getMessageByChatUserId(conversationData.senderId))
                                        Out.out("删除了一条消息CCCC")
                                    }catch (e:Exception){

                                    }
                                }

                                //闪电延长时间
                                if(entity!!.business.type=="4"){
                                    // Type "4" replaces the start and end parts of hdType and
                                    // keeps its prefix. "1002@{json}@flash@100@flash@200" with a
                                    // new start of 150 and end of 400 becomes
                                    // "1002@{json}@flash@150@flash@400".
                                    try {
                                        val conversationData = conversationDao.getConverstaionByFromId(
                                            interaction.fromid,
                                            App.app!!.userDetailInfo!!.userId
                                        )[0]
                                        val start=entity!!.business.data.startTime.toString()
                                        val end=entity!!.business.data.expiredTime.toString()
                                        val oldtype=conversationData.hdType
                                        val s=oldtype.split("@flash@")[0]
                                        conversationData.hdType=s+"@flash@"+start+"@flash@"+end
                                        conversationData.content="对方重置了时间"
                                        conversationDao.update(conversationData)
                                    }catch (e:Exception){

                                    }
                                }

                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    // Every interaction that gets past the blacklist check (except the
                    // expired-request path, which returned early) triggers a refresh. It is also
                    // sent as JSON to the chat screen when it comes from the peer whose chat is
                    // open.
                    EventBus.getDefault().post(MyMessageEvent("shuaxinall"))
                    if (interaction.fromid.equals(App.app!!.currentChatCid)) {
                        val entity = JSON.toJSON(interaction).toString();
                        EventBus.getDefault().post(MyMessageEvent("getchatmsg@" + entity))
                    }
                }
                // Confirms a sent message to the chat screen only when the message's fromid is the
                // cid of the chat that is open.
                override fun onSendMessageSucess(messageContentData: MessageContentData) {
                    super.onSendMessageSucess(messageContentData)
                    if (messageContentData.fromid.equals(App.app!!.currentChatCid)){
                        EventBus.getDefault().post(MyMessageEvent("sendsucess@"+ JSON.toJSON(messageContentData)))
                        Out.out("发送成功BBDD")
                    }
                }
                // Offline chat message: no sound and no notification, only a refresh and a history
                // event when it comes from the peer whose chat is open.
                override fun onReciveOffLineMessage(messageContentData: MessageContentData) {
                    super.onReciveOffLineMessage(messageContentData)
                    //是否被封
                    if (isInBlackList(messageContentData.fromid))return
                    EventBus.getDefault().post(MyMessageEvent("shuaxinall"))
                    if (messageContentData.fromid.equals(App.app!!.currentChatCid)){
                        EventBus.getDefault().post(MyMessageEvent("gethistorymsg@"+ JSON.toJSON(messageContentData)))
                        Out.out("收到离线消息")
                    }
                }
                // Live chat message: vibrates and plays the message sound if statusmsg allows it.
                // It goes to the chat screen if the sender's chat is open; otherwise a
                // notification is posted, but only while App.isbackApp is 1.
                override fun onReciveMessage(fpMessage: MessageContentData) {
                    super.onReciveMessage(fpMessage)
                    //是否被封
                    if (isInBlackList(fpMessage.fromid))return
                    EventBus.getDefault().post(MyMessageEvent("shuaxinall"))
                    Out.out("提示AAAA1111")
                    doTishi(1)
                    if (fpMessage.fromid.equals(App.app!!.currentChatCid)){
                        val entity =JSON.toJSON(fpMessage).toString()
                        EventBus.getDefault().post(MyMessageEvent("getchatmsg@"+entity))
                        Out.out("HHH收到聊天消息="+entity)
                    }else{
                        if (App.app!!.isbackApp ==1){
                            showNoticeHead("Temper","收到一条消息")
                        }
                    }
                }
                // Records the connect time used by onImDisConnect, logs the connect event and has
                // the ViewModel bind the new cid.
                override fun onConectCommlete(cid: String) {
                    super.onConectCommlete(cid)
                    im_connect_timestamp = System.currentTimeMillis()
                    CustomBuriedPoint.event(PointInfo.SOCKET_IN)
                    mViewModel.bindCid(cid)
                }
                // Kicked out by the server: the token is cleared and IM exits.
                // DialogLogOutActivity opens without a type extra, unlike the type-1 ban path.
                override fun onKickOut(time: Long) {
                    super.onKickOut(time)
                    com.blankj.utilcode.util.SPUtils.getInstance().put("token","",true)
                    try {
                        App.getInstance().xinleImUitls!!.exitIm()
                    }catch (e:Exception){

                    }



                    startActivity(Intent(mContext, DialogLogOutActivity::class.java))
                }
                // Live interaction. The first block handles account notices and the module-"1"
                // match flag; the messageType 6 block then handles matches and flash chats, with
                // sounds through doTishi(2).
                override fun onReciveInteraction(interaction: MessageContentData) {
                    super.onReciveInteraction(interaction)
                    //是否被封
                    if (isInBlackList(interaction.fromid))return
                    try {
                        val entity=JSON.parseObject(interaction.ext, SendMsgExtBean::class.java)
                        try {
                            // Module "4" type "2": clears the token, exits IM and opens
                            // DialogLogOutActivity with type 1, while this activity stays open.
                            if (entity!!.module == "4"){
                                if (entity!!.business.type=="2"){
                                    com.blankj.utilcode.util.SPUtils.getInstance().put("token","",true)
                                    try {
                                        App.getInstance().xinleImUitls!!.exitIm()
                                    }catch (e:Exception){

                                    }
                                    startActivity(Intent(mContext, DialogLogOutActivity::class.java).putExtra("type",1))
                                }
                            }
                        }catch (e:Exception){

                        }
                        // Module "4" type "1": clears the token, exits IM, finishes and opens
                        // login. The return also skips every notification step below.
                        if (entity!!.module == "4"){
                            if (entity!!.business.type=="1"){
                                    com.blankj.utilcode.util.SPUtils.getInstance().put("token","",true)
                                    EventBus.getDefault().post(MyMessageEvent("zhuxiao"))

                                try {
                                    App.getInstance().xinleImUitls!!.exitIm()
                                }catch (e:Exception){

                                }

                                finish()
                                startActivity(Intent(mContext, LoginAcivity::class.java).putExtra("showtype",1))
                                return
                            }
                        }
                        if (entity!!.module == "4"){
                            if (entity!!.business.type=="1"){
                                com.blankj.utilcode.util.SPUtils.getInstance().put("token","",true)
                                EventBus.getDefault().post(MyMessageEvent("zhuxiao"))

                                try {
                                    App.getInstance().xinleImUitls!!.exitIm()
                                }catch (e:Exception){

                                }

                                finish()
                                startActivity(Intent(mContext, LoginAcivity::class.java).putExtra("showtype",1))
                            }
                        }
                        // Match success: sets the sender's conversation show flag to "true". The
                        // unread badge in initListener leaves out rows whose show is "false". If
                        // the row is missing, [0] throws and the outer catch swallows it.
                        if (entity!!.module=="1"){
                            if (entity.business.type=="1"){
                                Out.out("新互动AA重新匹配成功或者匹配成功")
                                val conversationData = conversationDao.getConverstaionByFromId(interaction.fromid, App.app!!.userDetailInfo!!.userId)[0]
                                conversationData.show="true"
                                App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao.update(conversationData)
                            }
                        }
                    }catch (e:Exception){

                    }

                    //互动消息
                    Out.out("提示AAAA333")
                    if (interaction.messageType==6){
                        // The ext is parsed again; a parse failure gives null here instead of
                        // throwing, so the log line still runs.
                        val entity=try { JSON.parseObject(interaction.ext, SendMsgExtBean::class.java) } catch (e: Exception) { null }
                        Out.out("互动消息ext="+entity?.module)
                        try {
                            Out.out("互动消息ext22="+entity!!.business.type)
                            if (entity!!.module=="1"){
                                if (entity.business.type=="1"){
                                    Out.out("收到匹配成功消息===AA")
                                    try {
                                        // If the matched chat is the one open, the quick-chat
                                        // screen is told to close before the match screen opens.
                                        if (entity.business.data.chatCid.equals(App.app!!.currentChatCid)){
                                            EventBus.getDefault().post(MyMessageEvent("finishquickchat"))
                                        }

                                    }catch (e:Exception){

                                    }
                                    doTishi(2)
                                    MatchNotifyActivity.openActivity(mContext,entity.userInfo.userId,entity.userInfo.avatar,entity.business.data.chatCid,entity.userInfo.nickname)

                                }
                                // Match type "3": deletes the sender's conversation and messages,
                                // then alerts with doTishi(2) once both deletes have succeeded.
                                if (entity.business.type=="3"){
                                    try {
                                        val conversationData = conversationDao.getConverstaionByFromId(
                                            interaction.fromid,
                                            App.app!!.userDetailInfo!!.userId
                                        )[0]
                                        App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao.delete(
                                            conversationData
                                        )
                                        App.getInstance().xinleImUitls!!.messageContentDatabase.messageConentDao.delete(App.getInstance().xinleImUitls!!.getMessageByChatUserId(conversationData.senderId))
                                        doTishi(2)
                                        Out.out("删除了一条消息CCCC")
                                    }catch (e:Exception){

                                    }

                                }
                                // Match type "4": alerts first, then deletes only the conversation
                                // row; the stored messages are kept.
                                if (entity!!.business.type=="4"){
                                   try {
                                       doTishi(2)
                                       val conversationData = conversationDao.getConverstaionByFromId(
                                           interaction.fromid,
                                           App.app!!.userDetailInfo!!.userId
                                       )[0]
                                       App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao.delete(
                                           conversationData
                                       )
                                       Out.out("删除了一条消息CCCC")
                                   }catch (e:Exception){

                                   }
                                }
                            }
                            if (entity!!.module=="3"){
                                try {
                                    if(entity!!.business.type == "1"){
                                        Out.out("进来显示AAA")
                                        // With flash chat turned off, the request is ignored, and
                                        // the return also skips the refresh and any notification
                                        // at the end.
                                        if(statusflashchat == 0)return
                                        doTishi(2)
                                        hudmsgs!!.add(interaction)
                                        mViewModel.getOtherDetailInfo(entity!!.userInfo.userId)
                                        mViewModel.getLocationg()
                                        startActivity(Intent(
                                            mContext,
                                            DialogFlashChatRequestInfoActivity::class.java
                                        ).putExtra("data", interaction.ext))
                                    }
                                    //闪电过期了,进行销毁操作
                                    if (entity!!.business.type=="3"){
                                       try {
                                           val conversationData = conversationDao.getConverstaionByFromId(
                                               interaction.fromid,
                                               App.app!!.userDetailInfo!!.userId
                                           )[0]
                                           App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao.delete(
                                               conversationData
                                           )
                                           App.getInstance().xinleImUitls!!.messageContentDatabase.messageConentDao.delete(App.getInstance().xinleImUitls!!.getMessageByChatUserId(conversationData.senderId))
                                           Out.out("删除了一条消息DDD")
                                       }catch (e:Exception){

                                       }

                                    }

                                    //闪电延长时间
                                    if(entity!!.business.type=="4"){
                                        // Same hdType start/end rewrite as the offline type-"4"
                                        // case, followed by a message-type alert.
                                        try {
                                            val conversationData = conversationDao.getConverstaionByFromId(
                                                interaction.fromid,
                                                App.app!!.userDetailInfo!!.userId
                                            )[0]
                                            val start=entity!!.business.data.startTime.toString()
                                            val end=entity!!.business.data.expiredTime.toString()
                                            val oldtype=conversationData.hdType
                                            val s=oldtype.split("@flash@")[0]
                                            conversationData.hdType=s+"@flash@"+start+"@flash@"+end
                                            conversationData.content="对方重置了时间"
                                            conversationDao.update(conversationData)
                                            doTishi(1)
                                        }catch (e:Exception){

                                        }
                                    }
                                }catch(e:Exception){
                                    e.printStackTrace()
                                }
                            }




                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                    // Shared tail: refresh, then forward the message to the open chat, or post a
                    // notification while App.isbackApp is 1.
                    EventBus.getDefault().post(MyMessageEvent("shuaxinall"))
                    if (interaction.fromid.equals(App.app!!.currentChatCid)) {
                        val entity = JSON.toJSON(interaction).toString();
                        EventBus.getDefault().post(MyMessageEvent("getchatmsg@" + entity))
                    } else {
                        if (App.app!!.isbackApp == 1) {
                            showNoticeHead("Temper", "收到一条互动消息")
                        }

                    }
                }
            })
        }
    }

    /**
     * Gives each bar child the same listener. Every child must be a LinearLayout, or the cast
     * throws ClassCastException.
     */
    private fun setListener() {
        val childCount = mBinding.llBottom.childCount
        var index = 0
        if (childCount > 0) {
            do {
                val j = index++
                val child = mBinding.llBottom.getChildAt(j)
                (child as LinearLayout).setOnClickListener(onClickListener)
            } while (index < childCount)
        }
    }

    /**
     * Jumps to the page without a scroll animation and remembers it in lastIndex.
     */
    private fun changeFragment(index: Int) {
        mBinding.viewPager.setCurrentItem(index,false)
        lastIndex = index
    }

    /**
     * Updates the bar for the selected tab. With index 1, child 1 is disabled and shows its
     * playing Lottie with the icon gone; the other children are enabled, their Lottie is INVISIBLE
     * and their icon VISIBLE. The bar must not have more children than the two lists have entries.
     */
    private fun changeUi(index: Int) {
        val childCount = mBinding.llBottom.childCount
        var indexx = 0
        if (childCount > 0) {
            do {
                val j = indexx++
                if (j == index){
                    setEnable(mBinding.llBottom.getChildAt(j), false)
                    listAmination.get(j).visibility = View.VISIBLE
                    listAmination.get(j).playAnimation()
                    listImagebottom.get(j).visibility = View.GONE
                }
                else {
                    setEnable(mBinding.llBottom.getChildAt(j), true)
                    listAmination.get(j).visibility = View.INVISIBLE
                    listImagebottom.get(j).visibility = View.VISIBLE
                }
            } while (indexx < childCount)
        }
    }

    /**
     * Sets the enabled state on the view and, recursively, on all its descendants. A disabled tab
     * does not fire its click listener, so tapping the tab already selected does nothing.
     */
    private fun setEnable(item: View, b: Boolean) {
        item.isEnabled = b
        if (item is ViewGroup) {
            val childCount = item.childCount
            var i = 0
            if (childCount > 0) {
                do {
                    val j = i++
                    setEnable(item.getChildAt(j), b)
                } while (i < childCount)
            }
        }
    }

    /**
     * Runs on the main thread; only the "reconnectim" message does anything, and it rebuilds the
     * IM client through doInitIm.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun displayNotifi(message: NotifiMessageEvent) {
        if (message.message.equals("reconnectim")) {
            Out.out("执行重连BBB")
            doInitIm()
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)

        // Reloads the sound and flash-chat switches once the user's details have been loaded.
        mViewModel.havegetUserinfo.observe(this) {
            setNoticeManager()
        }
        // Badge total = unreadCount of every conversation except the system row and rows whose
        // show is "false", plus t.unread. Rows of 3 (shown) and 2 (show "false") with t.unread = 4
        // give 3 + 4 = 7. The system row is left out because its count is set to t.unread below,
        // and counting it would add that number twice.
        mViewModel.unreadResult.observe(this) {t:UnreadResult->
            Out.out("未读系统消息："+JSON.toJSONString(t))
            var count=0
            conversationDao.getConversation(App.getInstance().userDetailInfo!!.userId).forEach {
                Out.out("数据=="+JSON.toJSONString(it))
                try {
                    if (!it.show.equals("false")&&!it.senderId.equals("systemtemper")){
                        count += it.unreadCount
                    }
                }catch (e:Exception){
                    // If reading show throws, the row is still counted unless it is the system
                    // row.
                    if (!it.senderId.equals("systemtemper")){
                        count += it.unreadCount
                    }
                }

            }
            var count2=count+t.unread
            Out.out("最终未读数量=="+count2)
            // A total of 0 or less hides the badge.
            if (count2 > 0) {
                mBinding.txCount.visibility=View.VISIBLE
                mBinding.txCount.text = "" + count2
                Out.out("提示AAAA000")
            }   else mBinding.txCount.visibility=View.GONE

            //收到系统消息
            try {
                // Inserts or updates the "systemtemper" row from the latest notice: the content is
                // used when it is not empty, otherwise the title. pushTime is in seconds, so 1500
                // is stored as 1,500,000 ms.
                if (!TextUtils.isEmpty(t.lastNotice.content)){
                    val converstaionByFromId = conversationDao.getConverstaionByFromId("systemtemper",
                        App.getInstance().userDetailInfo!!.userId)
                    if (converstaionByFromId.size > 0) {
                        val conversationData = converstaionByFromId[0]
                        conversationData.unreadCount = t.unread
                        conversationData.content = t.lastNotice.content
                        conversationData.ext = JSON.toJSONString(t)
                        conversationData.time = t.lastNotice.pushTime * 1000
                        conversationDao.update(conversationData)
                    } else {
                        val conversationData = ConversationData()
                        conversationData.unreadCount=t.unread
                        conversationData.content = t.lastNotice.content
                        conversationData.ext =JSON.toJSONString(t)
                        conversationData.time = t.lastNotice.pushTime * 1000
                        conversationData.type=0
                        // The fixed hdType and the senderId "systemtemper" are what later lookups
                        // and the badge exclusion use to recognise this row.
                        conversationData.hdType="-1001@"
                        conversationData.senderId="systemtemper"
                        conversationData.owenid=App.getInstance().userDetailInfo!!.userId
                        conversationDao.insert(conversationData)
                    }
                    EventBus.getDefault().post(MyMessageEvent("getnewsystem@"))
                }else{
                    val converstaionByFromId = conversationDao.getConverstaionByFromId("systemtemper", App.getInstance().userDetailInfo!!.userId)
                    if (converstaionByFromId.size > 0) {
                        val conversationData = converstaionByFromId[0]
                        conversationData.unreadCount = t.unread
                        conversationData.content = t.lastNotice.title
                        conversationData.ext =JSON.toJSONString(t)
                        conversationData.time = t.lastNotice.pushTime * 1000
                        conversationDao.update(conversationData)
                    } else {
                        val conversationData = ConversationData()
                        conversationData.unreadCount=t.unread
                        conversationData.content = t.lastNotice.title
                        conversationData.ext =JSON.toJSONString(t)
                        conversationData.time = t.lastNotice.pushTime * 1000
                        conversationData.type=0
                        conversationData.hdType="-1001@"
                        conversationData.senderId="systemtemper"
                        conversationData.owenid=App.getInstance().userDetailInfo!!.userId
                        conversationDao.insert(conversationData)
                    }
                    EventBus.getDefault().post(MyMessageEvent("getnewsystem@"))
                }
            }catch (e:Exception){
                // Fallback when the branches above throw: it writes the same system row using the
                // notice title.
                val converstaionByFromId = conversationDao.getConverstaionByFromId("systemtemper", App.getInstance().userDetailInfo!!.userId)
                if (converstaionByFromId.size > 0) {
                    val conversationData = converstaionByFromId[0]
                    conversationData.unreadCount = t.unread
                    conversationData.content = t.lastNotice.title
                    conversationData.ext =JSON.toJSONString(t)
                    conversationData.time = t.lastNotice.pushTime * 1000
                    conversationDao.update(conversationData)
                } else {
                    val conversationData = ConversationData()
                    conversationData.unreadCount=t.unread
                    conversationData.content = t.lastNotice.title
                    conversationData.ext =JSON.toJSONString(t)
                    conversationData.time = t.lastNotice.pushTime * 1000
                    conversationData.type=0
                    conversationData.hdType="-1001@"
                    conversationData.senderId="systemtemper"
                    conversationData.owenid=App.getInstance().userDetailInfo!!.userId
                    conversationDao.insert(conversationData)
                }
                EventBus.getDefault().post(MyMessageEvent("getnewsystem@"))
            }
        }

        // When a peer's details arrive, every queued flash-chat request whose fromid equals
        // data.chatCid becomes a conversation row. hdType is set to "1002@" + details JSON +
        // "@flash@" + start + "@flash@" + end, with 1 unread and the request's time. An existing
        // row is updated; otherwise a new row is inserted.
        mViewModel.otherDetailInfoData.observe(this) { data: OtherDeatilInfoData ->

            try {
                hudmsgs!!.let {
                    it.forEach { data1 ->
                        try {

                            if (data.chatCid.equals(data1.fromid)) {
                                val entity=JSON.parseObject(data1.ext, SendMsgExtBean::class.java)
                                if (entity!!.module=="3"){
                                    if (entity!!.business.type == "1"){
                                        //雷电聊天进来
                                        val updateserList = conversationDao.getConverstaionByFromId(data1.fromid,
                                            App.getInstance().userDetailInfo!!.userId)
                                        val start=entity!!.business.data.startTime.toString()
                                        val end=entity!!.business.data.expiredTime.toString()
                                        if (updateserList.size > 0) {
                                            val conversationData = updateserList[0]

                                            conversationData.hdType ="1002@" + JSON.toJSONString(data)+"@flash@"+start+"@flash@"+end
                                            conversationData.unreadCount =1
                                            conversationData.time = data1.time
                                            conversationData.type = 0
                                            conversationData.content = "对方向你发起闪电聊天~"
                                            conversationData.ismysend="0"
                                            conversationDao.update(conversationData)
                                        }else {
                                            val conversationData = ConversationData()
                                            conversationData.senderId = data1.fromid
                                            Out.out("保存时候的ff==="+data1.fromid)
                                            conversationData.hdType ="1002@" + JSON.toJSONString(data)+"@flash@"+start+"@flash@"+end
                                            conversationData.unreadCount =1
                                            conversationData.owenid=App.app!!.userDetailInfo!!.userId
                                            conversationData.time = data1.time
                                            conversationData.type = 0
                                            conversationData.content = "对方向你发起闪电聊天~"
                                            conversationData.ismysend="0"
                                            conversationDao.insert(conversationData)
                                        }
                                    }
                                }
                            }
                        }catch (e:Exception){

                        }
                    }
                }
            }catch (e:Exception){

            }
        }
    }

    /**
     * Maps EventBus event names to actions. Names with a payload are matched by prefix, and the
     * "getgtpush@" payload is the push cid to bind.
     */
    override fun myEventBusMessage(myMessageEvent: MyMessageEvent) {
        super.myEventBusMessage(myMessageEvent)
        var re = myMessageEvent.name
        if (re.equals("playmusicsys")){
            playSystemMsgMusic()
        }
        if (re.equals("shuaxinsys")){
            mViewModel.getUnreadSystemMsg()
        }
        if (re.equals("changenoticeset")){
            setNoticeManager()
        }
        if (re.equals("getsys")){
            if (!TextUtils.isEmpty(App.app!!.userDetailInfo!!.userId)){

            }
        }
        if (re.equals("shuaxinall")){
            // If the user's details are not loaded yet, the !! throws and the config is fetched
            // instead of the unread count.
            try {
                if (!TextUtils.isEmpty(App.app!!.userDetailInfo!!.userId)){
                    mViewModel.getUnreadSystemMsg()
                }

            }catch (e:Exception){
                mViewModel.getConfig()
            }
        }
        if (re.equals("blackchange")){
            mViewModel.getBlack()
        }
        if (re.startsWith("getgtpush@")){
            // "getgtpush@abc" leaves "abc" to be bound.
            re=re.replace("getgtpush@","")
            Out.out("开始绑定推送cid")
            mViewModel.bindGeTuiCid(re)
        }
        if (re.startsWith("getpushmsg@")){
            mViewModel.getUnreadSystemMsg()
        }
    }

    /**
     * The page index is the tapped child's position in the bar; initWidget calls this directly
     * with child 0.
     */
    private val onClickListener =
        View.OnClickListener { v ->
            val checkedId = mBinding.llBottom.indexOfChild(v)
            changeUi(checkedId)
            changeFragment(checkedId)
        }
    /**
     * Tab indices 0 to 3 in bar order, and the intent extra key read into showPage.
     */
    companion object {
        val INDEX_ONE = 0
        val INDEX_TWO = INDEX_ONE + 1
        val INDEX_THREE = INDEX_TWO + 1
        val INDEX_FOUR = INDEX_THREE + 1
        val SHOW_PAGE = "showPage"
    }
    /**
     * Creates a channel with the given id, name and importance; creating a channel whose id
     * already exists does not add a second one.
     */
    private fun createNotificationChannel(
        channelId: String,
        channelName: String,
        importance: Int
    ) {
        val channel =
            NotificationChannel(channelId, channelName, importance)
        val manager = getSystemService(
            NOTIFICATION_SERVICE
        ) as NotificationManager
        manager.createNotificationChannel(channel)
    }


    override fun registerEventBus(): Boolean {
        return true;
    }


    override fun showStatusBar(): Boolean {
        return false;
    }

    /**
     * Passes every result to all four fragments, whichever one started the request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
    /**
     * Back opens the launcher home screen instead of finishing, so this activity and its IM
     * listener stay alive in the background.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val home = Intent(Intent.ACTION_MAIN) //设置成后台的那个以Launch为默认的Action的activity
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            displayNotifi(NotifiMessageEvent("message"))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    var manager: NotificationManager? = null
    var mBadgeView: QBadgeView? = null




    /**
     * Logs the logout event, releases the player and closes both asset descriptors before the base
     * class finishes teardown.
     */
    override fun onDestroy() {
        CustomBuriedPoint.event(PointInfo.APP_LOGOUT)
        try {
            player?.release()
        } catch (ex: Exception) {
        }
        player = null
        try {
            fileDescriptormsg?.close()
            fileDescriptorsystemmsg?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        super.onDestroy()
    }



    /**
     * Always vibrates for 200 ms. Type 1 plays the message sound if statusmsg is 1; any other type
     * plays the system sound if statusnotice is 1.
     */
    private fun doTishi(type :Int) {
        vibrator!!
            .vibrate(200)
        Out.out("statusmsg==="+statusmsg)
        if (type==1){
            if (statusmsg==1){
                playMsgMusic()
            }
        }else{
            if (statusnotice==1){
                playSystemMsgMusic()
            }
        }

    }
    /**
     * Returns true when the cid is in the ViewModel's black list, after trying to delete that
     * sender's conversation row and messages. Delete failures are swallowed and the result is
     * still true, so callers drop the message either way.
     */
    fun isInBlackList(cid:String):Boolean{
        if (mViewModel.blackcids.contains(cid)){
        try {
            val converstaionByFromId = conversationDao.getConverstaionByFromId(cid,
                App.getInstance().userDetailInfo!!.userId)
            if (converstaionByFromId.size > 0) {
                try {
                    App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao.delete(
                        converstaionByFromId[0]
                    )
                } catch (e: Exception) {

                }
            }
            App.getInstance().xinleImUitls!!.messageContentDatabase.messageConentDao.delete(App.getInstance().xinleImUitls!!.getMessageByChatUserId(cid))
            Out.out("删除了一条消息AA")
        }catch (e:Exception){

        }
         return true
        }else{
            return false
        }
    }
    /**
     * Posts a notification that reopens HomeActivity when tapped.
     */
    fun showNoticeHead(title: String, cotnt: String) {
        doSHowNofiy(Intent(mContext, HomeActivity::class.java), title, cotnt)
    }


    private fun doSHowNofiy(intentGet: Intent, title: String, content: String) {

        // Reads statusnotice again from storage instead of using the cached field, so a change
        // made elsewhere applies at once.
        val status = SPUtils.getInstance().getInt("statusnotice" + App.app!!.userDetailInfo!!.userId,1)
        val hangIntent = PendingIntent.getActivity(this, 0, intentGet, 0)
        if (status==0){
            Out.out("走静音推送！")
            var notification: Notification? =null
            notification = NotificationCompat.Builder(this, "chat")
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.shareapp)
                .setSound(null)

                .setContentIntent(hangIntent)
                .build()

            // Both notifications use id 1, so each new one replaces the one before it instead of
            // stacking.
            manager!!.notify(1,notification)
        }else{
            Out.out("有生意推送！")
            var notification: Notification? =null
            notification = NotificationCompat.Builder(this, "chat")
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.shareapp)
                .setSound(null)

                .setContentIntent(hangIntent)
                .build()
            manager!!.notify(1,notification)
        }

    }
}
