/*
 * Lists local IM conversations whose hdType starts with -1001@, pinned ones first, and shows the
 * systemtemper sender as a fixed notice row. Each other row needs the other user's profile. That
 * profile comes from JSON stored after the hdType prefix, or else from the infos map, which is
 * filled by paging through two server lists. getLoalC rebuilds the list and requests the server
 * lists when a row still lacks a profile. The asked set blocks repeat requests until doShuaxinData
 * clears it.
 */
package com.mirotro.temper.fragment.message

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.liji.circleimageview.CircleImageView
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.activity.ChatAcivity
import com.mirotro.temper.activity.SystemListActivity
import com.mirotro.temper.base.BaseFragment
import com.mirotro.temper.bean.AttracteachoterData
import com.mirotro.temper.bean.AttracteachoterInfo
import com.mirotro.temper.bean.SendMsgExtBean
import com.mirotro.temper.databinding.FragmentMsgchildBinding
import com.mirotro.temper.net.Constant
import com.mirotro.temper.utils.TimeUtil
import com.mirotro.temper.vm.ChangguiMessageFVm
import sdk.xinleim.data.MyMessageEvent
import sdk.xinleim.roomdata.ConversationData

/**
 * 常规聊天：互相吸引的人的会话和系统通知
 */
class ChangguiMessageFragment : BaseFragment<ChangguiMessageFVm, FragmentMsgchildBinding>() {
    /**
     * Backing list handed to the adapter. getLoalC refills this same instance and then notifies,
     * so the list must not be replaced.
     */
    var datascc = ArrayList<ConversationData>()
    lateinit var adapter: BaseQuickAdapter<ConversationData, BaseViewHolder>
    var gson = Gson()

    // 互相吸引的人（服务器），按 chatCid；asked 记下已经查过的会话
    private val infos = HashMap<String, AttracteachoterInfo>()
    /**
     * Holds senderId values, the same keys info uses to look up the infos map.
     */
    private val asked = HashSet<String>()

    override fun showStatusBar(): Boolean = false

    override fun initData() {
        mBinding!!.rcvMsg.layoutManager = LinearLayoutManager(activity)
        // adapter is lateinit and set only here, and getLoalC uses it, so getLoalC cannot complete
        // before initData has run.
        adapter = object : BaseQuickAdapter<ConversationData, BaseViewHolder>(R.layout.item_messagehome, datascc) {
            override fun convert(holder: BaseViewHolder, item: ConversationData) {
                bindConvert(holder, item)
            }
        }
        mBinding!!.rcvMsg.adapter = adapter
        // chatStatus "1" pages the attracthavechat list and "0" pages the attractnochat list,
        // matching the second argument of getAttractEachOther.
        mViewModel.attracthavechat.observe(this) { addInfos(it, "1") }
        mViewModel.attractnochat.observe(this) { addInfos(it, "0") }
    }

    private fun addInfos(data: AttracteachoterData, chatStatus: String) {
        data.list.forEach { infos[it.chatCid] = it }
        // A page of 20 or more entries asks for the next page from lastId with the same status.
        // For example, 20 entries fetch again, while 7 entries end paging and redraw the list.
        if (data.list.size >= 20) {
            mViewModel.getAttractEachOther(data.lastId, chatStatus)
        } else {
            getLoalC()
        }
    }

    override fun onResume() {
        super.onResume()
        doShuaxinData()
    }

    fun doShuaxinData() {
        if (mBinding == null) return
        // Clearing asked lets rows that still have no profile trigger one more server lookup.
        asked.clear()
        getLoalC()
    }

    /**
     * Falls back to Constant.USERID when no user detail is loaded.
     */
    private fun myUid(): String? = App.getInstance().userDetailInfo?.userId ?: Constant.USERID

    private fun getLoalC() {
        val im = App.getInstance().xinleImUitls ?: return
        val list = im.conversationDatabase.getConversationDao().getConversation(myUid())
            .filter { it.hdType?.startsWith("-1001@") == true && it.show != "false" }
        // 置顶的排在前面
        datascc.clear()
        // Two passes keep the DAO order within the pinned and unpinned groups. For example,
        // A(istop 0), B(1), C(0) shows as B, A, C.
        datascc.addAll(list.filter { it.istop == "1" })
        datascc.addAll(list.filter { it.istop != "1" })
        adapter.notifyDataSetChanged()
        mBinding!!.rlNodatamsg.visibility = if (datascc.isEmpty()) View.VISIBLE else View.GONE
        mBinding!!.rcvMsg.visibility = if (datascc.isEmpty()) View.GONE else View.VISIBLE
        // 没有对方信息的会话，向服务器查一次互相吸引列表
        val missing = datascc.filter { !isSystem(it) && info(it) == null && !asked.contains(it.senderId) }
        if (missing.isNotEmpty()) {
            // Senders are marked before the requests go out. The getLoalC run after each list's
            // last page then does not request again for rows that still lack a profile.
            missing.forEach { asked.add(it.senderId) }
            // Both lists restart from lastId "0", and each keeps paging until a page of fewer than
            // 20 arrives.
            mViewModel.getAttractEachOther("0", "1")
            mViewModel.getAttractEachOther("0", "0")
        }
    }

    /**
     * Rows from this sender get the fixed system layout and never need a profile.
     */
    private fun isSystem(cv: ConversationData) = cv.senderId == "systemtemper"

