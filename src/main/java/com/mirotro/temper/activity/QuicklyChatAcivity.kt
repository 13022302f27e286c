/*
 * Runs a time-limited one-to-one chat screen. A countdown built from the chat's start and end
 * times drives a progress bar. When the countdown expires, the screen switches to its ended state
 * and the stored conversation is wiped. Messages load from the local message DAO into
 * messageContentDatas, which ChatMessagedapter displays. Sent messages come back through
 * OnSendMessageSucessLister callbacks, and incoming events arrive as prefixed strings in
 * myEventBusMessage; both append or replace list items and then scroll to the bottom. Attraction,
 * time-reset, check-in, blacklist and clear actions go through QuickChatAVm, whose LiveData
 * results are observed in initListener and open LikeDialog or other dialogs. The flags
 * flaggameover and flagnotnot change how back navigation and onDestroy behave.
 */
package com.mirotro.temper.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.lxj.xpopup.XPopup
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.adapter.ChatMessagedapter
import com.mirotro.temper.adapter.EmojQuickAdapter
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.EmojiListBean
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.bean.OtherDeatilInfoData
import com.mirotro.temper.bean.SendMsgExtBean
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.ActivityChatquickBinding
import com.mirotro.temper.databinding.ChatmoreoperoterdialogBinding
import com.mirotro.temper.databinding.DoqiangzhixiyindialogBinding
import com.mirotro.temper.dialog.CommonImgHeadDialog
import com.mirotro.temper.dialog.DoXiYinDialog
import com.mirotro.temper.dialog.DoXiYingingDialog
import com.mirotro.temper.dialog.ExitFlashChatDialog
import com.mirotro.temper.dialog.LikeDialog
import com.mirotro.temper.dialog.ReSetTimeDialog
import com.mirotro.temper.utils.DialogUtils
import com.mirotro.temper.utils.Out
import com.mirotro.temper.view.VoiceRecordingByTouchToMp3Dialog
import com.mirotro.temper.vm.QuickChatAVm

import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus

import sdk.xinleim.data.MyMessageEvent
import sdk.xinleim.netutil.OnSendMessageSucessLister
import sdk.xinleim.roomdata.ConversationDao
import sdk.xinleim.roomdata.ConversationData
import sdk.xinleim.roomdata.MessageContentDao
import sdk.xinleim.roomdata.MessageContentData

