/*
 * Shows the signed-in user's flash conversations: local conversation rows whose hdType starts with
 * "1002@", with pinned rows first and each row carrying a ring that counts down to an end time
 * stored in hdType. Visibility changes, onResume and "shuaxinall" bus events all lead to
 * dogetConversion. That method first fetches user info through the view model when no user id is
 * known, and otherwise calls getLoalC directly. getLoalC refills datascc, the list the adapter was
 * built on in initData, and bindConvert draws each row. A row found expired while binding, or
 * whose ring reaches 100, is deleted from both databases and the list is reloaded.
 */
package com.mirotro.temper.fragment.message

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.liji.circleimageview.CircleImageView
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.activity.QuicklyChatAcivity
import com.mirotro.temper.base.BaseFragment
import com.mirotro.temper.bean.OtherDeatilInfoData
import com.mirotro.temper.bean.SendMsgExtBean
import com.mirotro.temper.databinding.FragmentMsgchildBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.TimeUtil
import com.mirotro.temper.view.CircularProgressView
import com.mirotro.temper.view.MyCicleProgressUpdateCallback
import com.mirotro.temper.vm.ChangguiMessageFVm
import sdk.xinleim.data.MyMessageEvent
import sdk.xinleim.imconnect.XinleImUitls
import sdk.xinleim.roomdata.ConversationData

/**
 * 闪电Fragment
 */
class FlashMessageFragment : BaseFragment<ChangguiMessageFVm, FragmentMsgchildBinding>() {
    /**
     * This is the same list instance that initData hands to the adapter, so it is refilled in
     * place with clear and add rather than replaced. It stays null until initData runs.
     */
    var datascc: ArrayList<ConversationData>? = null
    var adapter: BaseQuickAdapter<*, *>? = null
    /**
     * Set in initData from App; the row click handler uses it to mark a chat's messages as read.
     */
    lateinit var xinleImUitls: XinleImUitls
    var myuid: String?=null
    /**
     * Parses the user details JSON that is embedded in each row's hdType.
     */
    var gson = Gson()
    override fun initListener() {

    }

