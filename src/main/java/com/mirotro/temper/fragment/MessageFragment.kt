/*
 * Hosts the two conversation tabs and a row of avatars for mutually attracted users who have not
 * chatted yet. The ViewModel's attractnochat data fills that row, and a pager switches between the
 * ChangguiMessageFragment and FlashMessageFragment children. showRed counts unread messages in the
 * local conversation database to mark each tab. Pull-to-refresh and event-bus messages reload the
 * server list, the children and the red dots.
 */
package com.mirotro.temper.fragment

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.mirotro.temper.App
import com.mirotro.temper.activity.ChatAcivity
import com.mirotro.temper.adapter.ViewPagerTabAdapter
import com.mirotro.temper.base.BaseFragment
import com.mirotro.temper.bean.AttracteachoterInfo
import com.mirotro.temper.databinding.FragmentMessageBinding
import com.mirotro.temper.fragment.message.ChangguiMessageFragment
import com.mirotro.temper.fragment.message.FlashMessageFragment
import com.mirotro.temper.net.Constant
import com.mirotro.temper.view.PersonHeadView
import com.mirotro.temper.vm.MessageFVm
import sdk.xinleim.data.MyMessageEvent

/**
 * 消息：新吸引的人（还没聊过），常规聊天和闪电聊天两页
 */
class MessageFragment : BaseFragment<MessageFVm, FragmentMessageBinding>() {
    /**
     * The children are kept as fields, so refresh calls reach the same instances the pager shows.
     */
    private val changgui = ChangguiMessageFragment()
    private val flash = FlashMessageFragment()

    override fun initWidget() {
        mBinding!!.vpp.adapter = ViewPagerTabAdapter(childFragmentManager, lifecycle, listOf(changgui, flash), arrayOf("常规", "闪电"))
        // Swipes and the header clicks below both end in onPageSelected, which keeps the tab
        // indicator in step with the page.
        mBinding!!.vpp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                changeTab(position)
            }
        })
        // Paints the indicator for the first page, since ViewPager fires no selection callback for
        // its initial page.
        changeTab(0)
        mBinding!!.smrv.setEnableLoadMore(false)
    }

    override fun initListener() {
        mBinding!!.rlLeft.setOnClickListener { mBinding!!.vpp.currentItem = 0 }
        mBinding!!.rlRight.setOnClickListener { mBinding!!.vpp.currentItem = 1 }
        mBinding!!.smrv.setOnRefreshListener {
            mViewModel.getAttractEachOther("0", "0")
            changgui.doShuaxinData()
            flash.doShuaxinData()
            // The refresh spinner stops after 500 ms without waiting for the requests it started.
            it.finishRefresh(500)
        }
        mViewModel.attractnochat.observe(this) { showNewAttract(it.list) }
    }

    override fun initData() {
        mViewModel.getAttractEachOther("0", "0")
    }

    override fun onResume() {
        super.onResume()
        showRed()
    }

    private fun changeTab(position: Int) {
        mBinding!!.vLeft.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
        mBinding!!.vRight.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
    }

    /** 互相吸引还没聊过的人，点头像开始聊天 */
    private fun showNewAttract(list: List<AttracteachoterInfo>) {
        // Clearing first keeps repeated results from stacking duplicate avatars.
        mBinding!!.llHscv.removeAllViews()
        for (item in list) {
            val pv = PersonHeadView(activity, item.avatar)
            pv.setOnClickListener {
                startActivity(
                    Intent(activity, ChatAcivity::class.java)
                        .putExtra("chatCid", item.chatCid)
                        .putExtra("chatUid", item.userId)
                        .putExtra("chatUname", item.nickname)
                        .putExtra("mdata", item)
                )
            }
            mBinding!!.llHscv.addView(pv)
        }
        // An empty list hides the row and shows the empty-state view instead.
        mBinding!!.hscv.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        mBinding!!.rlNodata1.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    /** 两页各自有未读时显示红点 */
    private fun showRed() {
        // Without the IM helper, the dots keep their current state.
        val im = App.getInstance().xinleImUitls ?: return
        val uid = App.getInstance().userDetailInfo?.userId ?: Constant.USERID
        var normal = 0
        var quick = 0
        for (c in im.conversationDatabase.getConversationDao().getConversation(uid)) {
            // Conversations whose show is "false" are left out of both counts.
            if (c.show == "false") continue
            // Unread counts are summed by hdType prefix. For example, two -1001@ conversations
            // with 2 and 0 unread plus one 1002@ conversation with 1 unread light both dots.
            if (c.hdType?.startsWith("-1001@") == true) normal += c.unreadCount
            if (c.hdType?.startsWith("1002@") == true) quick += c.unreadCount
        }
        mBinding!!.vRedLeft.visibility = if (normal > 0) View.VISIBLE else View.GONE
        mBinding!!.vRedRight.visibility = if (quick > 0) View.VISIBLE else View.GONE
    }

    override fun myEventBusMessage(myMessageEvent: MyMessageEvent) {
        super.myEventBusMessage(myMessageEvent)
        val name = myMessageEvent.name
        // A shuaxinall event reloads the server list and the dots; a getnewsystem@ event only
        // recounts the dots.
        if (name.startsWith("shuaxinall")) {
            mViewModel.getAttractEachOther("0", "0")
            showRed()
        }
        if (name.startsWith("getnewsystem@")) {
            showRed()
        }
    }
}
