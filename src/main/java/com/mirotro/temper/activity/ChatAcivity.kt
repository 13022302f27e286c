/*
 * Runs a one-to-one chat screen. It loads the stored messages for the chat id from the intent into
 * a list that ChatMessagedapter displays, then appends rows as text, voice, image, video,
 * location, idea and invite messages are sent through the app's IM helper or arrive as EventBus
 * events. myEventBusMessage tells events apart by name or prefix; the text after the prefix is
 * usually JSON for a MessageContentData or '@pid@'-separated fields, and is used to add rows or to
 * replace them by position, local id or msg_id. imgs mirrors the image rows so the adapter can
 * show them, and a timer puts the peer's name back into the title once typing events stop.
 * initValue must run before initWidget, which must run before initData and the listeners, because
 * each step dereferences values the earlier one sets.
 */
package com.mirotro.temper.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.lxj.xpopup.XPopup
import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.App
import com.mirotro.temper.App.Companion.app
import com.mirotro.temper.R
import com.mirotro.temper.adapter.ChatMessagedapter
import com.mirotro.temper.adapter.EmojAdapter
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.AttracteachoterInfo
import com.mirotro.temper.bean.EmojiListBean
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.bean.OtherDeatilInfoData
import com.mirotro.temper.bean.SendInviteBean
import com.mirotro.temper.bean.SendMsgExtBean
import com.mirotro.temper.comm.OnOssInitSucessListener
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.ActivityChatBinding
import com.mirotro.temper.databinding.ChatmoreoperoterdialogBinding
import com.mirotro.temper.dialog.CommonImgHeadDialog
import com.mirotro.temper.dialog.HaoganduDialog
import com.mirotro.temper.utils.DialogUtils
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.SimpleUtils
import com.mirotro.temper.utils.ToastUtils
import com.mirotro.temper.view.VoiceRecordingByTouchToMp3Dialog
import com.mirotro.temper.vm.ChatAVm

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus

import sdk.xinleim.data.MyMessageEvent
import sdk.xinleim.netutil.OnSendMessageSucessLister
import sdk.xinleim.roomdata.ConversationData
import sdk.xinleim.roomdata.MessageContentData