class QuicklyChatAcivity :
    BaseActivity<QuickChatAVm, ActivityChatquickBinding>() {
    /**
     * Bottom sheet of "more" actions, assigned in doShowDialog. It is lateinit, so the dismiss at
     * the start of the first doShowDialog call throws, and that exception is swallowed there.
     */
    lateinit var dialog: Dialog
    var emojiListBean: EmojiListBean? = null
    lateinit var adapteremoj: EmojQuickAdapter
    /**
     * Backing list of adaptermsg, in display order. It holds stored messages, local-only notices
     * (types 99 and 6) and messages appended from send callbacks and events. Positions carried in
     * events index into this list.
     */
    var messageContentDatas: ArrayList<MessageContentData>? = null
    var adaptermsg: ChatMessagedapter? = null
    /**
     * Image URLs of type-3 messages. getLocal rebuilds it and incoming image events extend it; it
     * is handed to the adapter through setImgs.
     */
    var imgs: ArrayList<String>? = null
    /**
     * chatCid keys local DAO lookups and IM sends, while chatUid is passed to view-model calls
     * about the other user. Both are read from the launching Intent in initWidget.
     */
    var chatCid: String? = null
    var chatUid: String? = null
    var chatUname: String? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var vibrator: Vibrator? = null
    lateinit var dialogRecord: VoiceRecordingByTouchToMp3Dialog
    var voicePath: String? = null
    var voicetime: String? = null
    /**
     * Time of the last "getinputting@" event. loop's timer restores the title once this is more
     * than 5000 ms old. It starts at 0, so the title is rewritten on every tick until the first
     * event arrives.
     */
    var lastcmdinput: Long = 0;
    var chatuserInfo: OtherDeatilInfoData?= null;
    /**
     * Chat start and end in seconds, because doSetDaojishi multiplies both by 1000 to get
     * milliseconds. Both are replaced by a successful time reset and by a module-3, type-4 event.
     */
    var startime:Long = 0
    var endtime:Long = 0
    /**
     * Time of the last typing notification sent. It limits doSendInput to one call per 5000 ms.
     */
    var lastsendinput: Long = 0;
    /**
     * Becomes 1 once the chat has ended: passed in as "isover", set when the countdown finishes,
     * or set by an end event. After that, the back key and llBack finish directly instead of
     * showing the exit dialog.
     */
    var flaggameover = 0;
    /**
     * Set to 1 only when the chat is handed over to ChatAcivity. onDestroy then leaves the
     * app-wide current-chat markers as they are.
     */
    var flagnotnot = 0
    /**
     * Last keyboard height measured by listenKeyboardVisible. Comparing against it means the list
     * only scrolls when the height actually changes.
     */
    var oldDiff:Int = 0
    var currentUpload: Int = 0;

    var conversiondao: ConversationDao? = null;
    var messageContentDao: MessageContentDao? = null;
    /**
     * Picks up the DAOs used by doDeletemsg and the exit dialog and starts the typing-status
     * timer. If the Intent says "isover" is 1, it opens straight into the ended layout with the
     * keyboard hidden.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loop();
        conversiondao = App.app!!.xinleImUitls!!.conversationDatabase.conversationDao;
        messageContentDao =
            App.app!!.xinleImUitls!!.messageContentDatabase.messageConentDao;
        flaggameover = intent.getIntExtra("isover", 0);
        if (flaggameover == 1) {
            mBinding.llGameok.visibility = View.GONE;
            hindKeybord()
            mBinding.rlGameover.visibility = View.VISIBLE;
            flaggameover = 1;
        }
    }

    var hd = Handler()
    var hd2: Handler? = null
    var ti: Timer? = null;
    var task: TimerTask? = null
    /**
     * Starts a repeating check that restores the title after the other side's "typing" notice has
     * gone stale.
     */
    fun loop(){
        // handleMessage is invoked directly by the TimerTask rather than through sendMessage, so
        // its body runs on the Timer thread. That is why the title write is posted to hd.
        hd2 = object :Handler(){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Example: a typing event sets lastcmdinput to 10000. Checks run every 2000 ms, so
                // the title reverts at the first check after 15000.
                if((System.currentTimeMillis()-lastcmdinput)>5000){
                    hd.post {
                        mBinding.tvTitle.text = chatUname
                    }
                }
            }
        }
        ti = Timer()
        task = object : TimerTask() {
            override fun run() {
                val msg = Message()
                msg.arg1 = 101
                msg.obj = "wwwww"
                hd2!!.handleMessage(msg)
            }
        }

        // The first run happens after 1000 ms, then one every 2000 ms, until onDestroy cancels
        // both the Timer and the task.
        ti!!.schedule(task, 1000, 2000);
    }

    /**
     * The back key is consumed in both branches. An ended chat just closes; a running chat asks
     * whether to exit or wait.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if(flaggameover==1){
                    finish();
                }else{
                    doShowExitDialog()
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * emojiListBean must already have been loaded by initValue, or the !! here throws.
     */
    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        messageContentDatas = ArrayList()
        adapteremoj = EmojQuickAdapter(
            emojiListBean!!.dict.array,
            emojiListBean!!.dict.array.size,
            mBinding
        )
        // The emoji panel is a vertical grid of seven columns.
        var glm = GridLayoutManager(this, 7)
        glm.orientation = GridLayoutManager.VERTICAL
        mBinding.rcEmoji.layoutManager = glm
        mBinding.rcEmoji.adapter = adapteremoj

        chatCid = intent.getStringExtra("chatCid")
        chatUid = intent.getStringExtra("chatUid")
        chatUname = intent.getStringExtra("chatUname")
        startime = intent.getLongExtra("starttime",0);
        endtime = intent.getLongExtra("endtime",0)
        mBinding.tvTitle.text = chatUname

        // The profile loads asynchronously. chatuserInfo stays null until otherDetailInfoData
        // fires, and the dialogs that read it with !! depend on that.
        mViewModel.getOtherDetailInfo(chatUid!!)

        doSetDaojishi();
        // App-wide markers for the open chat. onDestroy clears them unless the chat was handed to
        // ChatAcivity.
        App.getInstance().xinleImUitls!!.currentChatUserId = chatCid
        mViewModel.currentChatCid = chatCid;
        App.getInstance().currentChatCid = chatCid
        App.getInstance().currentChatName = chatUname

        imgs = ArrayList<String>()
        adaptermsg = ChatMessagedapter(messageContentDatas!!, mContext, imgs!!)
        linearLayoutManager = LinearLayoutManager(this)
        mBinding.rcv.layoutManager = linearLayoutManager
        mBinding.rcv.adapter = adaptermsg

        // getLocal must run after adaptermsg exists, since it calls setImgs and
        // notifyDataSetChanged on it.
        getLocal();
        // Collects received messages not yet read, so one read receipt covers all of them.
        var dshuaxingDatas = ArrayList<String>()
        var dshuaxingmsgs = ArrayList<MessageContentData>()
        for (info in this.messageContentDatas!!) {
            Out.out("消息：" + info.ext)
            if (!info.isMysend && !info.isIsread) {
                dshuaxingDatas.add(info.msg_id)
                dshuaxingmsgs.add(info)
            }
        }
        // The receipt is sent once with every collected id, then each message is saved as read so
        // it is not reported again on the next open.
        if (dshuaxingDatas.size > 0) {
            mViewModel.doSendHaveRead(dshuaxingDatas);
            for( info in dshuaxingmsgs){
                info.isIsread = true;
                App.getInstance().xinleImUitls!!.messageContentDatabase.messageConentDao.update(info)

            }
        }

        scorllToBottom()
        // Safety notice as message type 99 with chatType "1". It lives only in memory and is not
        // written to the DAO, so it is re-added after the stored history each time the screen
        // opens.
        var data = MessageContentData();
        data.time  = System.currentTimeMillis()
        data.messageType = 99;
        data.chatType = "1";
        data.textContent = "Temper官方提示：聊天过程中对方如涉及金钱往来，交换外部联系方式或被恶意骚扰，请及时拉黑并举报，谨防诈骗。"
        messageContentDatas!!.add(data);
        adaptermsg!!.notifyDataSetChanged()
        scorllToBottom();


    }
    /**
     * Countdown for the chat. It is recreated by every doSetDaojishi call.
     */
    lateinit var timer: CountDownTimer
    /**
     * Restarts the countdown from startime and endtime. Example: start 1000 s and end 1300 s give
     * a total of 300000 ms. If the adjusted now is 1150000 ms, 150000 ms remain, and the progress
     * value comes from division3 of 150000 by 300000, scaled by 1000.
     */
    private fun doSetDaojishi() {
        // Stops any earlier countdown before replacing it. On the first call timer is still
        // uninitialised, and the exception that raises is caught here.
        try {
            timer.cancel()
        }catch (e:Exception){
        }
        val yushutime = endtime-startime;
        val zongtime = yushutime*1000;
        val finshiyushu = endtime*1000
        val nowtime = System.currentTimeMillis();
        // App.timecha is subtracted from the device clock, so chazhi is the adjusted current time
        // in milliseconds, comparable with endtime*1000.
        val chazhi = nowtime-App.getInstance().timecha;
        val yushutime2 = finshiyushu -chazhi
        val bzhi = Out.division3(yushutime2,zongtime);
       mBinding.prbTime.progress = (bzhi.toFloat()*1000).toInt();
        // Runs 300 ms past the computed remainder and ticks every 100 ms.
        timer = object :CountDownTimer(yushutime2+300,100) {
            override fun onTick(millisUntilFinished: Long) {
                var mls  = millisUntilFinished
                // Formats minutes and zero-padded seconds. Example: 125400 ms gives 125 s, which
                // is 2 min and 5 s, shown as 2‘05''.
                val miao = mls/1000;
                     var fen = miao / 60;
                    var miao2 = miao%60;
                val miaostr = if(miao2<10){
                    "0"+miao2
                }else{
                    miao2.toString();
                }
                val daojishiStr = "${fen}‘${miaostr}''";
                 mBinding.txDaojishi.text = daojishiStr;
                val bzhi = Out.division3(millisUntilFinished,zongtime);
                mBinding.prbTime.progress = (bzhi.toFloat()*1000).toInt();

            }
            // On expiry: the input bar is replaced by the ended layout, the chat is flagged over,
            // and a local "timeout@" notice is appended.
            override fun onFinish() {

                mBinding.llGameok.visibility = View.GONE;
                hindKeybord()
                mBinding.rlGameover.visibility = View.VISIBLE;
                flaggameover = 1;

                 // The type-6 notice is added only to the in-memory list. doDeletemsg then removes
                 // the stored conversation and messages.
                 var data = MessageContentData();
        data.time  = System.currentTimeMillis()
        data.messageType = 6;
        data.textContent = "timeout@"
        data.isMysend = true
        data.isIsread = true
        data.senderId = App.app!!.userDetailInfo!!.userId
        data.time = System.currentTimeMillis();
        data.fromid = this@QuicklyChatAcivity.chatCid
        data.owenid =App.app!!.userDetailInfo!!.userId;
        data.localmsgId = System.currentTimeMillis().toString()+"l"
        this@QuicklyChatAcivity.messageContentDatas!!.add(data);
        try {
            // The adapter is rebuilt and reattached rather than just notified. Any failure here,
            // including in doDeletemsg, is swallowed.
            this@QuicklyChatAcivity.adaptermsg = ChatMessagedapter(messageContentDatas!!, mContext, imgs!!)
            mBinding.rcv.adapter = this@QuicklyChatAcivity.adaptermsg
            this@QuicklyChatAcivity.adaptermsg!!.notifyDataSetChanged()
            scorllToBottom();
            doDeletemsg();
        }catch (e:Exception){

        }
            }

        }
        timer.start();
    }

    override fun initView() {
        super.initView()
        mBinding.rlVoicereord.visibility = View.GONE
    }


    /**
     * Appends this chat's stored messages to messageContentDatas without clearing it first, so
     * callers that want a fresh load clear the list first (see refreshCount@). It then rebuilds
     * imgs from the whole list.
     */
    fun getLocal() {
        messageContentDatas!!.addAll(
            App.getInstance().xinleImUitls!!.getMessageByChatUserId(
                chatCid
            )
        )
        try {
            imgs!!.clear();
        }catch (e:Exception){

        }
        for (data in this.messageContentDatas!!) {
            if(!data.isMysend){
                try {
                    // If no name came in the Intent, the nickname is taken from the ext JSON of
                    // each received message whose ext parses, until one yields a non-empty name.
                    // Messages whose ext fails to parse are skipped.
                    if (TextUtils.isEmpty(chatUname)) {
                        val sendMsgExtBeanTest: SendMsgExtBean =
                            JSON.parseObject(data.ext, SendMsgExtBean::class.java)

                        chatUname = sendMsgExtBeanTest.userInfo.nickname
                        Out.out("设置了chatUname==$chatUname")
                    }
                }catch (e:Exception){

                }

            }
            // Image messages contribute local_url when it is set, otherwise file_url, in list
            // order.
            if (data.messageType == 3) {
                if (TextUtils.isEmpty(data.local_url)) {
                    imgs!!.add(data.file_url)
                } else {
                    imgs!!.add(data.local_url)
                }
            }
        }
        try {
            adaptermsg!!.setImgs(imgs!!)
        }catch (e:Exception){

        }
        adaptermsg!!.notifyDataSetChanged()
    }

    /**
     * Hands the context, activity and binding to the view model, then loads the emoji list from
     * the raw JSON resource with Gson. The emoji list has to be loaded before initWidget builds
     * the emoji adapter.
     */
    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)

        mViewModel.ct = mContext
        mViewModel.acty = this
        mViewModel.binding = mBinding
        flagc = 1;
        val inputStream =
            resources.openRawResource(R.raw.emojilist)
        val reader = InputStreamReader(inputStream)
        val reader1 = JsonReader(reader)
        emojiListBean = Gson().fromJson<EmojiListBean>(
            reader1,
            EmojiListBean::class.java
        )
        // Closes the stream and then the JsonReader. An IOException here is only printed.
        try {
            inputStream.close()
            reader1.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Used for the 100 ms buzz when voice recording starts.
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
    }



    /**
     * Posted to hd so it runs after the current work, for example after notifyDataSetChanged, and
     * targets the last item. Errors are printed and logged instead of thrown.
     */
    fun scorllToBottom() {
        hd.post {
            try {
                linearLayoutManager!!.scrollToPositionWithOffset(
                    adaptermsg!!.itemCount - 1,
                    Int.MIN_VALUE
                )
                mBinding.rcv.scrollTo(0, mBinding.rcv.bottom)
            } catch (e: Exception) {
                e.printStackTrace()
                Out.out("设置底部报错")
            }
        }
    }

    /**
     * Wires every observer and click handler. listenKeyboardVisible is registered first so
     * keyboard changes keep the list at the bottom.
     */
    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        listenKeyboardVisible()

        // Result of a normal attraction. Relationship 1 is saved on chatuserInfo and the attract
        // dialog is shown again; 3 shows a match dialog. Other values do nothing.
        mViewModel.attractResultDatacg.observe(this){
            result ->
            if(result!!.relationship==1){
                // Once relationship is 1 locally, the button in showXiYinDialog calls
                // getUserInfo(2) instead of doAttract.
                this.chatuserInfo!!.relationship=1
                showXiYinDialog()
            }else if(result!!.relationship==3){
                Out.out("弹框喜欢A")
                val dialog = LikeDialog(mContext)
                val likemodel = LikeDialog.MatchSuccessBean()
                likemodel.avatar = this.chatuserInfo!!.avatar
                likemodel.chatId = this.chatuserInfo!!.chatCid
                likemodel.friendShip = result.relationship.toString()
                likemodel.matchRate = this.chatuserInfo!!.match
                likemodel.matchSuccess = true
                likemodel.nickname = this.chatuserInfo!!.nickname
                likemodel.userId = this.chatuserInfo!!.userId
                // Both users' mood and wanna lists need at least one entry, or get(0) throws.
                likemodel.mood= this.chatuserInfo!!.mood.get(0);
                likemodel.wanna = this.chatuserInfo!!.wanna.get(0);


                likemodel.wannaSelf = App.app!!.userDetailInfo!!.wanna.get(0)
                likemodel.moodSelf = App.app!!.userDetailInfo!!.mood.get(0)
                dialog.setInfo(likemodel)
                dialog.show()
                Out.out("显示LikeAAAAA==")
                // The dismiss listener is attached 300 ms after show. Dismissing then opens
                // ChatAcivity with the same ids, sets flagnotnot, and closes this screen.
                hd.postDelayed({
                    dialog.setOnDismissListener{

                        val intent = Intent(mContext,ChatAcivity::class.java);
                        intent.putExtra("chatCid",chatCid)
                        intent.putExtra("chatUid",chatUid)
                        intent.putExtra("chatUname",chatUname)
                        mContext.startActivity(intent);
                        flagnotnot = 1;
                        finish();

                   }
               },300)
            }
        }

        // Result of a forced attraction started from showQzxyDialog. Relationship 3 is a success;
        // any other value shows the dialog with matchSuccess false.
        mViewModel.attractResultData.observe(this){
            result ->
                Out.out("强制吸引结果："+result.relationship)
                if(result!!.relationship==3){

                    val dialog = LikeDialog(mContext)
                    val likemodel = LikeDialog.MatchSuccessBean()
                    likemodel.avatar = this.chatuserInfo!!.avatar
                    likemodel.chatId = this.chatuserInfo!!.chatCid
                    likemodel.friendShip = result.relationship.toString()
                    likemodel.matchRate = this.chatuserInfo!!.match
                    likemodel.matchSuccess = true
                    likemodel.nickname = this.chatuserInfo!!.nickname
                    likemodel.userId = this.chatuserInfo!!.userId
                    likemodel.mood= this.chatuserInfo!!.mood.get(0);
                    likemodel.wanna = this.chatuserInfo!!.wanna.get(0);


                    likemodel.wannaSelf = App.app!!.userDetailInfo!!.wanna.get(0)
                    likemodel.moodSelf = App.app!!.userDetailInfo!!.mood.get(0)
                    dialog.setInfo(likemodel)
                    dialog.show()
                    Out.out("显示LikeAAAAABBBB")
                    hd.postDelayed({
                        dialog.setOnDismissListener{

                            val intent = Intent(mContext,ChatAcivity::class.java);
                            flagnotnot=1;
                            intent.putExtra("chatCid",chatCid)
                            intent.putExtra("chatUid",chatUid)
                            intent.putExtra("chatUname",chatUname)
                            mContext.startActivity(intent);
                            Out.out("CHATACTY=====11111")
                            finish();
                        }
                    },300)
                    // The analytics event fires only on the success path.
                    CustomBuriedPoint.event(PointInfo.LIGHT_ATTRACT_SUCCESS)

                }else{
                 val dialog = LikeDialog(mContext)
                    val likemodel = LikeDialog.MatchSuccessBean()
                    likemodel.avatar = this.chatuserInfo!!.avatar
                    likemodel.chatId = this.chatuserInfo!!.chatCid
                    likemodel.friendShip = result.relationship.toString()
                    likemodel.matchRate = this.chatuserInfo!!.match
                    likemodel.matchSuccess = false
                    likemodel.nickname = this.chatuserInfo!!.nickname
                    likemodel.userId = this.chatuserInfo!!.userId
                    likemodel.mood= this.chatuserInfo!!.mood.get(0);
                    likemodel.wanna = this.chatuserInfo!!.wanna.get(0);


                    likemodel.wannaSelf = App.app!!.userDetailInfo!!.wanna.get(0)
                    likemodel.moodSelf = App.app!!.userDetailInfo!!.mood.get(0)
                    dialog.setInfo(likemodel)
                    dialog.show()
                 // After 300 ms, the failure dialog's tvXY button is rebound to close it and
                 // reopen the tier sheet.
                 hd.postDelayed({
                     dialog.tvXY.setOnClickListener {
                         dialog.dismiss();
                         showQzxyDialog();
                     }
                 },300)
                }

        }

       // Both the image area and the invite area open the attract dialog.
       mBinding.rlImg.setOnClickListener {
           showXiYinDialog()
       }
       mBinding.rlYq.setOnClickListener {
           showXiYinDialog()
       }

       // A successful time reset carries new start and expiry values. The countdown restarts from
       // them and two analytics events are logged, one with the configured reset cost.
       mViewModel.resetchattimeresult.observe(this){
           result ->
           startime = result!!.startTime
            endtime = result!!.expired
           Out.toastShort(mContext,"时间回溯成功！")
           doSetDaojishi();
           CustomBuriedPoint.event(PointInfo.ELECTRIC_TIME, mapOf("type" to App.app?.baseConfig?.resetFlashChatExpiredCost));
           CustomBuriedPoint.event(PointInfo.LIGHT_RESET)
       }

        mViewModel.otherDetailInfoData.observe(this){
            this.chatuserInfo=it
        }

        // Asks the view model for user info with argument 1. The timerequest observer below
        // chooses the dialog that follows.
        mBinding.ivTimereset.setOnClickListener {
            mViewModel.getUserInfo(1);
        }

        mBinding.txDaka.setOnClickListener {
           val anwerStr = App.app!!.baseConfig!!.invitationPunchInRange;
            val anwer = anwerStr.toDouble();
            Out.out("有效范围："+anwer)
            if(mViewModel.juli>anwer){
                Out.toastShort(mContext,"在约定地点"+anwerStr+"M范围内方可进行打卡！")
            }else{
                mViewModel.doCheckIn();
            }
        }

        // The value 1 opens the time-reset dialog. Null or any other value opens the
        // forced-attraction tier sheet.
        mViewModel.timerequest.observe(this) { integer ->
            if (integer == null || integer != 1) {
                showQzxyDialog()
            } else {
                showTimeDialog()
            }
        }

        // Opens the idea picker with request code 103. onActivityResult reacts to result code 88,
        // not to this request code.
        mBinding.rlIdear.setOnClickListener {
            startActivityForResult(
                Intent(
                    this@QuicklyChatAcivity,
                    ChooseIderToChatActivity::class.java
                ).putExtra("tocid", chatCid).putExtra("touid", chatUid), 103
            )
        }


        mBinding.llMore2.setOnClickListener {
            doShowDialog();
        }
        // Same rule as the back key: an ended chat closes, otherwise the exit dialog is shown.
        mBinding.llBack.setOnClickListener {
            if (flaggameover == 1) {
                finish();
            } else {
                doShowExitDialog()
            }
        }
        // Opens the location picker with request code 102. onActivityResult handles result code
        // 41.
        mBinding.rlLocation.setOnClickListener {
           startActivityForResult(Intent(mContext,SendLocationActivity::class.java),102)
        }

        //发送文字消息
        mBinding.txSend.setOnClickListener {
            // Sends the trimmed input with the ext built by the view model. The send button is
            // only visible for non-blank text.
            var extStr: String = mViewModel.getExtUserInfo();
            Out.out("extStr==" + extStr)
            App.getInstance().xinleImUitls!!.sendTextMessage(
                mBinding.edTextinput.text.toString().trim(),
                chatCid,
                extStr,
                object : OnSendMessageSucessLister() {
                    override fun onSendSucess(messageContentData: MessageContentData?) {
                        super.onSendSucess(messageContentData)
                        if (messageContentData != null) {
                            this@QuicklyChatAcivity.messageContentDatas!!.add(messageContentData)
                        }
                        adaptermsg!!.notifyDataSetChanged()
                        scorllToBottom()
                    }
                }
            )

            // The input is cleared right after the send call, without waiting for the callback.
            // The callback appends the returned message.
            mBinding.edTextinput.setText("")

        }
        //聊天更多操作
        mBinding.ivMorecz.setOnClickListener {
            // Toggles the emoji panel. When opening it, the keyboard is hidden first and the panel
            // appears 100 ms later, with the voice panel closed.
            if (mBinding.rlEmoji.visibility == View.VISIBLE) {
                mBinding.rlEmoji.visibility = View.GONE
            } else {
                hindKeybord()
                hd.postDelayed({
                    mBinding.rlVoicereord.visibility = View.GONE
                    mBinding.rlEmoji.visibility = View.VISIBLE
                    scorllToBottom()
                }, 100)
            }
        }

        mBinding.edTextinput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Out.out("before==AA")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               // Throttles typing notifications to one per 5000 ms. Example: edits at 0, 3000 and
               // 6000 ms send notifications at 0 and 6000 only.
               if((System.currentTimeMillis()-lastsendinput)>5000){
                   mViewModel.doSendInput();
                   lastsendinput = System.currentTimeMillis()
               };
            }

            // The send button is shown only while the trimmed text is non-empty.
            override fun afterTextChanged(s: Editable?) {
                Out.out("afterTextChanged==AA");
                val text: String = mBinding.edTextinput.getText().toString()
                if (TextUtils.isEmpty(text.trim())) {
                    mBinding.txSend.setVisibility(View.GONE)
                } else {
                    mBinding.txSend.setVisibility(View.VISIBLE)
                }
            }
        })
        //切换录音按钮
        mBinding.ivVoice.setOnClickListener {
            // Toggles the hold-to-record panel and swaps the icon. When opening it, the keyboard
            // and emoji panel close first and the panel shows after 300 ms.
            if (mBinding.rlVoicereord.visibility == View.VISIBLE) {
                mBinding.rlVoicereord.visibility = View.GONE
                mBinding.ivVoice.setBackgroundResource(R.drawable.ic_chatvoice)
                scorllToBottom()
            } else {
                hindKeybord()
                if (mBinding.rlEmoji.visibility == View.VISIBLE) {
                    mBinding.rlEmoji.visibility = View.GONE
                    Out.out("设置了隐藏啊AA")
                }
                hd.postDelayed({
                    mBinding.rlVoicereord.visibility = View.VISIBLE
                    mBinding.ivVoice.setBackgroundResource(R.drawable.ic_chatvinput)
                    scorllToBottom()
                }, 300)
            }
        }
        // Hold-to-record. MOVE and UP use dialogRecord, so they depend on a DOWN having created
        // it. The listener returns true, so it consumes every event.
        mBinding.rlTouchTorecord.setOnTouchListener { v, event ->
            when (event.getAction()) {
                MotionEvent.ACTION_DOWN -> {
                    // Recording starts only when Out.isFastClick returns true. Otherwise the press
                    // is only logged.
                    if (!Out.isFastClick()) {
                        Out.out("走这里");
                    } else {
                        vibrator!!.vibrate(100)
                        event.getY()
                        var listener: VoiceRecordingByTouchToMp3Dialog.OnOkListener =
                            object : VoiceRecordingByTouchToMp3Dialog.OnOkListener {
                                override fun onOk(path: String?, time: String?) {
                                    scorllToBottom()
                                }
                            }
                        if (mBinding.rlEmoji.visibility == View.VISIBLE) {
                            mBinding.rlEmoji.visibility = View.GONE
                        }
                        // Each press creates a new recording dialog shown through XPopup.
                        // startRecord runs 100 ms later.
                        dialogRecord =
                            VoiceRecordingByTouchToMp3Dialog(mContext, hd, listener)
                        val popupView = XPopup.Builder(mContext)
                            .asCustom(dialogRecord)
                        popupView.show()
                        hd.postDelayed({
                            dialogRecord.startRecord()
                            scorllToBottom()
                        }, 100)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    //上滑取消
                    if (0F - event.getY() > 200) {
                        dialogRecord.setMsg("松开取消")
                    } else {
                        dialogRecord.setMsg("上滑取消")
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Releasing in the cancel zone discards the recording. Otherwise it is stopped
                    // and sent.
                    if (0F - event.getY() > 200) {
                        dialogRecord.canCleReord();
                        scorllToBottom();
                    } else {
                        try {
                            dialogRecord.stopRecord()
                            voicePath = dialogRecord.getPath()
                            // Duration is read from the dialog's label with "s" removed, for
                            // example "12s" becomes 12. A duration of "0" is not sent. Text that
                            // does not parse throws and is logged.
                            voicetime =
                                dialogRecord.getTv_time().getText()
                                    .toString().replace("s", "")
                            if (!(voicetime == "0")) {
                                var ref = mViewModel.getExtUserInfo();
                                App.getInstance().xinleImUitls!!.sendYufaFile(
                                    chatCid,
                                    "",
                                    voicePath,
                                    Integer.parseInt(voicetime),
                                    ref,
                                    VoiceSendSuccessListener(this@QuicklyChatAcivity, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = ref })
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Out.out("上传报错AA")
                        }
                    }
                }
            }
            true
        }
        // Touching the message list closes the emoji and voice panels and the keyboard. It returns
        // false so the list still scrolls.
        mBinding.rcv.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (mBinding.rlEmoji.visibility == View.VISIBLE) {
                    mBinding.rlEmoji.setVisibility(View.GONE)
                }
                if (mBinding.rlVoicereord.visibility == View.VISIBLE) {
                    mBinding.rlVoicereord.setVisibility(View.GONE)
                }
                hindKeybord()
                return false
            }
        })
    }

    /**
     * Bottom sheet with three forced-attraction tiers read from forceAttractCostList at indices 0
     * to 2, showing cost, success rate and icon for each. The list needs at least three entries.
     */
    private fun showQzxyDialog() {
        var views = DoqiangzhixiyindialogBinding.inflate(layoutInflater)
        var dialog = DialogUtils.showBottomDialog(views.root)
        views.txSydl.text = "剩余电力：  " + App.getInstance().userDetailInfo!!.electricity
        views.txForce1.text =App.getInstance().baseConfig!!.forceAttractCostList[0].cost.toString() +"电力"
        views.txForce2.text =App.getInstance().baseConfig!!.forceAttractCostList[1].cost.toString() +"电力"
        views.txForce3.text =App.getInstance().baseConfig!!.forceAttractCostList[2].cost.toString() +"电力"

        views.txForceSucess1.text = "成功率" + App.getInstance().baseConfig!!.forceAttractCostList[0].successPoint.toString()+"%"
        views.txForceSucess2.text = "成功率" + App.getInstance().baseConfig!!.forceAttractCostList[1].successPoint.toString()+"%"
        views.txForceSucess3.text = "成功率" + App.getInstance().baseConfig!!.forceAttractCostList[2].successPoint.toString()+"%"
        Glide.with(mContext)
            .load(App.getInstance().baseConfig!!.forceAttractCostList[0].icon)
            .placeholder(R.drawable.loading)
            .into(views.ivs1)
        Glide.with(mContext)
            .load(App.getInstance().baseConfig!!.forceAttractCostList[1].icon)
            .placeholder(R.drawable.loading)
            .into(views.ivs2)
        Glide.with(mContext)
            .load(App.getInstance().baseConfig!!.forceAttractCostList[2].icon)
            .placeholder(R.drawable.loading)
            .into(views.ivs3)
        // Opens the task list so the user can earn more electricity.
        views.txChongdian.setOnClickListener {
            startActivity(Intent(mContext, TaskListActivity::class.java))
        }

        // Each tier closes the sheet, shows the progress dialog, and passes that tier's cost, the
        // dialog and hd to doForceAttract. The outcome arrives through attractResultData.
        views.rlDo1.setOnClickListener {
            dialog.dismiss()
            var dialog  = DoXiYingingDialog(mContext,this.chatuserInfo);
            dialog.show();
            mViewModel.doForceAttract(chatUid!!,App.getInstance().baseConfig!!.forceAttractCostList[0].cost,dialog,hd);
        }
        views.rlDo2.setOnClickListener {
            dialog.dismiss()
            var dialog  = DoXiYingingDialog(mContext,this.chatuserInfo);
            dialog.show();
            mViewModel.doForceAttract(chatUid!!,App.getInstance().baseConfig!!.forceAttractCostList[1].cost,dialog,hd);
        }
        views.rlDo3.setOnClickListener {
            dialog.dismiss()
            var dialog  = DoXiYingingDialog(mContext,this.chatuserInfo);
            dialog.show();
            mViewModel.doForceAttract(chatUid!!,App.getInstance().baseConfig!!.forceAttractCostList[2].cost,dialog,hd);
        }

    }

    /**
     * Needs chatuserInfo to be loaded for the avatar. The confirm button passes the dialog to
     * resetChatTime, and success arrives through resetchattimeresult.
     */
    private fun showTimeDialog() {
        val dialog = ReSetTimeDialog(mContext, this.chatuserInfo!!.avatar)
        dialog.show()
        dialog.rl_godo.setOnClickListener {
            mViewModel.resetChatTime(this.chatUid!!,dialog);
        }
        dialog.tx_chongdian.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(mContext, TaskListActivity::class.java))
        }
    }

    /**
     * If chatuserInfo has not arrived yet, the !! throws and a slow-network toast is shown instead
     * of the dialog.
     */
    private fun showXiYinDialog() {
        try {
            val dialog = DoXiYinDialog(mContext, this.chatuserInfo!!)
            dialog.show()
            dialog.tx_do_c.setOnClickListener {
                dialog.dismiss()
                // Relationship 1 routes to getUserInfo(2). Anything else sends a normal attraction
                // for chatUid.
                if (this.chatuserInfo!!.relationship == 1) {
                    mViewModel.getUserInfo(2)
                } else {
                    mViewModel.doAttract(this.chatUid!!)
                }
            }
        }catch (e:Exception){
            Out.toastShort(mContext,"网络缓慢，请稍后再试！")
        }
    }

    /**
     * Exit dialog with two paths: exit ends the chat on the server and deletes local data; wait
     * keeps the chat as a stored conversation and closes.
     */
    fun doShowExitDialog(){
    var dialog = ExitFlashChatDialog(mContext);
        dialog.show();
        dialog.getRl_exit().setOnClickListener {
            // The flagqq observer is registered on click, before finishFlashChat is called. When
            // it reports 1, the first matching conversation and all stored messages are deleted,
            // then the screen closes.
            mViewModel.flagqq.observe(this) { integer ->
                if (integer != null && integer == 1) {
                    var converstaionByFromId: List<ConversationData> =
                        conversiondao!!
                            .getConverstaionByFromId(
                                this.chatCid,
                                App.getInstance().userDetailInfo!!.userId
                            )
                    if (converstaionByFromId.size > 0) {
                        try {
                            conversiondao!!.delete(converstaionByFromId.get(0))
                        } catch (e: Exception) {
                        }
                    }
                    try {
                        messageContentDao!!.delete(
                            App.getInstance().xinleImUitls!!.getMessageByChatUserId(
                                this.chatCid
                            )
                        )
                    } catch (e: Exception) {
                    }
                    dialog.dismiss()
                    finish()
                }
            }
            mViewModel.finishFlashChat(this.chatUid!!)
        }

        // Looks up the stored conversation for this chatCid and the current user. The first one
        // found is updated; if none exists, a new one is inserted.
        dialog.getRl_waite().setOnClickListener {
            var converstaionByFromId: List<ConversationData> =
                    conversiondao!!
                        .getConverstaionByFromId(
                            this.chatCid,
                            App.getInstance().userDetailInfo!!.userId
                        )

            Out.out(this.chatCid.toString()+"==返回的时候size==="+converstaionByFromId.size+"======="+ App.getInstance().userDetailInfo!!.userId);

            if (converstaionByFromId.size > 0) {
                try {
                   var data = converstaionByFromId.get(0)
                    // hdType packs the other user's info and the times. Example: start 1000 and
                    // end 1300 give "1002@{json}@flash@1000@flash@1300". unreadCount is reset to
                    // 0.
                    data.hdType = "1002@"+JSON.toJSONString(mViewModel.otherInfo)+"@flash@"+startime+"@flash@"+endtime;
                    data.unreadCount = 0;
                    conversiondao!!.update(data)
                    dialog.dismiss()
                    // If the update throws, the exception is swallowed and the dialog stays open.
                    finish();
                }catch (e:Exception){
                }
            }else{
                // New entry with time 0, type 0 and ismysend "1", owned by the current user.
                var data = ConversationData()
                data.senderId = this.chatCid
                data.hdType = "1002@"+JSON.toJSONString(mViewModel.otherInfo)+"@flash@"+startime+"@flash@"+endtime;
                data.unreadCount = 0;
                data.owenid = App.app!!.userDetailInfo!!.userId
                data.time = 0
                data.type = 0;
                data.ismysend = "1"
                conversiondao!!.insert(data)
                Out.out("保存wwwww2");
                dialog.dismiss()
                finish();
            }
        }

    }

    /**
     * Hides the soft keyboard for the focused view. With no focused view, the !! throws and
     * nothing happens.
     */
    override fun hindKeybord() {
        try {
            val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                this.currentFocus!!.windowToken,
                0
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Keyboard height is taken as the decor view height minus the visible frame bottom. Example:
     * 2000 - 1200 = 800. The list scrolls to the bottom only when that value changes and is
     * positive.
     */
    private fun listenKeyboardVisible() {
        val decorView = window.decorView ?: return
        mBinding.ccc.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Keep the latest message visible when the keyboard changes the visible height
                    val rect = Rect()
                    decorView.getWindowVisibleDisplayFrame(rect)
                    val diff = decorView.height - rect.bottom
                    if (diff != oldDiff) {
                        if (diff > 0) {
                            scorllToBottom()
                        }
                        oldDiff = diff
                    }
                }
            })
    }

    /**
     * Dispatches on the event name. The blocks are separate ifs, so after a non-returning match
     * the later prefixes are still checked.
     */
    override fun myEventBusMessage(myMessageEvent: MyMessageEvent) {
        super.myEventBusMessage(myMessageEvent)

        val msg = myMessageEvent.name;
        if(msg.equals("gotoother")){
            startActivity(Intent(mContext, PersonHomePageActivity::class.java).putExtra("type",1).putExtra("uid",chatUid)
            )
            return;
        }
        if(msg.equals("gotome")){
            // Opens the user's own profile with request code 100.
            startActivityForResult(Intent(mContext, PersonHomePageActivity::class.java),100)
            return;
        }

        // Hands the chat over to ChatAcivity. flagnotnot keeps the current-chat markers for it.
        if(msg.equals("finishquickchat")){

            val intent = Intent(mContext,ChatAcivity::class.java);
            intent.putExtra("chatCid",chatCid)
            intent.putExtra("chatUid",chatUid)
            intent.putExtra("chatUname",chatUname)
            mContext.startActivity(intent);
            flagnotnot = 1;
            finish();
            Out.out("CHATACTY=====2222")
        }

        // The whole event text becomes a local type-6 message, shown and also inserted into the
        // DAO.
        if(msg.startsWith("fuyuechenggong@")){
            try {
                var data = MessageContentData();
                data.time  = System.currentTimeMillis()
                data.messageType = 6;
                data.textContent = msg
                data.isMysend = true
                data.isIsread = true
                data.senderId = App.app!!.userDetailInfo!!.userId
                data.time = System.currentTimeMillis();
                data.fromid = this@QuicklyChatAcivity.chatCid
                data.owenid =App.app!!.userDetailInfo!!.userId;
                data.localmsgId = System.currentTimeMillis().toString()+"l"
                this@QuicklyChatAcivity.messageContentDatas!!.add(data);
                adaptermsg!!.notifyDataSetChanged()
                scorllToBottom()
                App.app!!.xinleImUitls!!.messageContentDatabase.messageConentDao.insert(data)

                Out.out("这里新增WWW11");
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Out.out("新增数据有错：" + e.message);
            }
        }

        if(msg.startsWith("refreshLocaiton")){
            if(mBinding.llStatusIng.visibility== View.VISIBLE){
                mViewModel.doJisuan();
            }
        }

        // Format "doshuaxinsingle@<flag>@pid@<position>@pid@<message JSON>". The stored record
        // with that msg_id takes the new ext and replaces the list item at position.
        if(msg.startsWith("doshuaxinsingle@")){
            val msgstr = msg.replace("doshuaxinsingle@","")
            val uparams = msgstr.split("@pid@")
            val flag = uparams[0]
            val position = uparams[1]
            var dataob:MessageContentData =  JSON.parseObject(uparams[2],MessageContentData::class.java)as MessageContentData;

            var moldata =
                App.app!!.xinleImUitls!!.messageContentDatabase
                    .messageConentDao.getMessageByMsgId(chatCid,App.app!!.userDetailInfo!!.userId,dataob.msg_id)
            moldata.ext = dataob.ext
            App.getInstance().xinleImUitls!!.messageContentDatabase
                .messageConentDao.update(moldata);
            this.messageContentDatas!!.set(Integer.parseInt(position),moldata);
            adaptermsg!!.notifyItemChanged(Integer.parseInt(position))
            try {
                var data = MessageContentData();
                data.time = System.currentTimeMillis()
                data.messageType = 6;
                // Flag 1 adds "tongyiinvite" and requests task info; flag 2 adds "jujueinvite".
                // Any other flag leaves textContent unset.
                if(flag.equals("1")){
                    data.textContent = "tongyiinvite"
                    mViewModel.getTaskInfo(this.chatUid!!)
                }else if(flag.equals("2")){
                    data.textContent = "jujueinvite"
                }
                data.isMysend = true
                data.isIsread = true
                data.senderId = App.app!!.userDetailInfo!!.userId
                data.time = System.currentTimeMillis();
                data.fromid = this@QuicklyChatAcivity.chatCid
                data.owenid =App.app!!.userDetailInfo!!.userId;
                data.localmsgId = System.currentTimeMillis().toString()+"l"
                this@QuicklyChatAcivity.messageContentDatas!!.add(data);
                adaptermsg!!.notifyDataSetChanged()
                scorllToBottom()
                App.app!!.xinleImUitls!!.messageContentDatabase.messageConentDao.insert(data)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Out.out("新增数据有错：" + e.message);
            }
        }

        // Format "<prefix><position>@pid@<message JSON>". The parsed message and the position
        // string go to the view model to reject or accept the invite.
        if(msg.startsWith("dojujueinvite@")) {
            val msgstr = msg.replace("dojujueinvite@", "")
            val uparams = msgstr.split("@pid@")
            val position = uparams[0]
            var data: MessageContentData = JSON.parseObject(
                uparams[1],
                MessageContentData::class.java
            ) as MessageContentData;
            mViewModel.doJujueInvite(data, position);
        }
        if(msg.startsWith("dotongyiinvite@")) {
            val msgstr = msg.replace("dotongyiinvite@", "")
            val uparams = msgstr.split("@pid@")
            val position = uparams[0]
            var data: MessageContentData = JSON.parseObject(
                uparams[1],
                MessageContentData::class.java
            ) as MessageContentData;
            mViewModel.doAceptInvite(data, position);
        }

        // Shows the typing notice. loop's timer restores the name after more than 5000 ms.
        if(msg.startsWith("getinputting@")) {
                lastcmdinput = System.currentTimeMillis()
                mBinding.tvTitle.text = "对方正在输入.."
        }
        // Replaces every item whose localmsgId matches the read copy. If that comparison throws,
        // it falls back to comparing msg_id.
        if(msg.startsWith("haveread@")){

            var data:MessageContentData =  JSON.parseObject(msg.replace("haveread@",""),MessageContentData::class.java)as MessageContentData;
            var index = 0;
            for(info in this.messageContentDatas!!){
                try {
                    if(info!!.localmsgId.equals(data!!.localmsgId)){
                        this.messageContentDatas!!.set(index,data);
                        adaptermsg!!.notifyItemChanged(index);
                    }
                }catch (e:Exception){
                    try {
                        if(info!!.msg_id.equals(data!!.msg_id)){
                            this.messageContentDatas!!.set(index,data);
                            adaptermsg!!.notifyItemChanged(index);
                        }
                    }catch (e:Exception){

                    }
                }
                index++;
            }
        }

        // Reloads from storage. The list is cleared first because getLocal only appends.
        if(msg.startsWith("refreshCount@")) {
            messageContentDatas!!.clear();
            getLocal();
        }

        // Swaps the locally created copy for the server-confirmed message, matched by localmsgId.
        if(msg.startsWith("sendsucess@")){
            val msgstr = msg.replace("sendsucess@","")
            var data:MessageContentData =  JSON.parseObject(msgstr,MessageContentData::class.java)as MessageContentData;
            var index = 0;
            for(info in this.messageContentDatas!!){
                try {
                    if(info!!.localmsgId.equals(data!!.localmsgId)){
                        this.messageContentDatas!!.set(index,data);
                        adaptermsg!!.notifyItemChanged(index);
                    }
                }catch (e:Exception){

                }
                index++;
            }
        }

        // Appends a message and adds its file_url to imgs for images. No read receipt is sent
        // here.
        if(msg.startsWith("gethistorymsg@")){
            var data:MessageContentData =  JSON.parseObject(msg.replace("gethistorymsg@",""),MessageContentData::class.java)as MessageContentData;
            if(data.messageType==3){
                imgs!!.add(data.file_url);
                adaptermsg!!.setImgs(imgs!!)
            }
            this.messageContentDatas!!.add(data);
            adaptermsg!!.notifyDataSetChanged();
            scorllToBottom();
        }

        // Incoming live message. Module "1" with business type "4" ends the chat, deletes local
        // data, posts "blackchange", and returns without appending.
        if (msg.startsWith("getchatmsg@")){
            var data:MessageContentData =  JSON.parseObject(msg.replace("getchatmsg@",""),MessageContentData::class.java)as MessageContentData;
            if(data.messageType==3){
                imgs!!.add(data.file_url);
                adaptermsg!!.setImgs(imgs!!)
            }

            try {
                       var sendMsgExtBeanExt: SendMsgExtBean = JSON.parseObject(
                           data.ext,
                           SendMsgExtBean::class.java
                       )!!
                       if (sendMsgExtBeanExt.module.equals("1") && sendMsgExtBeanExt.business.type.equals(
                               "4"
                           )
                       ) {
                           mBinding.llGameok.visibility = View.GONE;
                           mBinding.rlGameover.visibility = View.VISIBLE;
                           flaggameover = 1;
                           doDeletemsg();
                           EventBus.getDefault().post(MyMessageEvent("blackchange"));
                           return;
                       }
            }catch (e:Exception){

            }

            // For type 6 with module "3": business type "3" ends the chat and stops the countdown;
            // type "4" restarts the countdown from the carried start and expiry times.
            if(data.messageType == 6){
                  var sendMsgExtBean:SendMsgExtBean = JSON.parseObject(data.ext,SendMsgExtBean::class.java)!!;
                try {
                    if(sendMsgExtBean.module.equals("3")){
                        if(sendMsgExtBean.business.type.equals("3")){
                            hindKeybord()
                            flaggameover = 1;
                            try {
                                timer.cancel();
                            }catch (e:Exception){

                            }
                            mBinding.llGameok.visibility = View.GONE;
                            mBinding.rlGameover.visibility = View.VISIBLE;
                            doDeletemsg();
                        }
                        if(sendMsgExtBean.business.type.equals("4")){
                            startime = sendMsgExtBean.business.data.startTime;
                            endtime = sendMsgExtBean.business.data.expiredTime
                            this.doSetDaojishi();
                        }
                    }
                }catch (e:Exception){

                }

            }
            this.messageContentDatas!!.add(data);
            adaptermsg!!.notifyDataSetChanged();
            // Every appended live message gets a read receipt for its msg_id immediately.
            var dshuaxingDatas = ArrayList<String>()
            dshuaxingDatas.add(data.msg_id)
            mViewModel.doSendHaveRead(dshuaxingDatas);
            scorllToBottom();
        }
    }

    /**
     * Deletes only the first conversation matching chatCid and the current user, then all stored
     * messages for chatCid. Failures are swallowed.
     */
    private fun doDeletemsg() {
        var converstaionByFromId: List<ConversationData> =
            conversiondao!!
                .getConverstaionByFromId(
                    this.chatCid,
                    App.getInstance().userDetailInfo!!.userId
                )
        if (converstaionByFromId.size > 0) {
            try {
                conversiondao!!.delete(converstaionByFromId.get(0))
            } catch (e: Exception) {
            }
        }
        try {
            messageContentDao!!.delete(
                App.getInstance().xinleImUitls!!.getMessageByChatUserId(
                    this.chatCid
                )
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the current-chat markers unless the chat was handed over, posts "shuaxinall", and
     * cancels the typing timer, its task and the countdown.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(flagnotnot==0){
            App.getInstance().xinleImUitls!!.currentChatUserId = ""
            App.getInstance().currentChatCid = ""
            App.getInstance().currentChatName = "";
        }
        EventBus.getDefault().post(MyMessageEvent("shuaxinall"));
        try{
            if(ti!=null) ti!!.cancel()
            ti = null;
        }catch (e:Exception){

        }
        try {
            timer.cancel()
        }catch (e:Exception){

        }
        try{
            if(task!=null) task!!.cancel()
            task = null;
        }catch (e:Exception){

        }

    }
    /**
     * Branches on resultCode only: 88 carries the chosen idea, and 41 carries a picked location.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==88) {
            var dat = data!!.getSerializableExtra("data");
            var info: IdeaListBean = dat as IdeaListBean;
            Out.out("我选择的想法："+info.content);
            var extStr: String = mViewModel.getExtSendIdear(info);
            Out.out("转换的想法ext="+extStr)


            // An idea is sent as the text "[想法]" with the idea in its ext. The callback appends
            // the returned message.
            App.getInstance().xinleImUitls!!.sendTextMessage("[想法]",chatCid,extStr,object :
                OnSendMessageSucessLister() {
                override fun onSendSucess(messageContentData: MessageContentData?) {
                    super.onSendSucess(messageContentData)
                    if(messageContentData!=null) {

                        this@QuicklyChatAcivity.messageContentDatas!!.add(messageContentData)

                    }

                    adaptermsg!!.notifyDataSetChanged()
                    scorllToBottom()
                }
            })

        }

        if(resultCode==41) {
            var lon = data!!.getStringExtra("lon")
            var la = data!!.getStringExtra("la")
            var address = data!!.getStringExtra("address")
            var mapimg = data!!.getStringExtra("mapimg")
            var title = data!!.getStringExtra("title")

            // Nothing is sent when the address is empty.
            if (TextUtils.isEmpty(address)) return
            hd.post {
                // The ext carries the sender's avatar, nickname and id plus the address and map
                // snapshot, serialised with fastjson.
                var sendme = SendMsgExtBean()
                var info = SendMsgExtBean.SendMsgUserInfo()
                info.avatar = App.getInstance().userDetailInfo?.avatar
                info.nickname =
                    App.getInstance().userDetailInfo?.nickname
                info.userId =
                    App.getInstance().userDetailInfo?.userId
                sendme.userInfo = info
                var loca = SendMsgExtBean.SendLocationInfo()
                loca.detailAddress = address
                loca.snapshot = mapimg
                sendme.location = loca
                var gsm = JSON.toJSON(sendme).toString()

                App.getInstance().xinleImUitls!!.sendLocation(
                    chatCid,
                    lon,
                    la,
                    title,
                    gsm,
                    object : OnSendMessageSucessLister() {
                        override fun onSendSucess(messageContentData: MessageContentData?) {
                            super.onSendSucess(messageContentData)

                            if(messageContentData!=null) {
                                this@QuicklyChatAcivity.messageContentDatas!!.add(messageContentData)
                            }
                            adaptermsg!!.notifyDataSetChanged()
                            scorllToBottom()
                        }
                    })
            }
            return;
        }
    }

    /**
     * Rebuilds the "more" sheet, dismissing any earlier one first. The unbind entry is hidden;
     * blacklist and profile entries are shown.
     */
    private fun doShowDialog() {
        try {
            dialog.dismiss()
        }catch (e:Exception){

        }
        var views = ChatmoreoperoterdialogBinding.inflate(layoutInflater)
        dialog = DialogUtils.showBottomDialog(views.root)
        dialog.setCanceledOnTouchOutside(true)
        views.txJiechuguanxi.visibility = View.GONE;
        views.txAddblacklist.visibility = View.VISIBLE;
        views.txGotoinfodetail.visibility = View.VISIBLE;
        views.txGotoinfodetail.setOnClickListener {
            startActivity(Intent(mContext,PersonHomePageActivity::class.java).putExtra("type",1).putExtra("uid",chatUid) )

        }
        views.txAddblacklist.setOnClickListener {
            Out.out("点击了拉黑按钮")
            // This local dialog shadows the field, so this.dialog refers to the "more" sheet.
            // Confirming blacklists chatUid and closes both dialogs.
            var dialog = CommonImgHeadDialog(mContext,"确定将对方拉黑吗？","取消","确认",0)
            dialog!!.show()
            dialog.tx_right.setOnClickListener {
                mViewModel.doAddBlackList(chatUid!!)
                dialog.dismiss()
                this.dialog.dismiss()
            }
        }
        views.txJubao.setOnClickListener {
            dialog.dismiss()
            // The report screen needs mViewModel.otherInfo. It receives that user's id and account
            // along with chatUname.
            startActivity(Intent(mContext, FeedBackActivity::class.java).putExtra("type",1).putExtra("jubaouid",mViewModel.otherInfo!!.userId).putExtra("jubaoid",mViewModel.otherInfo!!.account).putExtra("jubaoname",chatUname))
        }

        views.txClearmessagecontents.setOnClickListener {
            var dialog = CommonImgHeadDialog(mContext,"确定清除聊天记录吗？","取消","确认",0)
            dialog!!.show()
            // Clearing asks the view model to delete stored messages for chatCid and empties the
            // in-memory list, including the local notices.
            dialog.tx_right.setOnClickListener {
                mViewModel.doDelete(chatCid)
                messageContentDatas!!.clear()
                adaptermsg!!.notifyDataSetChanged()
                dialog.dismiss()
                this.dialog.dismiss()

            }
        }
    }
}
