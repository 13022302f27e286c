/*
 * Lets the user pick one or more chat partners and send them the image whose path and size arrive
 * in the launching intent. Pages of contacts come from the view model, and bindList splits them
 * into contacts with a conversation that has ext and all others, each shown in its own list, while
 * typed text filters the accumulated contacts into a third list. All three lists draw rows through
 * bindCovert and share havechooselist, the set of chat ids behind the check marks and the final
 * recipients. On confirmation the image is uploaded once through OssUtils, and for each chosen id
 * a message row is stored, the conversation row is updated or created, and the image message is
 * sent through the IM client before the activity finishes.
 */
package com.mirotro.temper.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.freddy.im.netty.NettyTcpClient
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.mirotro.a30seconds.utils.oss.OssUtils
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.AttracteachoterInfo
import com.mirotro.temper.bean.InnerShareData
import com.mirotro.temper.bean.SendMsgExtBean
import com.mirotro.temper.comm.OnOssInitSucessListener
import com.mirotro.temper.databinding.LastchatActivityBinding
import com.mirotro.temper.dialog.CommonImgHeadDialog
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.TimeUtil
import com.mirotro.temper.utils.ToastUtils
import com.mirotro.temper.vm.ShareLastVm

import sdk.xinleim.im.IMSClientBootstrap
import sdk.xinleim.roomdata.ConversationDao
import sdk.xinleim.roomdata.ConversationData
import sdk.xinleim.roomdata.MessageContentData

/**
 * 分享图片给选择的会话对象
 */
class ShareLastChatActivity : BaseActivity<ShareLastVm, LastchatActivityBinding>() {

    /**
     * Contacts with no conversation, or whose first conversation has an empty ext; filled by
     * bindList and shown in rcvHaoyou.
     */
    var datashaoyou: ArrayList<InnerShareData>? = null
    /**
     * Results for the current search text, rebuilt from datasall on every non-empty text change
     * and shown in rcvSearch.
     */
    var datassearch: ArrayList<InnerShareData>? = null
    /**
     * Each adapter is backed by one of the InnerShareData lists and is kept as a field so that a
     * row click in any list can refresh all three.
     */
    var adapterhaoyou: BaseQuickAdapter<*, *>? = null
    var adapterlastchat: BaseQuickAdapter<*, *>? = null
    var adaptersearch: BaseQuickAdapter<*, *>? = null
    /**
     * Paging cursor passed to getFData; reset to "0" on pull-to-refresh and replaced by the lastId
     * of each delivered page.
     */
    var lastId = "0"
    /**
     * Every contact received since the last refresh; load-more appends to it, so search and
     * bindList work on all pages, not just the latest.
     */
    var datasall: ArrayList<AttracteachoterInfo>? = null
    /**
     * Taken from the app's IM database in initWidget; used to find a contact's conversation by
     * chat id and the signed-in user id.
     */
    var conversationDao: ConversationDao? = null
    /**
     * Chat ids of the chosen recipients; drawing the check marks and choosing who receives the
     * image both read this list, not the ischoose field of the rows.
     */
    var havechooselist: ArrayList<String>? = null

    //发送图片使用
    var filepath: String? = null
    /**
     * Image width and height as strings from the intent; they must parse as integers, or toInt
     * throws inside the upload success callback.
     */
    var fwidth: String? = null
    var fheight: String? = null


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mViewModel.mbind = mBinding

        // The image to share is described only by these extras; nothing else in the activity picks
        // the file.
        filepath = intent.getStringExtra("filepath")
        fwidth = intent.getStringExtra("fwidth")
        fheight = intent.getStringExtra("fheight")

        // Requests the first page with cursor "0"; the reply arrives through resultdata, which is
        // observed in initListener.
        mViewModel.getFData(lastId)