    /** 对方信息：进入聊天时写入会话的，否则服务器列表里的 */
    private fun info(cv: ConversationData): AttracteachoterInfo? {
        // Rows reach here only after the -1001@ filter, so hdType is non-null. The text after the
        // prefix is parsed as AttracteachoterInfo JSON.
        val json = cv.hdType.removePrefix("-1001@")
        if (json.isNotEmpty()) {
            try {
                return gson.fromJson(json, AttracteachoterInfo::class.java)
            } catch (e: Exception) {
            }
        }
        // An empty or unparsable suffix falls back to the server data. The map is keyed by chatCid
        // but looked up by senderId, which the chat intent below also sends as chatCid.
        return infos[cv.senderId]
    }

    fun bindConvert(holder: BaseViewHolder, cvdata: ConversationData) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvCount = holder.getView<TextView>(R.id.tx_tvcount)
        val imgHead = holder.getView<CircleImageView>(R.id.iv_avatar)
        // Rows are recycled, so each view that one branch changes is set again in the other. For
        // example, the official flag shown for the system row is hidden for normal rows.
        holder.getView<View>(R.id.ccp).visibility = View.GONE
        holder.getView<TextView>(R.id.tv_msg).text = preview(cvdata)
        holder.getView<TextView>(R.id.tv_time).text = TimeUtil.getAgo(cvdata.time)
        // A time of zero or less hides the time label.
        holder.getView<TextView>(R.id.tv_time).visibility = if (cvdata.time > 0) View.VISIBLE else View.GONE
        holder.getView<RelativeLayout>(R.id.rl_count).visibility = if (cvdata.unreadCount > 0) View.VISIBLE else View.GONE
        tvCount.text = cvdata.unreadCount.toString()
        holder.getView<ImageView>(R.id.iv_topornottop)
            .setBackgroundResource(if (cvdata.istop == "1") R.drawable.dountop else R.drawable.dotop)
        holder.getView<RelativeLayout>(R.id.rl_dotop).setOnClickListener {
            // Toggles pinning, stores the change, and rebuilds the list so the row moves to its
            // new group.
            cvdata.istop = if (cvdata.istop == "1") "0" else "1"
            App.getInstance().xinleImUitls!!.conversationDatabase.getConversationDao().update(cvdata)
            getLoalC()
        }
        val rlJiechu = holder.getView<RelativeLayout>(R.id.rl_jiechuxiyin)
        val rlItem = holder.getView<RelativeLayout>(R.id.rl_item)
        if (isSystem(cvdata)) {
            tvName.text = "系统通知"
            holder.getView<View>(R.id.tx_flagguanfang).visibility = View.VISIBLE
            holder.getView<View>(R.id.rl_dianli).visibility = View.GONE
            rlJiechu.visibility = View.GONE
            imgHead.setImageResource(R.drawable.shareapp)
            rlItem.setOnClickListener { startActivity(Intent(activity, SystemListActivity::class.java)) }
            // The system row stops here, so none of the profile bindings below apply to it.
            return
        }
        val info = info(cvdata)
        holder.getView<View>(R.id.tx_flagguanfang).visibility = View.GONE
        holder.getView<View>(R.id.rl_dianli).visibility = if (info == null) View.GONE else View.VISIBLE
        rlJiechu.visibility = if (info == null) View.GONE else View.VISIBLE
        tvName.text = info?.nickname ?: ""
        holder.getView<TextView>(R.id.tx_dianlizhi).text = info?.attractiveness ?: ""
        Glide.with(this).load(info?.avatar).placeholder(R.drawable.loading).into(imgHead)
        // 解除吸引
        rlJiechu.setOnClickListener { mViewModel.doJiechuGuanxi(info!!.userId, cvdata.senderId) }
        rlItem.setOnClickListener {
            // 对方信息还没查到时不能进入聊天
            if (info == null) return@setOnClickListener
            // The conversation is marked read before the chat opens.
            App.getInstance().xinleImUitls!!.setHaveReadMessage(cvdata.senderId)
            startActivity(
                Intent(activity, ChatAcivity::class.java)
                    .putExtra("chatCid", cvdata.senderId)
                    .putExtra("chatUid", info.userId)
                    .putExtra("chatUname", info.nickname)
                    .putExtra("mdata", info)
            )
        }
    }

    /** 最近一条消息的显示文字 */
    private fun preview(cv: ConversationData): String? {
        // Types 2 to 5 show a fixed label. Type 6 parses ext and labels only the module and
        // sub-type pairs listed. Everything else, including a parse failure, shows the stored
        // content.
        when (cv.type) {
            2 -> return "[位置]"
            3 -> return "[图片]"
            4 -> return "[语音]"
            5 -> return "[视频]"
            6 -> try {
                val ext = JSON.parseObject(cv.ext, SendMsgExtBean::class.java)
                val sub = ext.business.type
                if (ext.module == "5") {
                    when (sub) {
                        "1" -> return "[邀请]"
                        "2" -> return "对方同意了你的邀请"
                        "3" -> return "对方拒绝了你的邀请"
                    }
                } else if (ext.module == "6") {
                    when (sub) {
                        "1" -> return "好感度 +" + ext.business.data.floatValue
                        "2" -> return "好感度 -" + ext.business.data.floatValue
                    }
                }
            } catch (e: Exception) {
            }
        }
        return cv.content
    }

    override fun myEventBusMessage(myMessageEvent: MyMessageEvent) {
        super.myEventBusMessage(myMessageEvent)
        val name = myMessageEvent.name
        // Both refresh events rebuild the list from the local database.
        if (name.startsWith("shuaxinall") || name.startsWith("getnewsystem@")) {
            getLoalC()
        }
    }
}
