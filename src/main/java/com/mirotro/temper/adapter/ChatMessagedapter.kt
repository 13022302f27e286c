/*
 * Binds each chat message to a recycled row of a list. System notices are written into fixed text
 * and banner views, and ordinary messages are rendered by adding a ChatMessagecontView to the
 * ll_cc container. convert first hides every optional view and empties the container. It then
 * decides whether to show a timestamp by comparing with the previous item, reads the JSON ext
 * field into SendMsgExtBean, and branches on getMessageType(). Voice rows get a click handler that
 * shares one MediaPlayer across the whole adapter through mPlayer, cplayimg and lvp22: play() sets
 * them when a clip starts, and stop() resets the icons and releases the player.
 */
package com.mirotro.temper.adapter

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.bean.SendMsgExtBean
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.TimeUtil
import com.mirotro.temper.view.ChatMessagecontView

import java.io.IOException

import sdk.xinleim.roomdata.MessageContentData

/**
 * data is the list the base adapter renders, and convert reads it back by position; mContext and
 * imgs are kept in mc and imgs2 and handed to every ChatMessagecontView this adapter creates.
 */
class ChatMessagedapter(data: MutableList<MessageContentData>, mContext: Context, imgs: ArrayList<String>) :
    BaseQuickAdapter<MessageContentData, BaseViewHolder>(
        R.layout.chatmessage_item,
        data
    ), DraggableModule {
    /**
     * Shared by all rows: the player of the clip most recently started by play(), replaced on each
     * play() and released by stop().
     */
    var mPlayer: MediaPlayer? = null
    /**
     * Voice icon of the row whose clip is playing; it is set in the prepared callback and cleared
     * by stop(), so it stays null until a clip has actually started.
     */
    var cplayimg: ImageView? = null
    /**
     * Lottie animation shown in place of cplayimg while that clip plays; stop() hides it again.
     */
    var lvp22: LottieAnimationView? = null

    val mc: Context
    /**
     * Passed unchanged to each content view created in convert; setImgs swaps it for rows bound
     * later.
     */
    var imgs2: ArrayList<String>

    init {
        mc = mContext
        imgs2 = imgs
    }

    override fun convert(holder: BaseViewHolder, item: MessageContentData) {

        var tx_wxts00 = holder.getView<TextView>(R.id.tx_wxts00)
        tx_wxts00.visibility = View.GONE
        var txtime = holder.getView<TextView>(R.id.tx_time)
        var tx_chehuimsg = holder.getView<TextView>(R.id.tx_chehuimsg)
        var ll_cc = holder.getView<LinearLayout>(R.id.ll_cc)
        var tx_wxts = holder.getView<TextView>(R.id.tx_wxts)
        val llzz: LinearLayout = holder.getView(R.id.llzz)
        val rl_haogandianli = holder.getView<RelativeLayout>(R.id.rl_haogandianli)
        val tx_hgdlmsg = holder.getView<TextView>(R.id.tx_hgdlmsg)
        val iv_hgdlflag = holder.getView<ImageView>(R.id.iv_hgdlflag)

        val rl_yaoqingmsg = holder.getView<RelativeLayout>(R.id.rl_yaoqingmsg)
        val iv_flagyq = holder.getView<ImageView>(R.id.iv_flagyq)
        val tx_yqmsg = holder.getView<TextView>(R.id.tx_yqmsg)
        // Rows are recycled, so every optional notice view is hidden here and only the branch that
        // applies shows its own; otherwise a reused row would keep a notice from an earlier
        // message.
        rl_yaoqingmsg.visibility = View.GONE
        rl_haogandianli.visibility = View.GONE
        tx_wxts.visibility = View.GONE
        try {
            // Clears content views added the last time this holder was bound, since the branches
            // below add new ones.
            ll_cc.removeAllViews()
        } catch (e: Exception) {
        }

        // The first row shows its time whenever the time is positive; later rows compare with the
        // previous item in data.
        val index: Int = holder.position
        if (index == 0) {
            if (item.getTime() <= 0) {
                txtime.visibility = View.GONE
            } else {
                txtime.visibility = View.VISIBLE
                txtime.text = TimeUtil.getAgomsgChat(item.getTime())
            }
        } else {
            txtime.visibility = View.GONE
            // Example: a previous item at 1 000 000 and this one at 1 070 000 differ by 70 000,
            // above 60 000, so the time is shown; at 1 050 000 it stays hidden.
            if (item.getTime() - data.get(index - 1).getTime() > 60 * 1000) { //这条消息与上一条消息的间隔大于1分钟的话则显示时间
                txtime.visibility = View.VISIBLE
                txtime.text = TimeUtil.getAgomsgChat(item.getTime())
            }
        }


        try {
            // A parse failure yields null and the !! throws at once; the outer catch swallows
            // that, so this block adds nothing for such messages. This block runs for every
            // message type, before the type branches below.
            val b: SendMsgExtBean = try {
                JSON.parseObject(item.getExt(), SendMsgExtBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }!!

            // Module 3 notices go into tx_wxts; types 1, 3 and 4 each set their own text, and
            // other types leave it hidden.
            if (b.module == "3") {
                if (b.business.type == "3") {
                    tx_wxts.visibility = View.VISIBLE
                    tx_wxts.text = "对方已离开"
                }
                if (b.business.type == "1") {
                    tx_wxts.visibility = View.VISIBLE
                    tx_wxts.text = "开始闪电会话"
                }

                if (b.business.type == "4") {
                    tx_wxts.visibility = View.VISIBLE
                    tx_wxts.text = "对方重置了速聊时间"
                }
            }
            if (b.module == "1") {
                if (b.business.type == "1") {
                    tx_wxts.visibility = View.VISIBLE
                    tx_wxts.text = "匹配成功~"
                }

                // Adds a content view with direction 1 and the avatar from the ext's userInfo,
                // whatever the message type.
                if (b.business.type == "2") {
                    var sendheadimg = b.userInfo.avatar

                    ll_cc.addView(ChatMessagecontView(mc, 1, sendheadimg, item, index, imgs2))
                    Out.out("abc====A ")
                }
            }
        } catch (e: java.lang.Exception) {
        }


        // Type 99 shows its text content as-is in tx_wxts00.
        if (item.getMessageType() == 99) {

            tx_wxts00.visibility = View.VISIBLE
            tx_wxts00.text = item.getTextContent()

        } else if (item.getMessageType() == 6) {
            //邀请同意或者拒绝后，显示邀请已同意之类的
            var textContent = if (!TextUtils.isEmpty(item.getTextContent())) {
                // Empty or null text is replaced by "111", which matches none of the markers
                // checked below, so such a message falls through to the ext-based checks.
                item.getTextContent()
            } else {
                "111"
            }

            // Each text-marker match below returns at once, so the first marker that matches
            // decides the row and later checks never run.
            if (textContent == "tongyiinvite") {
                rl_yaoqingmsg.visibility = View.VISIBLE
                iv_flagyq.setBackgroundResource(R.drawable.ichongxin)
                tx_yqmsg.text = "你同意了邀请"
                return
            }

            // The ext is parsed here and again further down; the module 5, type 5 notice is
            // recognised before the timeout and invitation markers, and a parse failure only skips
            // this check.
            try {
                val ba: SendMsgExtBean = JSON.parseObject(item.getExt(), SendMsgExtBean::class.java)
                if (ba.module == "5" && ba.business.type == "5") {
                    rl_yaoqingmsg.visibility = View.VISIBLE
                    iv_flagyq.setBackgroundResource(R.drawable.ichongxin)
                    // The name comes from App state when the row is bound, not from the message
                    // itself.
                    tx_yqmsg.text = App.instance.currentChatName + "已到达约会地点"
                    return
                }
            } catch (ez: java.lang.Exception) {
            }

            if (textContent == "timeout@") {
                tx_wxts.visibility = View.VISIBLE
                tx_wxts.text = "会话倒计时结束"
                return
            }

            //mesendinvete@发出的邀请，显示已发出邀请
            if (textContent.startsWith("mesendinvete@")) {
                //发出的邀请，需要替换一个自己的头像
                try {
                    var sendheadimg: String? = null

                    // fangxiang is 0 for a message sent by this user and 1 otherwise; it is passed
                    // with the avatar to ChatMessagecontView.
                    var fangxiang = 1
                    if (item.isMysend()) {
                        fangxiang = 0
                        sendheadimg = App.instance.userDetailInfo?.avatar

                    } else {
                        Out.out("难道还走咯这里？AABBCC")
                        // A received message with this marker gets an empty avatar string rather
                        // than one from the ext.
                        sendheadimg = ""
                    }

                    ll_cc.addView(
                        ChatMessagecontView(
                            mc,
                            fangxiang,
                            sendheadimg,
                            item,
                            index,
                            imgs2
                        )
                    )
                } catch (e: Exception) {
                }
                return
            }
            if (textContent.startsWith("fuyuechenggong@")) {
                Out.out("赴约成功显示：" + textContent)
                // Everything but the prefix becomes the amount: "fuyuechenggong@5" shows the
                // invitation banner with 赴约成功 and the second banner with 电力 +5.
                val mobiless = textContent.replace("fuyuechenggong@", "")

                rl_yaoqingmsg.visibility = View.VISIBLE
                iv_flagyq.setBackgroundResource(R.drawable.ichongxin)
                tx_yqmsg.text = "赴约成功"


                rl_haogandianli.visibility = View.VISIBLE
                iv_hgdlflag.setBackgroundResource(R.drawable.huangdianchi)
                tx_hgdlmsg.text = ("电力 +" + mobiless)


                return
            }
            //自己拒绝了邀请
            if (textContent == "jujueinvite") {
                rl_yaoqingmsg.visibility = View.VISIBLE
                iv_flagyq.setBackgroundResource(R.drawable.ichuixin)
                tx_yqmsg.text = "你拒绝了邀请"
                return
            }

            // Reached only when no text marker matched. Module 6 shows the 好感 banner and does not
            // return, so modules 3 and 5 are still checked for the same ext.
            try {

                val b: SendMsgExtBean =
                    JSON.parseObject(item.getExt(), SendMsgExtBean::class.java)

                if (b.module == "6") {

                    rl_haogandianli.visibility = View.VISIBLE
                    iv_hgdlflag.setBackgroundResource(R.drawable.ichongxin)
                    // The number is used only to pick the sign, and the original text is
                    // displayed: "-3" shows "好感 -3" and "3" shows "好感 +3". Text that is not a
                    // number throws, and the module 3 and 5 checks are then skipped.
                    val mobiless: Double =
                        java.lang.Double.parseDouble(b.business.data.floatValue)
                    if (mobiless < 0) {
                        tx_hgdlmsg.text =
                            ("好感 " + b.business.data.floatValue)
                    } else {
                        tx_hgdlmsg.text =
                            ("好感 +" + b.business.data.floatValue)
                    }


                }

                if (b.module == "3") {
                    if (b.business.type == "3") {
                        tx_wxts.visibility = View.VISIBLE
                        tx_wxts.text = "对方已离开"
                    }

                }
                // Module 5 types 2 and 3 show an accepted or declined banner and return; any other
                // type adds a content view, using the ext avatar for received messages.
                if (b.module == "5") {
                    if (b.business.type == "2") {//对方同意了
                        rl_yaoqingmsg.visibility = View.VISIBLE
                        iv_flagyq.setBackgroundResource(R.drawable.ichongxin)
                        tx_yqmsg.text = "对方同意了邀请"
                        return
                    }
                    //对方拒绝了
                    if (b.business.type == "3") {
                        rl_yaoqingmsg.visibility = View.VISIBLE
                        iv_flagyq.setBackgroundResource(R.drawable.ichuixin)
                        tx_yqmsg.text = "对方拒绝了邀请"
                        return
                    }

                    var fangxiang = 1
                    var sendheadimg: String?
                    if (item.isMysend()) {
                        fangxiang = 0
                        sendheadimg = App.instance.userDetailInfo?.avatar

                    } else {
                        sendheadimg = b.userInfo.avatar
                    }
                    ll_cc.addView(
                        ChatMessagecontView(
                            mc,
                            fangxiang,
                            sendheadimg,
                            item,
                            index,
                            imgs2
                        )
                    )
                }
            } catch (e: Exception) {
            }
        } else if (item.getMessageType() == 0 || item.getMessageType() == 4) {
            // 判断这条消息是我发给对方的，还是对方发过来的
            val b: SendMsgExtBean? = try {
                // A parse failure gives null here, so a received message gets a null avatar
                // instead of being skipped.
                JSON.parseObject(item.getExt(), SendMsgExtBean::class.java)
            } catch (e: Exception) {
                null
            }

            var fangxiang = 1
            var sendheadimg: String?
            if (item.isMysend()) {
                fangxiang = 0
                sendheadimg = App.instance.userDetailInfo?.avatar
            } else {
                sendheadimg = b?.userInfo?.avatar
            }
            // The view is built before it is added so that voice rows can reach its voice parts
            // and attach the click handler.
            val chatView: ChatMessagecontView = ChatMessagecontView(
                mc,
                fangxiang,
                sendheadimg,
                item,
                index,
                imgs2
            )
            if (item.getMessageType() == 4) {
                val imIconvoice: ImageView = chatView.getImIconvoice()
                val lvp = chatView.getLvp()

                val rlVoice = chatView.getRlVoice()
                // A click marks the message read, writes it back through the message DAO and hides
                // the unread badge before any playback starts.
                rlVoice.setOnClickListener {
                    item.setIsread(true)
                    App.instance.xinleImUitls!!.messageContentDatabase.messageConentDao
                        .update(item)
                    chatView.getBdHasread().visibility = View.GONE

                    Out.out("点击了声音：AAA")
                    try {

                        // Identity comparison tells whether this row owns the current clip: if
                        // that clip is playing the click stops it, otherwise the clip is started
                        // again.
                        if (imIconvoice === cplayimg) {
                            Out.out("声音BBB")
                            if (mPlayer!!.isPlaying) {
                                stop()
                                Out.out("声音CCC")
                            } else {
                                Out.out("声音DDD==")
                                // The local file is preferred; the remote file URL is used only
                                // when local_url is empty.
                                if (TextUtils.isEmpty(item.getLocal_url())) {
                                    Out.out("声音DDD==item.getFile_url()==" + item.getFile_url())
                                    play(item.getFile_url(), imIconvoice, lvp)
                                } else {
                                    Out.out("声音EE =getLocal_url=" + item.getLocal_url())
                                    play(item.getLocal_url(), imIconvoice, lvp)
                                }

                            }
                        } else {
                            // Another row's clip, or none, is stopped first, which restores that
                            // row's icon and releases the player before play() creates a new one.
                            stop()


                            if (TextUtils.isEmpty(item.getLocal_url())) {
                                play(item.getFile_url(), imIconvoice, lvp)
                                Out.out("声音FFF==item.getFile_url()==" + item.getFile_url())
                            } else {
                                play(item.getLocal_url(), imIconvoice, lvp)
                                Out.out("声音GGG =getLocal_url=" + item.getLocal_url())
                            }
                        }
                    } catch (e: Exception) {
                        // Failures while starting are only logged, including non-IO exceptions
                        // that play() does not catch.
                        e.printStackTrace()
                        Out.out("声音报错")
                    }
                }
            }
            ll_cc.addView(chatView)
        } else if (item.getMessageType() == 2 || item.getMessageType() == 3 || item.getMessageType() == 5) {

            // Types 2, 3 and 5 get only the direction and avatar; unlike type 4, no click handler
            // is attached.
            val b: SendMsgExtBean? = try {
                JSON.parseObject(item.getExt(), SendMsgExtBean::class.java)
            } catch (e: Exception) {
                null
            }

            var fangxiang = 1
            var sendheadimg: String?
            if (item.isMysend()) {
                fangxiang = 0
                sendheadimg = App.instance.userDetailInfo?.avatar
            } else {
                sendheadimg = b?.userInfo?.avatar
            }

            ll_cc.addView(ChatMessagecontView(mc, fangxiang, sendheadimg, item, index, imgs2))
        }

    }

    /**
     * A new MediaPlayer is created for every clip. Preparation runs in the background, and
     * start() is called once the source is ready.
     */
    private fun play(voicePath: String, vv: ImageView, vvlptring: LottieAnimationView) {

        try {
            try {
                // A fresh player is made for each clip; releasing the previous one is left to
                // stop().
                mPlayer = MediaPlayer()
            } catch (ee: Exception) {
                ee.printStackTrace()
            }
            mPlayer!!.setDataSource(voicePath) //文件路径
            // State is recorded only once the source is prepared, so cplayimg stays unset while
            // preparation is pending, and the icon swap happens as playback starts.
            mPlayer!!.setOnPreparedListener {
                it.start()//播放
                cplayimg = vv
                lvp22 = vvlptring
                vv.visibility = View.INVISIBLE
                vvlptring.visibility = View.VISIBLE
            }
            // A preparation or playback error is handled like the end of the clip.
            mPlayer!!.setOnErrorListener { _, _, _ ->
                stop()
                true
            }
            // At the end of the clip, stop() restores the icon and releases the player.
            mPlayer!!.setOnCompletionListener {

                Out.out("播放完成！！！")
                stop()

            }
            // Asynchronous, so preparing a remote file URL does not block the click handler; the
            // callbacks above run once preparation succeeds or fails.
            mPlayer!!.prepareAsync()//播放准备
        } catch (e: IOException) {
            // Only IOException is caught here, and the partly set up player is released; other
            // exceptions reach the caller's catch.
            e.printStackTrace()
            mPlayer?.release()
            Out.out("播放失败XX")
        }
    }

    /**
     * The try blocks are separate, so a missing icon or a player that cannot stop does not prevent
     * the player from being released. Setting cplayimg to null sends the next click on the same
     * row down the start path.
     */
    private fun stop() {
        try {
            cplayimg!!.visibility = View.VISIBLE
            lvp22!!.visibility = View.GONE
            cplayimg = null
        } catch (e: java.lang.Exception) {
        }

        try {
            mPlayer!!.stop()
        } catch (e: java.lang.Exception) {
        }
        try {
            mPlayer!!.release()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Only rows bound after this call receive the new list; nothing here refreshes rows already
     * shown.
     */
    fun setImgs(imgs22: ArrayList<String>) {
        imgs2 = imgs22
    }
}