        //初始化OSS
        OssUtils.getInstance().init(0, object : OnOssInitSucessListener() {
            override fun initSucess() {
                super.initSucess()

            }
        })

    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)

        // The !! throws a NullPointerException if the app's IM helper is not set up at this point.
        conversationDao = App.getInstance().xinleImUitls!!.conversationDatabase.conversationDao

        // These lists must exist before any page is delivered, because the observer, the search
        // watcher and bindCovert dereference them with !!.
        datasall = ArrayList()
        havechooselist = ArrayList()

        dataslastchat = ArrayList()
        datashaoyou = ArrayList()
        datassearch = ArrayList()
        // All three adapters share one row layout and differ only in their backing list and the
        // bindtype passed to bindCovert.
        adapterlastchat = object : BaseQuickAdapter<InnerShareData, BaseViewHolder>(
            R.layout.item_choosetoshare,
            dataslastchat
        ) {
            override fun convert(helper: BaseViewHolder, item: InnerShareData) {
                bindCovert(helper, item, 1)
            }
        }
        adapterhaoyou = object : BaseQuickAdapter<InnerShareData, BaseViewHolder>(
            R.layout.item_choosetoshare,
            datashaoyou
        ) {
            override fun convert(helper: BaseViewHolder, item: InnerShareData) {
                bindCovert(helper, item, 2)
            }
        }

        adaptersearch = object : BaseQuickAdapter<InnerShareData, BaseViewHolder>(
            R.layout.item_choosetoshare,
            datassearch
        ) {
            override fun convert(helper: BaseViewHolder, item: InnerShareData) {
                bindCovert(helper, item, 3)
            }
        }

        mBinding.rcv.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcvHaoyou.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcvSearch.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcv.adapter = adapterlastchat
        mBinding.rcvHaoyou.adapter = adapterhaoyou
        mBinding.rcvSearch.adapter = adaptersearch

    }

    /**
     * Contacts whose first conversation has a non-empty ext, shown in rcv with their last message
     * summary.
     */
    var dataslastchat: ArrayList<InnerShareData>? = null


    /**
     * 绘制控件
     */
    private fun bindCovert(helper: BaseViewHolder, item: InnerShareData, bindtype: Int) {
        // A row uses one of two layouts: name only when ext is empty, or name, relative time and a
        // summary of the last message when ext is set.
        val rlc = helper.getView<RelativeLayout>(R.id.rl_c)
        val ivcheck = helper.getView<ImageView>(R.id.iv_check)
        val ivhead = helper.getView<ImageFilterView>(R.id.iv_head)
        val rlhavedata = helper.getView<RelativeLayout>(R.id.rl_havedata)
        val rlnodata = helper.getView<RelativeLayout>(R.id.rl_nodata)
        val txnamehavedata = helper.getView<TextView>(R.id.tx_name_havedata)
        val txtime = helper.getView<TextView>(R.id.tx_time)
        val txcontent = helper.getView<TextView>(R.id.tx_content)
        val txnamenodata = helper.getView<TextView>(R.id.tx_name_nodata)

        // The check icon follows havechooselist, so a contact chosen in one list also shows as
        // chosen in the other lists.
        if (havechooselist!!.contains(item.chatcid)) {
            ivcheck.setBackgroundResource(R.drawable.icsharegou)
        } else {
            ivcheck.setBackgroundResource(R.drawable.icsharequan)
        }

        // The loading drawable is shown until the avatar loads.
        Glide.with(mContext)
            .load(item.avar)
            .placeholder(R.drawable.loading)
            .into(ivhead)
        // Rows built for contacts without a conversation, or with an empty ext, always have ext
        // set to "", so they take this branch.
        if (TextUtils.isEmpty(item.ext)) {
            rlhavedata.visibility = View.GONE
            rlnodata.visibility = View.VISIBLE
            txnamenodata.text = item.name
        } else {
            rlhavedata.visibility = View.VISIBLE
            rlnodata.visibility = View.GONE
            //绘制
            txtime.text = TimeUtil.getAgo(item.time)
            txnamehavedata.text =item.name
            // lastcontent is the default summary; the when below replaces it for types 2 to 6 and
            // leaves it in place for any other type.
            txcontent.text = item.lastcontent
            // Types 2 to 5 map to fixed labels for location, image, voice and video;
            // doSendImgMessage sets a conversation's type to 3, so after a share that contact's
            // summary reads [图片].
            when (item.type) {
                2 -> {
                    txcontent.text = "[位置]"
                }
                3 -> {
                    txcontent.text = "[图片]"
                }
                4 -> {
                    txcontent.text = "[语音]"
                }
                5 -> {
                    txcontent.text = "[视频]"
                }
                6 -> {
                    // For type 6 the ext JSON is parsed as SendMsgExtBean, and module plus
                    // business.type pick the text; for example module "6" with type "1" and a
                    // value of 2.5 shows 好感度 +2.5. A type not listed under a known module leaves
                    // lastcontent in place.
                    try {
                        val extmsg = JSON.parseObject(
                            item.ext,
                            SendMsgExtBean::class.java
                        )
                        val type = extmsg.business.type
                        if (extmsg.module.equals("5")) {
                            if (type.equals("1")) {
                                txcontent.text = "[邀请]"
                            } else if (type.equals("2")) {
                                txcontent.text = "对方同意了你的邀请"
                            } else if (type.equals("3")) {
                                txcontent.text = "对方拒绝了你的邀请"
                            }
                        } else if (extmsg.module.equals("6")) {
                            //好感度
                            if (type.equals("1")) {
                                txcontent.text = "好感度 +" + extmsg.business.data.floatValue
                            } else if (type.equals("2")) {
                                txcontent.text = "好感度 -" + extmsg.business.data.floatValue
                            }
                        } else if (extmsg.module.equals("1")) {
                            if (type.equals("1")) {
                                txcontent.text = "匹配成功~"
                            } else if (type.equals("2")) {
                                txcontent.text = "[想法]"
                            }
                        } else {
                            txcontent.text = item.lastcontent
                        }

                    } catch (e: Exception) {
                        txcontent.text = item.lastcontent
                    }
                }

            }
        }
        // Tapping adds or removes this chat id in havechooselist, then all three adapters are
        // redrawn in full because the same contact can appear in more than one list.
        rlc.setOnClickListener {
            if (havechooselist!!.contains(item.chatcid)) {
                havechooselist!!.remove(item.chatcid)
            } else {
                havechooselist!!.add(item.chatcid)
            }
            adapterlastchat!!.notifyDataSetChanged()
            adapterhaoyou!!.notifyDataSetChanged()
            adaptersearch!!.notifyDataSetChanged()

        }
    }

    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        // Sharing needs at least one chosen chat id; with none, only a prompt is shown.
        mBinding.llMore2.setOnClickListener {
            if (havechooselist!!.size == 0) {
                Out.toastShort(mContext, "请选择分享对象！")
            } else {
                //分享
                doSendImgMessage()
            }

        }
        // Leaving through back sets no result.
        mBinding.llBack.setOnClickListener {
            finish()
        }
        mBinding.edC.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Filters datasall by nickname with a case-sensitive contains, so "an" matches "Diana"
            // but not "Anna". Each match becomes a row shaped the way bindList builds it, taken
            // from the contact's first conversation, and is appended to datassearch.
            override fun afterTextChanged(editable: Editable?) {
                //根据输入的字符串，从现有的列表中进行查询
                val searchcontent = mBinding.edC.text.toString().trim()
                // Clearing the text only hides the search panel; datassearch keeps its last
                // results until the next non-empty search.
                if (TextUtils.isEmpty(searchcontent)) {
                    mBinding.rlSearch.visibility = View.GONE
                } else {
                    datassearch!!.clear()
                    for (info in datasall!!) {
                        if (info.nickname.contains(searchcontent)) {
                            // Looked up again for every match on every text change, keyed by the
                            // contact's chat id and the signed-in user id.
                            val conversations = conversationDao!!.getConverstaionByFromId(info.chatCid, App.getInstance().userDetailInfo!!.userId)
                            if (conversations.size > 0) {
                                if (TextUtils.isEmpty(conversations[0].ext)) {
                                    val data = InnerShareData()
                                    data.name = info.nickname
                                    data.avar = info.avatar
                                    data.chatcid = info.chatCid
                                    data.chatuid = info.userId
                                    data.ext = ""
                                    data.type = -1
                                    // ischoose is copied from the other lists with datashaoyou
                                    // checked last, so its value wins when a chat id is in both;
                                    // check marks still come from havechooselist.
                                    for (innerShareData in dataslastchat!!) {
                                        if (innerShareData.chatcid.equals(info.chatCid)) {
                                            data.ischoose = innerShareData.ischoose
                                            break
                                        }
                                    }
                                    for (innerShareData in datashaoyou!!) {
                                        if (innerShareData.chatcid.equals(info.chatCid)) {
                                            data.ischoose = innerShareData.ischoose
                                            break
                                        }
                                    }
                                    datassearch!!.add(data)
                                } else {

                                    // A non-empty ext also brings the conversation's type, time
                                    // and content, which bindCovert needs for the summary layout.
                                    val data = InnerShareData()
                                    data.name = info.nickname
                                    data.avar = info.avatar
                                    data.chatcid = info.chatCid
                                    data.chatuid = info.userId
                                    data.ext = conversations[0].ext
                                    data.type = conversations[0].type
                                    data.time = conversations[0].time
                                    data.lastcontent = conversations[0].content


                                    for (innerShareData in dataslastchat!!) {
                                        if (innerShareData.chatcid.equals(info.chatCid)) {
                                            data.ischoose = innerShareData.ischoose
                                            break
                                        }
                                    }
                                    for (innerShareData in datashaoyou!!) {
                                        if (innerShareData.chatcid.equals(info.chatCid)) {
                                            data.ischoose = innerShareData.ischoose
                                            break
                                        }
                                    }
                                    datassearch!!.add(data)
                                }

                            } else {

                                // No conversation yet, so the row takes the same shape as the
                                // empty-ext case.
                                val data = InnerShareData()
                                data.name = info.nickname
                                data.avar = info.avatar
                                data.chatcid = info.chatCid
                                data.chatuid = info.userId
                                data.ext = ""
                                data.type = -1

                                for (innerShareData in dataslastchat!!) {
                                    if (innerShareData.chatcid.equals(info.chatCid)) {
                                        data.ischoose = innerShareData.ischoose
                                        break
                                    }
                                }
                                for (innerShareData in datashaoyou!!) {
                                    if (innerShareData.chatcid.equals(info.chatCid)) {
                                        data.ischoose = innerShareData.ischoose
                                        break
                                    }
                                }
                                datassearch!!.add(data)
                            }
                        }
                    }
                    Out.out("搜索结果：" + datassearch!!.size)
                    // With no results the panel stays open but the list is swapped for the no-data
                    // text.
                    if (datassearch!!.size > 0) {
                        mBinding.rlSearch.visibility = View.VISIBLE
                        mBinding.txNodata.visibility = View.GONE
                        mBinding.rcvSearch.visibility = View.VISIBLE
                        adaptersearch!!.notifyDataSetChanged()
                    } else {
                        mBinding.rlSearch.visibility = View.VISIBLE
                        mBinding.txNodata.visibility = View.VISIBLE
                        mBinding.rcvSearch.visibility = View.GONE
                    }
                }
            }

        })
        // Each page clears the three display lists and rebuilds the first two from all of
        // datasall, so earlier pages are drawn again together with the new one. Example: after a
        // refresh page of 20 and a load-more page of 10, bindList sees all 30 contacts.
        mViewModel.resultdata.observe(this, { data ->
            datashaoyou!!.clear()
            dataslastchat!!.clear()
            datassearch!!.clear()
            adaptersearch!!.notifyDataSetChanged()

            datasall!!.addAll(data.list)
            lastId = data.lastId
            bindList(datasall!!)
        })

        mBinding?.smartview?.setRefreshHeader(ClassicsHeader(mContext))
        mBinding?.smartview?.setRefreshFooter(ClassicsFooter(mContext))
        // Pull-to-refresh drops everything, including datasall, and asks again from cursor "0";
        // the lists stay empty until the reply is observed.
        mBinding.smartview.setOnRefreshListener {
            datassearch!!.clear()
            datashaoyou!!.clear()
            dataslastchat!!.clear()
            datasall!!.clear()
            adaptersearch!!.notifyDataSetChanged()
            adapterhaoyou!!.notifyDataSetChanged()
            adapterlastchat!!.notifyDataSetChanged()
            lastId = "0"
            mViewModel.getFData(lastId)
        }
        // Load-more keeps datasall and requests the page after lastId; the observer then redraws
        // old and new contacts together.
        mBinding.smartview.setOnLoadMoreListener {
            datassearch!!.clear()
            datashaoyou!!.clear()
            dataslastchat!!.clear()
            adaptersearch!!.notifyDataSetChanged()
            adapterhaoyou!!.notifyDataSetChanged()
            adapterlastchat!!.notifyDataSetChanged()
            mViewModel.getFData(lastId)
        }

    }

    /**
     * Asks for confirmation, then uploads the image once and sends it to each chosen chat id;
     * nothing starts until the dialog's right button is tapped.
     */
    private fun doSendImgMessage() {

        val confirmDialog = CommonImgHeadDialog(
            mContext,
            "确定分享给选择的对象吗？", "取消",
            "确认", 0
        )
        confirmDialog.show()
        confirmDialog.tx_right.setOnClickListener {
            showLoading("上传中....")
            // The file is uploaded under the img/ prefix; on failure the loading state is cleared
            // and nothing is stored or sent.
            OssUtils.getInstance().uploadByPath("img/",filepath,object :OssUtils.IOssCallBack{
                override fun success(url: String) {
                    Out.out("返回的图片数据："+url)
                    // The returned url is a path appended to the CDN address from the app config,
                    // giving the address that recipients receive.
                    val baseserver = App.getInstance().baseConfig?.cdnAddress+url
                    // One ext JSON from the view model is reused for every message and
                    // conversation in this share.
                    val extjson = mViewModel.getExtUserInfo()

                    //分别向通道发出分享消息，和本地数据库
                    for (id in havechooselist!!) {
                        // The local message id is the current time in milliseconds; the same value
                        // is stored as localmsgId and passed to sendImageInfo, so the stored row
                        // and the sent message carry one id.
                        val localmid = System.currentTimeMillis()
                        val data = MessageContentData()
                        // Stored as message type 3 together with the image size, the local file
                        // path and the uploaded address.
                        data.messageType = 3
                        data.isMysend = true
                        data.senderId = App.app!!.userDetailInfo!!.userId
                        data.time = System.currentTimeMillis()
                        data.fromid = id
                        data.isread = false
                        data.ext = extjson
                        data.width = fwidth!!.toInt()
                        data.height = fheight!!.toInt()
                        data.local_url = filepath
                        data.file_url = baseserver
                        data.duration = 0
                        data.owenid = App.app!!.userDetailInfo!!.userId
                        data.localmsgId = "" + localmid
                        // The status is decided before sending: fail when the TCP client is closed
                        // or the IM bootstrap is inactive, SUCCESS otherwise.
                        if (NettyTcpClient.getInstance().isClosed || !IMSClientBootstrap.getInstance().isActive) {
                            data.sendStatus = "fail"
                        } else {
                            data.sendStatus = "SUCCESS"
                        }
                        // The message row is inserted first, then the conversation: an existing
                        // first conversation gets the new ext, type 3 and time, otherwise a new
                        // one is created for this chat id with an unread count of 0.
                        val conversations = App.app!!.xinleImUitls!!.conversationDatabase.conversationDao
                            .getConverstaionByFromId(id, App.app!!.userDetailInfo!!.userId)
                        App.app!!.xinleImUitls!!.messageContentDatabase.messageConentDao.insert(data)
                        if (conversations.size > 0) {
                            val conversationData = conversations[0]
                            conversationData!!.ext = extjson
                            conversationData!!.type = 3
                            conversationData!!.time = System.currentTimeMillis()
                            App.app!!.xinleImUitls!!.conversationDatabase.conversationDao.update(conversationData!!)
                        } else {
                            val conversationData = ConversationData()
                            conversationData!!.ext = extjson
                            conversationData!!.type = 3
                            conversationData!!.time = System.currentTimeMillis()
                            conversationData!!.senderId = id
                            conversationData!!.unreadCount = 0
                            conversationData!!.owenid = App.app!!.userDetailInfo!!.userId
                            App.app!!.xinleImUitls!!.conversationDatabase.conversationDao
                                .insert(conversationData)

                        }

                        // The network send comes last, after both database writes, using the same
                        // local id, uploaded address, size and ext.
                        App.getInstance().xinleImUitls!!
                            .sendImageInfo(localmid, id, baseserver, fwidth!!.toInt(), fheight!!.toInt(), extjson)


                    }//for循环结束
                    // Runs once after the loop; the caller receives result code 87 when the
                    // activity finishes.
                    Out.toastShort(mContext, "分享成功！")
                    confirmDialog.dismiss()
                    setResult(87)
                    finish()

                }

                override fun failure() {
                    dismissLoading()
                    ToastUtils.showShort("上传失败")
                }

                override fun progress(progress: Int) {

                }

            })
        }
    }

    /**
     * Splits contacts by their first conversation with the signed-in user: a non-empty ext sends
     * the contact to dataslastchat with that conversation's time, type and content, while an empty
     * ext or no conversation sends it to datashaoyou with type -1. Every row starts with ischoose
     * 0, and only these two adapters are refreshed here.
     */
    private fun bindList(data: ArrayList<AttracteachoterInfo>) {
        for (info in data) {
            val conversations = conversationDao!!.getConverstaionByFromId(info.chatCid, App.getInstance().userDetailInfo!!.userId)
            if (conversations.size > 0) {
                Out.out("内容：" + conversations[0].content + "==" + conversations[0].ext)
                if (TextUtils.isEmpty(conversations[0].ext)) {
                    val data = InnerShareData()
                    data.name = info.nickname
                    data.avar = info.avatar
                    data.chatcid = info.chatCid
                    data.chatuid = info.userId
                    data.ext = ""
                    data.type = -1
                    data.ischoose = 0
                    datashaoyou!!.add(data)
                } else {
                    val data = InnerShareData()
                    data.name = info.nickname
                    data.avar = info.avatar
                    data.chatcid = info.chatCid
                    data.chatuid = info.userId
                    data.ext = conversations[0].ext
                    data.type = conversations[0].type
                    data.time = conversations[0].time
                    data.lastcontent = conversations[0].content
                    data.ischoose = 0
                    dataslastchat!!.add(data)
                }


            } else {
                val data = InnerShareData()
                data.name = info.nickname
                data.avar = info.avatar
                data.chatcid = info.chatCid
                data.chatuid = info.userId
                data.ext = ""
                data.type = -1
                data.ischoose = 0
                datashaoyou!!.add(data)
                Out.out("添加一个好有列表BBB")
            }
        }

        Out.out("已聊：" + dataslastchat!!.size + "===" + datashaoyou!!.size)
        adapterhaoyou!!.notifyDataSetChanged()
        adapterlastchat!!.notifyDataSetChanged()
    }

}