    override fun initValue() {
         // Read once here; bindConvert reads "uid" again from a second store if this value is
         // empty.
         myuid = SPUtils.getInstance().getString("uid")
    }
    /**
     * Reloads on every visibility hint change, whether the fragment is becoming visible or not;
     * onHiddenChanged below does the same on both show and hide.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        doShuaxinData()
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        doShuaxinData()
    }

    /**
     * Resets the two lastId fields, empties the list and reloads. Every failure is swallowed, so a
     * null list before initData just skips the clear.
     */
    fun doShuaxinData() {
        try {
            lastIdHavechat="0"
            lastIdNochat = "0"
            try {
                datascc!!.clear()
            } catch (e: Exception) {
            }
            dogetConversion()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        lastIdHavechat="0"
        try {
            datascc!!.clear()
        } catch (e: Exception) {
        }
        dogetConversion()

    }

    var lastIdNochat = "0"
    var lastIdHavechat = "0"
    /**
     * Loads the list once the current user id is known. With an empty userId it removes old
     * observers on ff before adding one, so repeated refreshes don't stack observers and reload
     * several times per emission. It then asks the view model for user info, and the observer
     * calls getLoalC when ff emits. A null userDetailInfo or any thrown error takes the catch
     * path, which does the same fetch.
     */
    private fun dogetConversion() {
        try {
            val userDetailInfo = App.getInstance().userDetailInfo!!
            if (TextUtils.isEmpty(userDetailInfo.userId)) {
                //先获取数据
                mViewModel.ff.removeObservers(this)
                mViewModel.ff.observe(this) { integer ->
                    getLoalC()
                }
                mViewModel.getUserInfo()
            } else {
                getLoalC()
            }
        } catch (e: Exception) {
            mViewModel.ff.removeObservers(this)
            mViewModel.ff.observe(this) { integer ->
                getLoalC()
            }
            mViewModel.getUserInfo()
        }
    }

    /**
     * Binds one row. Views that only some rows show are hidden first because row views are
     * recycled. Then the pin icon, countdown ring, name, avatar, preview text, time, unread badge
     * and click handler are filled from cvdata. If the flash window has already ended, the method
     * deletes the conversation and returns early.
     */
    fun bindConvert(holder: BaseViewHolder, cvdata: ConversationData) {
        val ciccle = holder.getView<CircularProgressView>(R.id.ccp)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvMsg = holder.getView<TextView>(R.id.tv_msg)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvCount = holder.getView<TextView>(R.id.tx_tvcount)
        val tvBottomDianlizhi = holder.getView<TextView>(R.id.tx_dianlizhi)
        val tvBottomGuanfang = holder.getView<TextView>(R.id.tx_flagguanfang)
        val imgHead = holder.getView<CircleImageView>(R.id.iv_avatar)
        val rlCount = holder.getView<RelativeLayout>(R.id.rl_count)
        val rlDianli = holder.getView<RelativeLayout>(R.id.rl_dianli)
        val rlItem = holder.getView<RelativeLayout>(R.id.rl_item)
        val rl_jiechuxiyin = holder.getView<RelativeLayout>(R.id.rl_jiechuxiyin)
        val rl_tooptop = holder.getView<RelativeLayout>(R.id.rl_dotop)
        val iv_topornottop = holder.getView<android.widget.ImageView>(R.id.iv_topornottop)
        rl_jiechuxiyin.visibility = View.GONE
        tvTime.visibility=View.GONE
        tvTime.visibility = View.GONE
        rlCount.visibility = View.GONE

        //设置置顶没有置顶的颜色状态
        try {
            if (cvdata.istop.equals("1")) {
                iv_topornottop.setBackgroundResource(R.drawable.dountop)
            } else {
                iv_topornottop.setBackgroundResource(R.drawable.dotop)
            }
        } catch (e: Exception) {
            iv_topornottop.setBackgroundResource(R.drawable.dotop)
        }
        // Tapping pin flips istop between "1" and "0"; a null istop, or one whose check throws,
        // becomes "1". The row is written back through the DAO and the whole list is reloaded so
        // getLoalC sorts it into the right group.
        rl_tooptop.setOnClickListener {
            try {
                if (cvdata.istop.equals("1")) {
                    cvdata.istop = "0"
                } else {
                    cvdata.istop = "1"
                }
            } catch (e: Exception) {
                cvdata.istop = "1"
            }
            App.getInstance().xinleImUitls!!.conversationDatabase.getConversationDao()
                .update(cvdata)
            doShuaxinData()
        }
        var detailBean: OtherDeatilInfoData? = null
        //开始时间
        var startTime: Long = 0
        //闪电时间
        var timeout: Long = 0
        // hdType is expected as "1002@<user JSON>@flash@<start>@flash@<end>". Removing "1002@" and
        // splitting yields the JSON, the start and the end, both in seconds since they are scaled
        // by 1000 below. If either number fails to parse, the Gson parse is skipped too, and the
        // end left at zero makes the row count as expired.
        try {
            val hdType = cvdata.hdType
            //先把1002去掉

            // 分割字符串
            val tempStr = hdType.replace("1002@", "")
            val parts =
                tempStr.split("@flash@")

            // 获取各个部分
            var name = parts[0]
            try {
                startTime = parts[1].toLong()

                timeout = parts[2].toLong()
                detailBean =
                    gson.fromJson(name, OtherDeatilInfoData::class.java)


            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }

        //总共时间毫秒数
        val liningshijian = (timeout - startTime) * 1000
        //现在的时间
        val nowtime =
            System.currentTimeMillis() - App.getInstance().timecha
        //剩余时间毫秒数
        val needtime = timeout * 1000 - nowtime
        //判断是否已经到期
        if (needtime < 0) {
            // Expired: removes the conversation row and every message returned for its senderId.
            // The reload is posted to the RecyclerView so datascc isn't cleared while the adapter
            // is still binding this row. The early return leaves the ring and texts unset.
            try {
                App.getInstance().xinleImUitls!!.conversationDatabase.getConversationDao()
                    .delete((cvdata))
                App.getInstance()
                    .xinleImUitls!!.messageContentDatabase.getMessageConentDao()
                    .delete(
                        App.getInstance()
                            .xinleImUitls!!.getMessageByChatUserId(cvdata.senderId)
                    )

                mBinding!!.rcvMsg.post {
                    try {
                        datascc!!.clear()
                        getLoalC()
                    } catch (e: Exception) {
                    }
                }
                Out.out("删除了一条消息GGG")
            } catch (e: Exception) {
            }
            return
        }
        // Remaining time over total window, turned into a percentage; the current time is the
        // device clock minus App's timecha. Example: start 1000 and end 1600 give a 600,000 ms
        // window. At a corrected now of 1,300,000 ms, 300,000 ms remain, and if division2long
        // returns "0.5" the ring starts at 100 - 50 = 50.
        val percent: String = Out.division2long(needtime, liningshijian)
        val percentfloat =
            (percent.toFloat()).toFloat() * 100
        ciccle.visibility = View.VISIBLE
        ciccle.setProgress(100 - percentfloat.toInt())
        // This second call gets the target 100 and the remaining milliseconds. When the callback
        // reports 100 or more, it runs the same deletion as the expired case, but reloads the list
        // at once instead of posting.
        ciccle.setProgress(100, needtime, object : MyCicleProgressUpdateCallback() {
            override fun onProgress(progress: Float) {
                super.onProgress(progress)

                if (progress >= 100.0f) {
                    try {
                        App.getInstance().xinleImUitls!!.conversationDatabase.getConversationDao()
                            .delete(cvdata)
                        App.getInstance()
                            .xinleImUitls!!.messageContentDatabase.getMessageConentDao()
                            .delete(
                                App.getInstance()
                                    .xinleImUitls!!.getMessageByChatUserId(cvdata.senderId)
                            )

                        datascc!!.clear()
                        getLoalC()
                        Out.out("删除了一条消息HHHBBB")
                    } catch (e: Exception) {
                    }
                }
            }
        })


        // Name, attractiveness and avatar come from the user JSON in hdType. If that JSON did not
        // parse, detailBean is null, the first !! throws and the rest of this block is skipped.
        try {
            //名字
            tvName.text = detailBean!!.nickname
            tvBottomGuanfang.visibility = View.GONE
            //电力值
            tvBottomDianlizhi.text = detailBean!!.attractiveness

            //头像
            Glide.with(activity!!)
                .load(detailBean!!.avatar)
                .placeholder(R.drawable.loading)
                .into(
                    imgHead
                )
            // If myuid was empty after initValue, this reads "uid" again from the picture
            // library's SPUtils.
            if (TextUtils.isEmpty(myuid)) {
                myuid = com.luck.picture.lib.tools.SPUtils.getInstance().getString("uid")
            }
        } catch (e: Exception) {
        }

        // The preview text depends on the message type: 2 to 5 show fixed placeholders for
        // location, image, voice and video. Type 6 reads module and business type from ext: module
        // "5" covers an invitation sent, accepted or declined, and module "6" shows an affection
        // change of plus or minus floatValue. Any other module, or a failure while reading those
        // fields, falls back to the raw content. If parsing ext throws, the rest of this block is
        // skipped, including the time and unread badge.
        try {
            //显示最近会话
            tvMsg.visibility = View.VISIBLE
            val type = cvdata.type
            val ext = cvdata.ext
            val sendMsgExt: SendMsgExtBean = JSON.parseObject(ext, SendMsgExtBean::class.java)
            Out.out("typte3333ext==" + cvdata.ext)
            try {
                Out.out("typte2233==" + type + "==" + sendMsgExt.business.type)
            } catch (e: Exception) {
            }
            if (type == 2) {
                tvMsg.text = "[位置]"
            } else if (type == 3) {
                tvMsg.text = "[图片]"
            } else if (type == 4) {
                tvMsg.text = "[语音]"
            } else if (type == 5) {
                tvMsg.text = "[视频]"
            } else if (type == 6) {
                try {
                    val subType = sendMsgExt.business.type
                    if (sendMsgExt.module.equals("5")) {
                        if (subType.equals("1")) {
                            tvMsg.text = "[邀请]"
                        } else if (subType.equals("2")) {
                            tvMsg.text = "对方同意了你的邀请"
                        } else if (subType.equals("3")) {
                            tvMsg.text = "对方拒绝了你的邀请"
                        }
                    } else if (sendMsgExt.module.equals("6")) {
                        if (subType.equals("1")) {
                            val floatValue = sendMsgExt.business.data.floatValue
                            tvMsg.text = "好感度 +$floatValue"
                        } else if (subType.equals("2")) {
                            val floatValue = sendMsgExt.business.data.floatValue
                            tvMsg.text = "好感度 -$floatValue"
                        }
                    } else {
                        tvMsg.text = cvdata.content
                    }
                } catch (e: Exception) {
                    tvMsg.text = cvdata.content
                }
            } else {
                tvMsg.text = cvdata.content
            }

            tvTime.visibility = View.VISIBLE
            tvTime.text = TimeUtil.getAgo(cvdata.time)
            //是否有未读消息
            if (cvdata.unreadCount > 0) {
                rlCount.visibility = View.VISIBLE
                tvCount.text = cvdata.unreadCount.toString()
            }
        } catch (e: Exception) {
        }

        // Taps are ignored on rows whose user JSON did not parse. Otherwise the handler marks the
        // chat read by chatCid and opens QuicklyChatAcivity with the chat ids, nickname, and the
        // start and end seconds from hdType.
        rlItem.setOnClickListener {
            if (detailBean == null) return@setOnClickListener
            xinleImUitls.setHaveReadMessage(detailBean!!.chatCid)
            val intent =
                Intent(activity, QuicklyChatAcivity::class.java)
            intent.putExtra("chatCid", detailBean!!.chatCid)
            intent.putExtra("chatUid", detailBean!!.userId)
            intent.putExtra("chatUname", detailBean!!.nickname)
            intent.putExtra("starttime", startTime)
            intent.putExtra("endtime", timeout)
            startActivity(intent)
        }
    }

    /**
     * Creates datascc and the adapter; getLoalC and bindConvert use both through !!.
     */
    override fun initData() {
        datascc = ArrayList<ConversationData>()
        xinleImUitls = App.getInstance().xinleImUitls!!
        mBinding!!.rcvMsg.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        adapter = object : BaseQuickAdapter<ConversationData, BaseViewHolder>(
            R.layout.item_messagehome,
            datascc
        ) {
            override fun convert(holder: BaseViewHolder, item: ConversationData) {
                bindConvert(
                    holder,
                    item
                )
            }
        }
        mBinding!!.rcvMsg.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showStatusBar(): Boolean {
        return false
    }

    /**
     * Rebuilds datascc from the local conversation table for the current user id. It keeps only
     * rows whose hdType starts with "1002@" and drops rows whose show is "false"; if reading show
     * throws, the row is kept. It then switches between the empty view and the list, and reorders
     * pinned rows first before notifying the adapter.
     */
    private fun getLoalC() {
        datascc!!.clear()
        val conversationDao = App.getInstance().xinleImUitls!!.conversationDatabase.getConversationDao()
        //查询本地
        val localList: MutableList<ConversationData> =
            conversationDao.getConversation(App.getInstance().userDetailInfo!!.userId)
        for (cvdata in localList) {
            try {
                val hdType = cvdata.hdType
                if (hdType.startsWith("1002@")) {
                    try {
                        if (cvdata.show.equals("false")) {
                            continue
                        }
                        Out.out("添加进去咯正常==" + JSON.toJSONString(cvdata))
                        datascc!!.add(cvdata)
                    } catch (e: Exception) {
                        datascc!!.add(cvdata)
                        Out.out("添加进去咯神奇==" + JSON.toJSONString(cvdata))
                    }
                }
            } catch (e: Exception) {
            }
        }
        Out.out("datasccc==" + datascc!!.size)
        if (datascc!!.size>0){
            mBinding!!.rlNodatamsg.visibility=View.GONE
            mBinding!!.rcvMsg.visibility=View.VISIBLE
        }else{
            mBinding!!.rlNodatamsg.visibility=View.VISIBLE
            mBinding!!.rcvMsg.visibility=View.GONE
        }

        // 将元素分成两个列表
        val havetop: MutableList<ConversationData> =
            ArrayList()
        val doStranger: MutableList<ConversationData> =
            ArrayList()
        // The split keeps the DAO order within each group: rows A, B (pinned), C, D (pinned)
        // become B, D, A, C. Rows whose istop check throws go to the unpinned group.
        for (cvdata in datascc!!) {
            try {
                if (cvdata.istop.equals("1")) {
                    havetop.add(cvdata)
                } else {
                    doStranger.add(cvdata)
                }
            } catch (e: Exception) {
                doStranger.add(cvdata)
            }
        }

        // 置顶的排在前面
        datascc!!.clear()
        datascc!!.addAll(havetop)
        datascc!!.addAll(doStranger)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Only event names starting with "shuaxinall" trigger a reload; every other event is handled
     * by the base class alone.
     */
    override fun myEventBusMessage(myMessageEvent: MyMessageEvent) {
        super.myEventBusMessage(myMessageEvent)
        val name = myMessageEvent.name
        if (name.startsWith("shuaxinall")) {
            try {
                datascc!!.clear()
            } catch (e: Exception) {
            }
            dogetConversion()
        }
    }

    /**
     * Sums unreadCount over the currently loaded flash rows only. It counts nothing until getLoalC
     * has filled the list, and it ignores rows that getLoalC filtered out.
     */
    val unreadMsg: Int
        get() {
            var count = 0
            Out.out("闪电sccc==" + datascc!!.size)
            for (e in datascc!!) {
                try {
                    Out.out("e:" + e.unreadCount)
                    count += e.unreadCount
                } catch (e: Exception) {
                    Out.out("闪电报错：" + e.message)
                }
            }
            return count
        }
}