class ChatAcivity : BaseActivity<ChatAVm, ActivityChatBinding>() {
    /**
     * Holds every row on screen and is edited in place. Each add, set or clear is followed by a
     * notify call so the RecyclerView matches it. Positions carried in EventBus payloads index
     * into this list.
     */
    lateinit var messageContentDatas: ArrayList<MessageContentData>
    /**
     * Parsed from the raw emoji resource in initValue; initWidget dereferences it with !!, so
     * initValue must run first.
     */
    var emojiListBean: EmojiListBean? = null
    lateinit var adapteremoj: EmojAdapter
    var vibrator: Vibrator? = null
    var voicePath: String? = null
    /**
     * Recreated on each accepted press of the record area. The move and up branches use it only
     * while recordStarted is true, so they never read it before the first recording starts.
     */
    lateinit var dialogRecord: VoiceRecordingByTouchToMp3Dialog
    /**
     * True only between an ACTION_DOWN for which Out.isFastClick() returned true and the following
     * ACTION_UP. Move and up events are ignored while it is false.
     */
    private var recordStarted = false
    /**
     * Length text from the recording dialog with its "s" removed, for example "7s" becomes "7".
     * The value "0" means nothing is sent.
     */
    var voicetime: String? = null
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * chatUid goes to view-model calls and profile screens, while chatCid keys message storage,
     * sending and conversation lookups. Both are read from intent extras in initWidget.
     */
    var chatUid: String? = null
    var chatCid: String? = null
    var chatIcon: String? = null
    var chatUname: String? = null
    lateinit var dialog: Dialog
    /**
     * Every send and receive path checks this flag before setting it, so only the first path that
     * finds it false calls doSetFirstChat.
     */
    var havesendmsg = false //是否已经发送过消息了
    var otherDeatilInfoData: OtherDeatilInfoData? = null
    /**
     * Millis of the last doSendInput call. onTextChanged sends again only when more than 5000 ms
     * have passed since then.
     */
    var lastsendinput: Long = 0
    /**
     * Replaced on every favoteData emission. The observer first dismisses the previous dialog and
     * catches the exception thrown when the field has not been assigned yet.
     */
    lateinit var dialoghaogandu: HaoganduDialog
    /**
     * The activity is built on the main thread, so this handler posts to the main looper. Timer
     * and SDK callbacks route UI changes through it.
     */
    var hd = Handler()
    /**
     * Image sources in list order, passed to the adapter with setImgs. getLocal rebuilds it from
     * all rows; the image send and receive paths append to it.
     */
    var imgs: ArrayList<String>? = null
    lateinit var adaptermsg: ChatMessagedapter
    /**
     * Set only when the intent carries an AttracteachoterInfo under "mdata". Otherwise reading it
     * throws, and the callers catch that and write a bare "-1001@" hdType.
     */
    lateinit var atttrInfo: AttracteachoterInfo  //被关注的信息
    /**
     * Set on each getinputting@ event. The timer handler restores the title once more than 5000 ms
     * have passed since then.
     */
    var lastcmdinput: Long = 0L  //显示正在输入的时间
    var ti: Timer? = null
    var hd2: Handler? = null
    /**
     * Last measured gap between the decor view's height and the bottom of the visible frame.
     * Rescrolling happens only when this gap changes.
     */
    var oldDiff = 0
    var task: TimerTask? = null
    /**
     * Starts the typing-indicator timer and asks the view model for this chat's task info. chatUid
     * must already have been read from the intent in initWidget, or the !! throws.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        loop()
        mViewModel.getTaskInfo(chatUid!!)
    }

    fun loop() {
        // Ignores the message contents and checks only how long ago the last typing event came.
        // Example: last event at 10000 ms and a tick at 15001 ms give 5001 > 5000, so the title
        // goes back to chatUname.
        hd2 = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val now_time = System.currentTimeMillis()
                if (now_time - lastcmdinput > 5000) {
                    // Posted to hd because this method is called directly from the timer thread,
                    // and view changes belong on the UI thread.
                    hd.post { mBinding.tvTitle.setText(chatUname) }
                }
            }
        }
        ti = object : Timer() {}
        task = object : TimerTask() {
            override fun run() {
                val message = Message()
                message.arg1 = 101
                message.obj = "wwwww"
                // Calls handleMessage synchronously on the timer thread instead of queuing the
                // message. The handler never reads arg1 or obj.
                hd2!!.handleMessage(message)
            }
        }
        // The task runs on the Timer's own background thread, first after 1000 ms and then every
        // 2000 ms, until onDestroy cancels it.
        ti!!.schedule(task!!, 1000, 2000)
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        // Builds a 7-column vertical emoji grid from the dictionary parsed in initValue; the emoji
        // adapter also receives the binding.
        adapteremoj = EmojAdapter(emojiListBean!!.dict.array, emojiListBean!!.dict.array.size, mBinding)
        val chatLayoutManager = GridLayoutManager(this, 7)
        chatLayoutManager.orientation = GridLayoutManager.VERTICAL
        mBinding.rcEmoji.setLayoutManager(chatLayoutManager)
        mBinding.rcEmoji.setAdapter(adapteremoj)
        // The chat ids and name are read here, before anything below uses them. initData and the
        // listeners also rely on these values.
        chatCid = intent.getStringExtra("chatCid")
        chatUid = intent.getStringExtra("chatUid")
        chatUname = intent.getStringExtra("chatUname")
        // The whole block is skipped silently when "mdata" is absent or of another type, because
        // the cast then throws and the outer catch swallows it.
        try {
            atttrInfo = intent.getSerializableExtra("mdata") as AttracteachoterInfo
            //关注进入时，把关注信息写入会话
            val mdao2 = app!!.xinleImUitls!!.conversationDatabase.conversationDao
            val converstaionByFromId =
                mdao2.getConverstaionByFromId(
                    chatCid,
                    App.getInstance().userDetailInfo!!.userId
                )
            // Only an existing conversation for this chat and the current user is updated; none is
            // created here. Its hdType becomes "-1001@" followed by the attract info as JSON.
            if (converstaionByFromId.size > 0) {
                Out.out("修改信息AA")
                val conversationData = converstaionByFromId[0]
                try {
                    conversationData.hdType = "-1001@" + JSON.toJSONString(atttrInfo)
                } catch (e: Exception) {
                    conversationData.hdType = "-1001@"
                }
                mdao2.update(conversationData)
            }
        } catch (e: Exception) {
        }
        // Shows the intent name at once. lastcmdinput starts at 0, so every timer tick passes the
        // 5000 ms check and rewrites the title from chatUname. If getLocal fills chatUname from a
        // message ext, that name therefore appears on the next tick.
        mBinding.tvTitle.setText(chatUname)
        mViewModel.getOtherDetailInfo(chatUid!!)
        // The current chat id and name are published to the view model, the App and the IM helper.
        // onDestroy sets the App and IM helper values back to empty strings.
        mViewModel.currentChatCid = chatCid
        App.getInstance().setCurrentChatCid(chatCid)
        App.getInstance().setCurrentChatName(chatUname)
        App.getInstance().xinleImUitls!!.setCurrentChatUserId(chatCid)
        // The adapter is built from these two instances. Later code edits messageContentDatas in
        // place and then notifies the adapter rather than handing it a new list.
        messageContentDatas = ArrayList()
        imgs = ArrayList()
        adaptermsg = ChatMessagedapter(messageContentDatas, mContext, imgs!!)
        linearLayoutManager = LinearLayoutManager(this)
        mBinding.rcv.layoutManager = linearLayoutManager
        mBinding.rcv.adapter = adaptermsg
        // Loads stored history before the read-receipt loop below so that loop can scan it.
        getLocal()
        val readids = ArrayList<String>()
        val readids_localchat = ArrayList<MessageContentData>()
        try { //填充第一条消息
            // A non-empty "chatContent" extra is sent as a text message right away. On success the
            // row is appended, counted as the first chat and scrolled into view. The input box is
            // cleared whatever the send result.
            val content = intent.getStringExtra("chatContent")
            if (!TextUtils.isEmpty(content)) {
                val exts = mViewModel!!.getExtUserInfo()
                App.getInstance().xinleImUitls!!.sendTextMessage(
                    content,
                    chatCid,
                    exts,
                    object : OnSendMessageSucessLister() {
                        override fun onSendSucess(data: MessageContentData?) {
                            super.onSendSucess(data)
                            if (data != null) messageContentDatas.add(data)
                            Out.out("f发送成功的消息：" + JSON.toJSON(data))
                            adaptermsg.notifyDataSetChanged()
                            if (!havesendmsg) {
                                havesendmsg = true
                                mViewModel.doSetFirstChat(chatUid!!)
                            }
                            scorllToBottom()
                        }
                    })
                mBinding.edTextinput.setText("")
            }
        } catch (e: Exception) {
        }
        for (temp in messageContentDatas) { //如果自己没读，就通知别人已读
            if (!temp!!.isMysend && !temp.isIsread) {
                readids.add(temp.msg_id)
                readids_localchat.add(temp)
            }
        }
        // One request reports every unread incoming msg_id. Each matching stored row is then
        // marked read, so the loop above will not collect it again on the next open.
        if (readids.size > 0) {
            mViewModel.doSendHaveRead(readids)
            for (temp in readids_localchat) {
                temp!!.isIsread = true
                App.getInstance().xinleImUitls!!.messageContentDatabase.messageConentDao.update(
                    temp
                )
            }
        }
        scorllToBottom()
        // A local tip row with messageType 99 is appended after the history and is not written to
        // the database. A later refreshCount@ reload therefore drops it.
        val tips = MessageContentData()
        tips.time = System.currentTimeMillis()
        tips.messageType = 99
        tips.chatType = "1"
        tips.textContent =
            "Temper官方提示：聊天过程中对方如涉及金钱往来，交换外部联系方式或被恶意骚扰，请及时拉黑并举报，谨防诈骗。"
        messageContentDatas.add(tips)
        adaptermsg.notifyDataSetChanged()
        scorllToBottom()
    }

    override fun initView() {
        super.initView()
        // The voice panel starts hidden; ivVoice toggles it.
        mBinding.rlVoicereord.setVisibility(View.GONE)
    }

    /**
     * Appends the stored messages for chatCid rather than replacing the list, so a fresh load
     * needs a clear first, as the refreshCount@ branch does. While scanning, it fills an empty
     * chatUname from an incoming message's ext nickname and rebuilds imgs from every messageType 3
     * row.
     */
    fun getLocal() {
        messageContentDatas.addAll(App.getInstance().xinleImUitls!!.getMessageByChatUserId(chatCid))
        try {
            // Cleared because the loop below re-collects images from the whole list.
            imgs!!.clear()
        } catch (e: Exception) {
        }
        Out.out("本地消息数量==" + messageContentDatas.size)
        for (temp in messageContentDatas) {
            Out.out("显示的消息内容===" + JSON.toJSONString(temp))
            try {
                if (!temp!!.isMysend && TextUtils.isEmpty(chatUname)) {
                    val extbean = JSON.parseObject(temp.ext, SendMsgExtBean::class.java)
                    chatUname = extbean.userInfo.nickname
                    Out.out("设置了chatUname==$chatUname")
                }
            } catch (e: Exception) {
            }
            // Image rows use the local file path when present and otherwise the remote file_url,
            // so imgs follows the order of the image rows.
            if (temp!!.messageType == 3) {
                if (TextUtils.isEmpty(temp.getLocal_url())) {
                    imgs!!.add(temp.file_url)
                } else {
                    imgs!!.add(temp.getLocal_url())
                }
            }
        }
        try {
            adaptermsg.setImgs(imgs!!)
        } catch (e: Exception) {
        }
        adaptermsg.notifyDataSetChanged()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        // Hands the view model the context, activity and binding before any widget or listener
        // code calls into it.
        mViewModel.ct = mContext
        mViewModel.acty = this
        mViewModel.binding = mBinding
        flagc = 1
        // Parses the raw emojilist JSON through a streaming Gson reader; closing the JsonReader
        // also closes the InputStreamReader beneath it.
        val rawmsg = resources.openRawResource(R.raw.emojilist)
        val reader = InputStreamReader(rawmsg)
        val jsonReader = JsonReader(reader)
        val gson = Gson()
        emojiListBean = gson.fromJson<EmojiListBean>(jsonReader, EmojiListBean::class.java)
        try {
            rawmsg.close()
            jsonReader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Used for the 100 ms vibration when a voice recording starts.
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * 滚动到最后一条消息
     */
    fun scorllToBottom() {
        // Posted so it runs after the caller's notify call has returned, and reads the item count
        // at that moment. Example: 12 items scroll to position 11. Any exception is logged instead
        // of thrown.
        hd.post {
            try {
                linearLayoutManager!!.scrollToPositionWithOffset(
                    adaptermsg.getItemCount() - 1,
                    Int.MIN_VALUE
                )
                mBinding.rcv.scrollTo(0, mBinding.rcv.bottom)
            } catch (e: Exception) {
                e.printStackTrace()
                Out.out("设置底部报错")
            }
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        // Registers the layout listener that rescrolls whenever the keyboard height changes.
        listenKeyboardVisible()
        // Tapping the header calls doGetHaogan; the result arrives through favoteData below, which
        // opens the dialog.
        mBinding.rlChangguichatHead.setOnClickListener { v: View? ->
            mViewModel.doGetHaogan(
                chatUid!!
            )
        }

        mViewModel.favoteData.observe(this) { data ->
            try {
                if (dialoghaogandu != null) dialoghaogandu.dismiss()
            } catch (e: Exception) {
            }
            // A new dialog is built from each emitted value and shown.
            dialoghaogandu = HaoganduDialog(mContext, data)
            dialoghaogandu.show()
        }
        // Keeps the latest profile and avatar. doShowDialog's report action reads userId and
        // account from this data, so the profile must have arrived before that action is used.
        mViewModel.otherDetailInfoData.observe(this) { data ->
            mBinding.txHaogandu.text = data.favorability!!.toString()
            chatIcon = data.avatar
            otherDeatilInfoData = data
        }
        // Check-in goes ahead only when the view model's juli is within the configured
        // invitationPunchInRange. Example: with range 200, juli 250 logs the failure event and
        // shows a toast, while juli 150 calls doCheckIn.
        mBinding.txDaka.setOnClickListener { view: View? ->
            val range = app!!.baseConfig!!.invitationPunchInRange.toDouble()
            Out.out("有效范围：$range")
            if (mViewModel.juli > range) {
                CustomBuriedPoint.event(PointInfo.PRIVATE_CHAT_CARD_FAILED)
                Out.toastShort(
                    mContext,
                    "在约定地点" + app!!.baseConfig!!.invitationPunchInRange + "M范围内方可进行打卡！"
                )
            } else mViewModel.doCheckIn()
        }
        // The invite and idea screens both use request code 103. onActivityResult tells their
        // results apart by resultCode, 42 and 88, not by request code.
        mBinding.rlYq.setOnClickListener { v: View? ->
            val iyq = Intent(this@ChatAcivity, DoInviteStepActivity::class.java)
            iyq.putExtra("tocid", chatCid)
            iyq.putExtra("touid", chatUid)
            startActivityForResult(iyq, 103)
        }
        mBinding.rlIdear.setOnClickListener { v: View? ->
            val iiid = Intent(this@ChatAcivity, ChooseIderToChatActivity::class.java)
            iiid.putExtra("tocid", chatCid)
            iiid.putExtra("touid", chatUid)
            startActivityForResult(iiid, 103)
        }
        mBinding.llMore2.setOnClickListener { v: View? -> doShowDialog() }
        mBinding.llBack.setOnClickListener { v: View? -> finish() }
        // Opens the picture picker through the view model with 9 as its argument. Picked items are
        // handled in onActivityResult's PictureSelector branch.
        mBinding.rlImg.setOnClickListener { v: View? -> mViewModel.openPic(this@ChatAcivity, 9) }
        // The location screen is opened with request code 102; its result is handled under
        // resultCode 41.
        mBinding.rlLocation.setOnClickListener { v: View? ->
            val ii = Intent(this@ChatAcivity, SendLocationActivity::class.java)
            startActivityForResult(ii, 102)
        }
        // Sends the trimmed input text. The box is cleared right after the send call without
        // waiting for the callback. A null row in the callback adds nothing but still counts
        // toward the first chat.
        mBinding.txSend.setOnClickListener { v: View? ->
            val exts = mViewModel!!.getExtUserInfo()
            Out.out("extStr==$exts")
            App.getInstance().xinleImUitls!!.sendTextMessage(
                mBinding.edTextinput.text.toString().trim(),
                chatCid,
                exts,
                object : OnSendMessageSucessLister() {
                    override fun onSendSucess(data: MessageContentData?) {
                        super.onSendSucess(data)
                        if (data != null) {
                            messageContentDatas.add(data)
                            adaptermsg.notifyDataSetChanged()
                            scorllToBottom()
                        }
                        if (!havesendmsg) {
                            havesendmsg = true
                            mViewModel.doSetFirstChat(chatUid!!)
                        }
                    }
                })
            mBinding.edTextinput.setText("")
        }
        // Toggles the emoji panel. Opening it hides the keyboard first, then shows the panel 100
        // ms later, hides the voice panel and scrolls down.
        mBinding.ivMorecz.setOnClickListener { v: View? ->
            if (mBinding.rlEmoji.getVisibility() == View.VISIBLE) {
                mBinding.rlEmoji.setVisibility(View.GONE)
            } else {
                hindKeybord()
                hd.postDelayed({
                    mBinding.rlVoicereord.setVisibility(View.GONE)
                    mBinding.rlEmoji.setVisibility(View.VISIBLE)
                    scorllToBottom()
                }, 100)
            }
        }
        mBinding.edTextinput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                Out.out("before==AA")
            }

            // Throttles typing notifications. Example: with the last send at 20000 ms, a change at
            // 23000 ms is skipped, and one at 25001 ms calls doSendInput and stores 25001.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val now_time = System.currentTimeMillis()
                if (now_time - lastsendinput > 5000) {
                    mViewModel.doSendInput()
                    lastsendinput = now_time
                }
            }

            // Shows the send button only when the trimmed text is non-empty, so whitespace alone
            // keeps it hidden.
            override fun afterTextChanged(editable: Editable) {
                Out.out("afterTextChanged==AA")
                if (TextUtils.isEmpty(mBinding.edTextinput.getText().toString().trim())) {
                    mBinding.txSend.visibility = View.GONE
                } else {
                    mBinding.txSend.visibility = View.VISIBLE
                }
            }
        })
        // Toggles the voice panel and swaps the icon. Opening it hides the keyboard and the emoji
        // panel first, then shows the panel after 300 ms.
        mBinding.ivVoice.setOnClickListener { v: View? ->
            if (mBinding.rlVoicereord.getVisibility() == View.VISIBLE) {
                mBinding.rlVoicereord.setVisibility(View.GONE)
                mBinding.ivVoice.setBackgroundResource(R.drawable.ic_chatvoice)
                scorllToBottom()
            } else {
                hindKeybord()
                if (mBinding.rlEmoji.getVisibility() == View.VISIBLE) {
                    mBinding.rlEmoji.setVisibility(View.GONE)
                    Out.out("设置了隐藏啊AA")
                }
                hd.postDelayed({
                    mBinding.rlVoicereord.setVisibility(View.VISIBLE)
                    mBinding.ivVoice.setBackgroundResource(R.drawable.ic_chatvinput)
                    scorllToBottom()
                }, 300)
            }
        }
        // Press-and-hold recording. Releasing more than 200 px above the view's top cancels the
        // recording. Releasing anywhere else stops it, reads its path and length, and sends a
        // voice file unless the length is "0".
        mBinding.rlTouchTorecord.setOnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A recording starts only when Out.isFastClick() returns true; otherwise
                    // recordStarted stays false and the move and up events are ignored.
                    if (!Out.isFastClick()) {
                        recordStarted = false
                        Out.out("走这里")
                    } else {
                        vibrator!!.vibrate(100)
                        val startY = event.y
                        // This callback does nothing; the voice message is sent from the ACTION_UP
                        // branch instead.
                        val onOkListener =
                            VoiceRecordingByTouchToMp3Dialog.OnOkListener { path: String?, time: String? -> } //录音结束执行的方法
                        Out.out("显示emoj==" + (mBinding.rlEmoji.getVisibility() == View.VISIBLE))
                        dialogRecord = VoiceRecordingByTouchToMp3Dialog(mContext, hd, onOkListener)
                        recordStarted = true
                        XPopup.Builder(mContext)
                            .asCustom(
                                dialogRecord
                            ).show()
                        // startRecord runs 100 ms after the popup is shown, followed by a scroll
                        // to the bottom.
                        hd.postDelayed({
                            dialogRecord.startRecord()
                            scorllToBottom()
                        }, 100)
                    }
                }
                MotionEvent.ACTION_MOVE -> if (recordStarted) {
                    // event.y is relative to the view, so a finger above it gives a negative y.
                    // Example: y = -250 gives 250 > 200 and the release-to-cancel hint, while y =
                    // -50 gives 50 and the swipe-up hint.
                    val y = 0f - event.y
                    if (y > 200) {
                        dialogRecord.setMsg("松开取消")
                    } else dialogRecord.setMsg("上滑取消")
                }
                MotionEvent.ACTION_UP -> if (recordStarted) {
                    recordStarted = false
                    val offs_up = 0f - event.y
                    if (offs_up > 200) {
                        dialogRecord.canCleReord()
                        scorllToBottom()
                    } else {
                        try {
                            dialogRecord.stopRecord()
                            voicePath = dialogRecord.getPath()
                            // The length comes from the dialog's time text, so "12s" becomes "12".
                            // toInt below throws on non-numeric text, and the catch logs that
                            // case.
                            voicetime =
                                dialogRecord.tv_time.text.toString().replace("s", "")

                            if (voicetime != "0") {
                                val exts = mViewModel!!.getExtUserInfo()
                                // Sends the voice file with its length in seconds. The result goes
                                // to ChatAcivityVoiceSendListener, which receives this activity
                                // and the same exts.
                                App.getInstance().xinleImUitls!!.sendYufaFile(
                                    chatCid,
                                    "",
                                    voicePath,
                                    voicetime!!.toInt(),
                                    exts,
                                    ChatAcivityVoiceSendListener(this@ChatAcivity, exts))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Out.out("上传报错AA")
                        }
                    }
                }
            }
            // Returning true consumes every touch, so this view keeps receiving the move and up
            // events of each press.
            true
        }
        // Touching the message list closes both panels and the keyboard. Returning false lets the
        // list still handle the touch and scroll.
        mBinding.rcv.setOnTouchListener { v: View?, event: MotionEvent? ->
            if (mBinding.rlEmoji.getVisibility() == View.VISIBLE) {
                mBinding.rlEmoji.setVisibility(View.GONE)
            }
            if (mBinding.rlVoicereord.getVisibility() == View.VISIBLE) {
                mBinding.rlVoicereord.setVisibility(View.GONE)
            }
            hindKeybord()
            false
        }
    }

    /**
     * currentFocus is null when nothing has focus; the !! then throws and the catch leaves the
     * keyboard as it is.
     */
    override fun hindKeybord() {
        try {
            val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
        }
    }

    /**
     * 监听键盘
     */
    private fun listenKeyboardVisible() {
        // The gap between the window height and the visible frame's bottom grows while the soft
        // keyboard covers the window. Example: height 2000 and visible bottom 1200 give 800. Each
        // change in the gap rescrolls so the last message stays visible.
        val decorView = window.decorView ?: return
        mBinding!!.ccc.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    //键盘高度变化时滚动到底部
                    val rect = Rect()
                    decorView.getWindowVisibleDisplayFrame(rect)
                    val diff = decorView.height - rect.bottom
                    if (diff != oldDiff) {
                        oldDiff = diff
                        scorllToBottom()
                    }
                }
            })
    }

    /**
     * eventbus 处理
     */
    override fun myEventBusMessage(messageEvent: MyMessageEvent) {
        // The first three checks form an else-if chain; every later prefix is tested by its own
        // if. Several branches parse JSON or index the list without a guard. The two
        // relationship-ending branches of getchatmsg@ return early.
        super.myEventBusMessage(messageEvent)
        var messagename = messageEvent.name
        Out.out("收到的消息myEventBusMessage：$messagename")
        if (messagename == "gotoother") {
            startActivity(
                Intent(mContext, PersonHomePageActivity::class.java).putExtra("type", 1)
                    .putExtra("uid", chatUid)
            )
        } else if (messagename == "gotome") {
            startActivityForResult(
                Intent(
                    mContext,
                    PersonHomePageActivity::class.java
                ), 100
            )
        } else if (messagename.startsWith("fuyuechenggong@")) { //赴约成功
            try {
                // Builds a local messageType 6 row whose text is the whole event name, marks it
                // sent and read, shows it, and only then inserts it into the database.
                val data = MessageContentData()
                data.time = System.currentTimeMillis()
                data.messageType = 6
                data.textContent = messagename
                data.isMysend = true
                data.isIsread = true //全部置为已读
                data.senderId = app!!.userDetailInfo!!.userId
                data.time = System.currentTimeMillis()
                data.fromid = chatCid
                data.owenid = app!!.userDetailInfo!!.userId
                data.localmsgId =
                    System.currentTimeMillis().toString() + "l" //使用毫秒时间戳表示
                messageContentDatas.add(data)
                adaptermsg.notifyDataSetChanged()
                scorllToBottom()
                if (!havesendmsg) {
                    havesendmsg = true
                    mViewModel.doSetFirstChat(chatUid!!)
                }
                app!!.xinleImUitls!!.messageContentDatabase.messageConentDao.insert(data)
            } catch (e: Exception) {
                e.printStackTrace()
                Out.out("新增数据有错：" + e.message)
            }
        }
        // Recomputes only while llStatusIng is visible.
        if (messagename.startsWith("refreshLocaiton")) {
            if (mBinding.llStatusIng.getVisibility() == View.VISIBLE) {
                mViewModel.doJisuan()
            }
        }
        // The payload is state@pid@position@pid@message JSON. Example: "1@pid@4@pid@{…}" gives
        // state 1 and position 4; item 4 is replaced and a "tongyiinvite" row is added. State 2
        // adds "jujueinvite", and any other state leaves the row text unset.
        if (messagename.startsWith("doshuaxinsingle@")) {
            messagename = messagename.replace("doshuaxinsingle@", "")
            mViewModel.getOtherDetailInfo(chatUid!!)
            val infos = messagename.split("@pid@")
            val state = infos[0]
            val pos = infos[1]
            val messbenx =
                JSON.parseObject(infos[2], MessageContentData::class.java)
            val myid = app!!.userDetailInfo!!.userId
            // Fetches the stored row by chat, owner and msg_id, so item pos is replaced by the
            // database version carrying the new ext, not by the parsed event object.
            val onemess =
                app!!.xinleImUitls!!.messageContentDatabase.messageConentDao.getMessageByMsgId(
                    chatCid,
                    myid,
                    messbenx.msg_id
                )
            //替换掉扩展字段，刷新指定位置
            onemess.ext = messbenx.ext
            App.getInstance().xinleImUitls!!.messageContentDatabase.messageConentDao.update(onemess)
            // pos comes from the payload and must be a valid index into messageContentDatas, or
            // the set throws.
            messageContentDatas[pos.toInt()] = onemess
            adaptermsg.notifyItemChanged(pos.toInt())
            try { //占位一条邀请结果消息
                val data = MessageContentData()
                data.time = System.currentTimeMillis()
                data.messageType = 6
                if (state == "1") {
                    data.textContent = "tongyiinvite"
                    mViewModel.getTaskInfo(chatUid!!)
                } else if (state == "2") {
                    data.textContent = "jujueinvite"
                }
                data.isMysend = true
                data.isIsread = true //全部置为已读
                data.senderId = app!!.userDetailInfo!!.userId
                data.time = System.currentTimeMillis()
                data.fromid = chatCid
                data.owenid = app!!.userDetailInfo!!.userId
                data.localmsgId =
                    System.currentTimeMillis().toString() + "l" //使用毫秒时间戳表示
                messageContentDatas.add(data)
                adaptermsg.notifyDataSetChanged()
                scorllToBottom()
                if (!havesendmsg) {
                    havesendmsg = true
                    mViewModel.doSetFirstChat(chatUid!!)
                }
                app!!.xinleImUitls!!.messageContentDatabase.messageConentDao.insert(data)
            } catch (e: Exception) {
                e.printStackTrace()
                Out.out("新增数据有错：" + e.message)
            }
        }
        // Rejection and acceptance payloads are position@pid@message JSON. Both go to the view
        // model with the position left as a string.
        if (messagename.startsWith("dojujueinvite@")) {
            messagename = messagename.replace("dojujueinvite@", "")
            val infos = messagename.split("@pid@")
            val pos = infos[0]
            val messbenx =
                JSON.parseObject(infos[1], MessageContentData::class.java)
            mViewModel.doJujueInvite(messbenx, pos)
        }
        if (messagename.startsWith("dotongyiinvite@")) {
            messagename = messagename.replace("dotongyiinvite@", "")
            val infos = messagename.split("@pid@")
            val pos = infos[0]
            val messbenx =
                JSON.parseObject(infos[1], MessageContentData::class.java)
            mViewModel.doAceptInvite(messbenx, pos)
        }
        // Records the time and changes the title; the timer restores the name after 5000 ms
        // without another such event.
        if (messagename.startsWith("getinputting@")) {
            lastcmdinput = System.currentTimeMillis()
            mBinding.tvTitle.text = "对方正在输入.."
        }
        if (messagename.startsWith("haveread@")) { //对方已读
            messagename = messagename.replace("haveread@", "")
            val messbenx =
                JSON.parseObject(messagename, MessageContentData::class.java)
            // Replaces every item whose localmsgId equals the event's. If that comparison throws,
            // for example on a null local id, it matches on msg_id instead. set does not change
            // the list's size, so the iterator keeps working while the index counter runs beside
            // it.
            val it = messageContentDatas.iterator()
            var index = 0
            while (it.hasNext()) {
                val temp = it.next()
                try {
                    if (temp!!.localmsgId.equals(messbenx.localmsgId)) {
                        messageContentDatas[index] = messbenx
                        adaptermsg.notifyItemChanged(index)
                    }
                } catch (e: Exception) {
                    try { //本地id不可用时按msg_id匹配
                        if (temp!!.msg_id.equals(messbenx.msg_id)) {
                            messageContentDatas[index] = messbenx
                            adaptermsg.notifyItemChanged(index)
                        }
                    } catch (e1: Exception) {
                    }
                }
                index++
            }
        }
        // Clears the list and reloads it from the database; the local tip row added in initWidget
        // is not restored.
        if (messagename.startsWith("refreshCount@")) { //刷新当前消息
            messageContentDatas.clear()
            getLocal()
        }
        // Uses the same in-place replacement by localmsgId, without the msg_id fallback, swapping
        // the pending row for the sent one.
        if (messagename.startsWith("sendsucess@")) {  //发送成功
            messagename = messagename.replace("sendsucess@", "")
            val messbenx =
                JSON.parseObject(messagename, MessageContentData::class.java)
            val it = messageContentDatas.iterator()
            var index = 0
            while (it.hasNext()) {
                val temp = it.next()
                try {
                    if (temp!!.localmsgId.equals(messbenx.localmsgId)) {
                        messageContentDatas[index] = messbenx
                        adaptermsg.notifyItemChanged(index)
                    }
                } catch (e: Exception) {
                }
                index++
            }
        }
        // Appends a history message at the end; image rows also extend imgs so the adapter's image
        // list keeps pace with the rows.
        if (messagename.startsWith("gethistorymsg@")) {  //获取的历史消息
            messagename = messagename.replace("gethistorymsg@", "")
            val data =
                JSON.parseObject(messagename, MessageContentData::class.java)
            if (data!!.messageType == 3) {
                imgs!!.add(data.file_url)
                adaptermsg.setImgs(imgs!!)
            }
            messageContentDatas.add(data)
            adaptermsg.notifyDataSetChanged()
            if (!havesendmsg) {
                havesendmsg = true
                mViewModel.doSetFirstChat(chatUid!!)
            }
            scorllToBottom()
        }
        // For a received message, the ext is checked first for relationship changes. The row is
        // then appended, counted toward the first chat, and its msg_id is reported as read.
        if (messagename.startsWith("getchatmsg@")) {  //收到的消息
            messagename = messagename.replace("getchatmsg@", "")
            val data =
                JSON.parseObject(messagename, MessageContentData::class.java)
            try {
                // Module 5 with type 2 or 3, and module 6 with type 1 or 2, only reload the
                // profile. Module 1 with type 3 or 4 ends the chat view and returns before the row
                // is added.
                val extbean = JSON.parseObject(data!!.ext, SendMsgExtBean::class.java)
                try { //同意好友
                    if (extbean.module == "5" && extbean.business.type == "2") {
                        Out.out("收到消息：对方已同意")
                        mViewModel.getOtherDetailInfo(chatUid!!)
                    }
                } catch (e: Exception) {
                }
                try { //拒绝好友
                    if (extbean.module == "5" && extbean.business.type == "3") {
                        Out.out("收到消息：对方已拒绝")
                        mViewModel.getOtherDetailInfo(chatUid!!)
                    }
                } catch (e: Exception) {
                }
                try {
                    if (extbean.module == "5" && extbean.business.type == "3") {
                        mViewModel.getOtherDetailInfo(chatUid!!)
                    }
                } catch (e: Exception) {
                }
                try { //解除好友
                    if (extbean.module == "6" && extbean.business.type == "1") {
                        mViewModel.getOtherDetailInfo(chatUid!!)
                    }
                } catch (e: Exception) {
                }
                try { //解除好友
                    if (extbean.module == "6" && extbean.business.type == "2") {
                        mViewModel.getOtherDetailInfo(chatUid!!)
                    }
                } catch (e: Exception) {
                }
                try { //同意好友
                    if (extbean.module == "5" && extbean.business.type == "2") {
                        mViewModel.getOtherDetailInfo(chatUid!!)
                    }
                } catch (e: Exception) {
                }
                // Module 1, type 3 hides llGameok, shows rlGameover with its text, and deletes the
                // conversation and every stored message of this chat. It then posts "blackchange".
                if (extbean.module == "1" && extbean.business.type == "3") { //已解除好友关系
                    mBinding.llGameok.setVisibility(View.GONE)
                    mBinding.rlGameover.setVisibility(View.VISIBLE)
                    mBinding.txGameovercontent.setText("对方解除关系")
                    try { //删除会话和聊天记录
                        val chatMgrent = App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao
                            .getConverstaionByFromId(
                                chatCid,
                                app!!.userDetailInfo!!.userId
                            )
                        // chatMgrent[0] throws when no conversation exists. The catch then skips
                        // the deletions, and the event below is still posted.
                        val tmep = chatMgrent[0]
                        tmep!!.show = "false"
                        App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao.delete(tmep)
                        App.getInstance().xinleImUitls!!.messageContentDatabase.messageConentDao
                            .delete(
                                App.getInstance().xinleImUitls!!
                                    .getMessageByChatUserId(chatCid)
                            )
                    } catch (e: Exception) {
                    }
                    EventBus.getDefault().post(MyMessageEvent("blackchange"))
                    return
                }
                // Module 1, type 4 does the same as above but deletes only the conversation and
                // keeps the stored messages.
                if (extbean.module == "1" && extbean.business.type == "4") { //被对方拉黑
                    mBinding.llGameok.setVisibility(View.GONE)
                    mBinding.rlGameover.setVisibility(View.VISIBLE)
                    mBinding.txGameovercontent.setText("已被对方拉黑")
                    try { //删除会话
                        val chatMgrent = App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao
                            .getConverstaionByFromId(
                                chatCid,
                                app!!.userDetailInfo!!.userId
                            )
                        val tmep = chatMgrent[0]
                        tmep!!.show = "false"
                        App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao.delete(tmep)
                    } catch (e: Exception) {
                    }
                    EventBus.getDefault().post(MyMessageEvent("blackchange"))
                    return
                }
            } catch (e: Exception) {
            }
            // A missing or unparseable ext skips the checks above, and the message is still
            // appended here.
            if (data!!.messageType == 3) {
                imgs!!.add(data.file_url)
                adaptermsg.setImgs(imgs!!)
            }
            // messageType 6 rows also reload the task info.
            if (data.messageType == 6) {
                mViewModel.getTaskInfo(chatUid!!)
            }
            messageContentDatas.add(data)
            adaptermsg.notifyDataSetChanged()
            if (!havesendmsg) {
                havesendmsg = true
                mViewModel.doSetFirstChat(chatUid!!)
            }
            val ss = ArrayList<String>()
            ss.add(data.msg_id)
            mViewModel.doSendHaveRead(ss)
            scorllToBottom()
        }
    }

    /**
     * Marks this chat read in the IM helper, clears the current-chat markers and posts
     * "shuaxinall". It then cancels the timer and task so the timer thread stops calling into this
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.getInstance().xinleImUitls!!.setHaveReadMessage(chatCid)
        App.getInstance().xinleImUitls!!.setCurrentChatUserId("")
        EventBus.getDefault().post(MyMessageEvent("shuaxinall"))
        try {
            if (ti != null) ti!!.cancel()
            ti = null
        } catch (e: Exception) {
        }
        try {
            if (task != null) task!!.cancel()
            task = null
        } catch (e: Exception) {
        }
        App.getInstance().setCurrentChatCid("")
        App.getInstance().setCurrentChatName("")
    }

    /**
     * Branches on resultCode 88 (idea), 41 (location) and 42 (invite), plus the picker branch
     * keyed by request code. The custom branches dereference data with !!, so those result codes
     * must come with an Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 88) { //想法
            // The chosen idea is sent as the text "[想法]", with an ext the view model builds from
            // it.
            val ider = data!!.getSerializableExtra("data") as IdeaListBean
            Out.out("我选择的想法：" + ider!!.content)
            //直接构建ext吧
            val extStr = mViewModel!!.getExtSendIdear(ider)
            Out.out("转换的想法ext=$extStr")
            App.getInstance().xinleImUitls!!.sendTextMessage(
                "[想法]", chatCid, extStr,
                object : OnSendMessageSucessLister() {
                    override fun onSendSucess(data: MessageContentData?) {
                        super.onSendSucess(data)
                        if (data != null) {
                            messageContentDatas.add(data)
                        }
                        adaptermsg.notifyDataSetChanged()
                        scorllToBottom()
                        if (!havesendmsg) {
                            havesendmsg = true
                            mViewModel.doSetFirstChat(chatUid!!)
                        }
                    }
                })
        }
        if (resultCode == 41) { //定位
            val longi = data!!.getStringExtra("lon")
            val lat = data.getStringExtra("la")
            val address = data.getStringExtra("address")
            val mapimg = data.getStringExtra("mapimg")
            val title = data.getStringExtra("title")
            // Sends only when an address came back. The ext carries the current user's avatar,
            // nickname and id plus the address and map snapshot; the coordinates and title go as
            // separate arguments.
            if (!TextUtils.isEmpty(address)) {
                hd.post {
                    val extbean = SendMsgExtBean()
                    val userinfo = SendMsgExtBean.SendMsgUserInfo()
                    userinfo.avatar = App.getInstance().userDetailInfo?.avatar
                    userinfo.nickname = App.getInstance().userDetailInfo?.nickname
                    userinfo.userId = App.getInstance().userDetailInfo?.userId
                    extbean.userInfo = userinfo
                    val locationinfo = SendMsgExtBean.SendLocationInfo()
                    locationinfo.detailAddress = address
                    locationinfo.snapshot = mapimg
                    extbean.location = locationinfo
                    val extstr = JSON.toJSON(extbean).toString()
                    App.getInstance().xinleImUitls!!.sendLocation(
                        chatCid,
                        longi,
                        lat,
                        title,
                        extstr,
                        object : OnSendMessageSucessLister() {
                            override fun onSendSucess(data: MessageContentData?) {
                                super.onSendSucess(data)
                                if (data != null) messageContentDatas.add(data)
                                adaptermsg.notifyDataSetChanged()
                                scorllToBottom()
                                if (!havesendmsg) {
                                    havesendmsg = true
                                    mViewModel.doSetFirstChat(chatUid!!)
                                }
                            }
                        })
                }
            }
        }
        // Copies the invite extras into a SendInviteBean. It shows and stores a local messageType
        // 6 row whose text is "mesendinvete@" plus that bean's JSON, then updates or creates the
        // conversation so its preview reads "[邀请]" with type 6.
        if (resultCode == 42) { //邀请
            CustomBuriedPoint.event(PointInfo.PRIVATE_CHAT_INVITATION)
            val receiver = data!!.getStringExtra("receiver")
            val lng = data.getStringExtra("lng")
            val lat = data.getStringExtra("lat")
            val address = data.getStringExtra("address")
            val mapSnapshot = data.getStringExtra("mapSnapshot")
            val inviteid = data.getStringExtra("inviteid")
            val honur = data.getStringExtra("todo")
            val time = data.getStringExtra("time")
            val scheduleData = SendInviteBean()
            scheduleData.adress = address
            scheduleData.jd = lng
            scheduleData.wd = lat
            scheduleData.mapimg = mapSnapshot
            scheduleData.time = time
            scheduleData.todo = honur
            scheduleData.inviteId = inviteid
            //占位一条邀请消息
            try {
                val data = MessageContentData()
                data.time = System.currentTimeMillis()
                data.messageType = 6
                data.textContent =
                    "mesendinvete@" + JSON.toJSONString(scheduleData)
                data.isMysend = true
                data.isIsread = true //全部置为已读
                data.senderId = app!!.userDetailInfo!!.userId
                data.time = System.currentTimeMillis()
                data.fromid = chatCid
                data.owenid = app!!.userDetailInfo!!.userId
                data.localmsgId =
                    System.currentTimeMillis().toString() + "l" //使用毫秒时间戳表示
                messageContentDatas.add(data)
                adaptermsg.notifyDataSetChanged()
                scorllToBottom()
                if (!havesendmsg) {
                    havesendmsg = true
                    mViewModel.doSetFirstChat(chatUid!!)
                }
                app!!.xinleImUitls!!.messageContentDatabase.messageConentDao.insert(data)
            } catch (e: Exception) {
                e.printStackTrace()
                Out.out("新增数据有错：" + e.message)
            }

            //更新会话
            try {
                val mdao2 = app!!.xinleImUitls!!.conversationDatabase.conversationDao
                val chatMgrent =
                    mdao2
                        .getConverstaionByFromId(
                            chatCid,
                            App.getInstance().userDetailInfo!!.userId
                        )
                if (chatMgrent.size > 0) { //已经存在了
                    val tmep = chatMgrent[0]
                    tmep!!.content = "[邀请]"
                    tmep.type = 6
                    tmep.time = System.currentTimeMillis()
                    mdao2.update(tmep)
                } else {
                    // A new conversation starts with zero unread. Its hdType carries the attract
                    // info when the intent had it and falls back to "-1001@" otherwise.
                    val m = ConversationData()
                    m.content = "[邀请]"
                    m.type = 6
                    m.time = System.currentTimeMillis()
                    m.senderId = chatCid
                    m.unreadCount = 0
                    m.owenid = App.getInstance().userDetailInfo!!.userId
                    try {
                        m.hdType = "-1001@" + JSON.toJSONString(atttrInfo)
                    } catch (e: Exception) {
                        m.hdType = "-1001@"
                    }
                    mdao2.insert(m)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Out.out("新增数据有错：" + e.message)
            }
        }
        // CHOOSE_REQUEST and REQUEST_CAMERA are the picture-selector requests. Videos are detected
        // by a .mp4 or .MP4 extension only.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            val paths = PictureSelector.obtainMultipleResult(data)
            val exts = mViewModel!!.getExtUserInfo()
            val msgContentDatas = ArrayList<MessageContentData>()
            //选中过图片时才上传图片
            var uploadImgs = false
            for (tem in paths) {
                if (tem!!.path.endsWith(".mp4") || tem!!.path.endsWith(".MP4")) {
                    val media = MediaMetadataRetriever()
                    try { //获取第一帧图片的bitmap对象
                        media.setDataSource(tem!!.path)
                        // Takes a frame as the cover and reads the duration in milliseconds, which
                        // becomes whole seconds. Example: 12345 ms gives 12, because integer
                        // division drops the remainder.
                        val bitmap = media.getFrameAtTime()
                        //获取到视频的总毫秒数
                        var videodur =
                            media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toInt()
                        //换到秒
                        videodur = videodur / 1000
                        Out.out("视频内容==$videodur")
                        // Saves the cover bitmap to a file and shows a loading dialog. Once OSS
                        // reports ready, the cover is uploaded under "img/", and
                        // ChatAcivityVideoCoverCallback receives the item, bitmap, duration and
                        // exts.
                        val f = SimpleUtils.save2Album2(mContext, bitmap)
                        Out.out("f--f--" + f.path)
                        showLoading("视频处理中..")
                        // Copied into vals so the nested listener captures fixed values rather
                        // than the var.
                        val dur = videodur
                        val bb = bitmap
                        OssUtils.getInstance().init(0, object : OnOssInitSucessListener() {
                            override fun initSucess() {
                                super.initSucess()
                                OssUtils.getInstance().uploadByPath("img/", f.path, ChatAcivityVideoCoverCallback(this@ChatAcivity, tem, bb, dur, exts))
                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Released in finally so the retriever is freed even when reading the file
                        // fails.
                        media.release()
                    }
                } else {
                    try {
                        // Each image is sent with its compressed path, width, height, 0 and a
                        // trailing 3. The success callback adds the row to the screen list and to
                        // msgContentDatas, which the upload step walks by index.
                        App.getInstance().xinleImUitls!!.sendYufaImgOrVedio(
                            chatCid,
                            "",
                            tem!!.compressPath,
                            tem!!.width,
                            tem!!.height,
                            0,
                            exts,
                            object : OnSendMessageSucessLister() {
                                override fun onSendSucess(messageContentData: MessageContentData?) {
                                    super.onSendSucess(messageContentData)
                                    if (messageContentData != null) {
                                        messageContentDatas.add(messageContentData)
                                        msgContentDatas.add(messageContentData)
                                        if (messageContentData!!.messageType == 3) {
                                            imgs!!.add(messageContentData!!.local_url)
                                            adaptermsg.setImgs(imgs!!)
                                        }
                                    }
                                    adaptermsg.notifyDataSetChanged()
                                    scorllToBottom()
                                    if (!havesendmsg) {
                                        havesendmsg = true
                                        mViewModel.doSetFirstChat(chatUid!!)
                                    }
                                }
                            }, 3
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Set after every non-video item, even when the send call threw.
                    uploadImgs = true
                }
            }
            // uploadImgs is true when any picked item is an image, whether or not a video follows.
            if (uploadImgs) {
                // The upload index restarts at 0 before OSS initialization calls doUploadImg.
                currentUpload = 0
                OssUtils.getInstance().init(0, object : OnOssInitSucessListener() {
                    override fun initSucess() {
                        super.initSucess()
                        doUploadImg(msgContentDatas)
                    }
                })
            }
        }
    }

    /**
     * Index into the list passed to doUploadImg. It advances only on success, so a failure stops
     * the chain at that item.
     */
    var currentUpload = 0
    /**
     * Uploads items one at a time. Each success stores the CDN url in the item, sends the image
     * info keyed by the item's localmsgId, then recurses for the next item.
     */
    private fun doUploadImg(msdata: ArrayList<MessageContentData>) {
        try {
            OssUtils.getInstance().uploadByPath(
                "img/",
                msdata[currentUpload].local_url,
                object : OssUtils.IOssCallBack {
                    override fun progress(progress: Int) {}
                    override fun success(url: String) {
                        dismissLoading()
                        val bbb = msdata[currentUpload]
                        // localmsgId is passed to sendImageInfo as a Long, so it must hold a
                        // number or toLong throws inside success.
                        val localmsgId = bbb.localmsgId
                        val exts = mViewModel!!.getExtUserInfo()
                        val fileUrl = App.getInstance().baseConfig?.cdnAddress + url
                        msdata[currentUpload].file_url = fileUrl
                        App.getInstance().xinleImUitls!!.sendImageInfo(
                            localmsgId.toLong(),
                            chatCid,
                            fileUrl,
                            msdata[currentUpload].width,
                            msdata[currentUpload].height,
                            exts
                        )
                        // Example with 3 items: after the first success currentUpload is 1, and 1
                        // + 1 <= 3 continues; after the third it is 3, and 4 <= 3 stops.
                        currentUpload++
                        if (currentUpload + 1 <= msdata.size) doUploadImg(msdata)
                    }

                    // A failure dismisses the loading dialog and shows a toast; the remaining
                    // items are not uploaded.
                    override fun failure() {
                        dismissLoading()
                        ToastUtils.showShort("上传失败")
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the bottom action sheet on each call, dismissing any earlier one first. Before the
     * first assignment that dismiss throws on the lateinit field, and the catch ignores it.
     */
    private fun doShowDialog() {
        try {
            dialog.dismiss()
        } catch (e: Exception) {
        }
        val dialogbinding = ChatmoreoperoterdialogBinding.inflate(
            layoutInflater
        )
        dialog = DialogUtils.showBottomDialog(dialogbinding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialogbinding.txGotoinfodetail.setOnClickListener { v: View? ->
            startActivity(
                Intent(mContext, PersonHomePageActivity::class.java).putExtra("type", 1)
                    .putExtra("uid", chatUid)
            )
        }
        dialogbinding.txJiechuguanxi.visibility = View.VISIBLE
        // Relationship removal and blocking each ask for confirmation in a second dialog; only
        // that dialog's right button calls the view model.
        dialogbinding.txJiechuguanxi.setOnClickListener { v: View? ->
            dialog.dismiss()
            val dialog_con = CommonImgHeadDialog(
                mContext,
                "解除关系将失去所有好感",
                "再想想",
                "确认",
                R.drawable.ic_d_jcdl
            )
            dialog_con.show()
            dialog_con.tx_right.setOnClickListener { vv: View? ->
                dialog_con.dismiss()
                dialog.dismiss()
                mViewModel.doJiechuGuanxi(chatUid!!)
            }
        }
        dialogbinding.txAddblacklist.setOnClickListener { v: View? ->
            dialog.dismiss()
            val dialog_con = CommonImgHeadDialog(
                mContext,
                "确定将对方拉黑吗？",
                "取消",
                "确认",
                0
            )
            dialog_con.show()
            dialog_con.tx_right.setOnClickListener { vv: View? ->
                mViewModel.doAddBlackList(chatUid!!)
                dialog_con.dismiss()
                dialog.dismiss()
            }
        }
        // Opens the feedback screen with the peer's userId and account from otherDeatilInfoData,
        // which must have loaded by then.
        dialogbinding.txJubao.setOnClickListener { v: View? ->
            dialog.dismiss()
            startActivity(
                Intent(mContext, FeedBackActivity::class.java).putExtra("type", 1)
                    .putExtra("jubaouid", otherDeatilInfoData!!.userId)
                    .putExtra("jubaoid", otherDeatilInfoData!!.account)
                    .putExtra("jubaoname", chatUname)
            )
        }
        // After confirmation, asks the view model to delete the stored messages for chatCid and
        // empties the on-screen list at once.
        dialogbinding.txClearmessagecontents.setOnClickListener { v: View? ->
            val cus = CommonImgHeadDialog(mContext, "确定清除聊天记录吗？", "取消", "确认", 0)
            cus.show()
            cus.tx_right.setOnClickListener { vv: View? ->
                mViewModel.doDelete(chatCid)
                messageContentDatas.clear()
                adaptermsg.notifyDataSetChanged()
                cus.dismiss()
                dialog.dismiss()
            }
        }
    }
}
