/*
 * Shows a paged, pull-to-refresh list of users loaded through AttractMineVM.attractMe and reacts
 * to the button on each row. The refresh and load-more listeners set refreshList before each
 * request, and the one attractMeUser observer uses that flag to either replace or append the rows.
 * A tap remembers the tapped bean and acts on its relationship value. When an add-attract answer
 * arrives on doaddatrracresultdata, it is written back to that user's row, and a relationship of 3
 * also opens MatchNotifyActivity and logs two events.
 */
package com.mirotro.temper.fragment.mineAttract

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.mirotro.temper.activity.ChatAcivity
import com.mirotro.temper.activity.MatchNotifyActivity
import com.mirotro.temper.adapter.MineAttractAdapter
import com.mirotro.temper.base.BaseFragment
import com.mirotro.temper.bean.AttractUserInfoBean
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.FragmentMineAttractBinding
import com.mirotro.temper.pop.AttractChatDialog
import com.mirotro.temper.vm.AttractMineVM

class AttractMineFragment: BaseFragment<AttractMineVM, FragmentMineAttractBinding>() {
    private lateinit var adapter:MineAttractAdapter
    /**
     * Read when a page arrives: true replaces the adapter data and false appends to it. initData
     * never sets it, so the first page relies on this initial true and replaces the empty list.
     */
    private var refreshList = true
    /**
     * Adapter index of the last tapped row.
     */
    private var likeBtnClickPosition = -1
    /**
     * Bean of the last tapped row; the attract result is written to the current row of this user.
     */
    private var likeBtnClickBean: AttractUserInfoBean? = null

    override fun initValue() {
        super.initValue()
        // Built with an empty list because initWidget attaches it and initListener sets its click
        // callback; reading this lateinit field before this line throws.
        adapter = MineAttractAdapter(arrayListOf(), requireContext())
    }

    override fun initWidget() {
        super.initWidget()
        viewBinding.rvAttract.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvAttract.adapter = adapter
        viewBinding.smartLayout.setRefreshHeader(ClassicsHeader(activity))
        viewBinding.smartLayout.setRefreshFooter(ClassicsFooter(activity))
    }

    override fun initListener() {
        super.initListener()
        viewBinding.smartLayout.setOnRefreshListener {
            refreshList = true
            viewModel.attractMe()
        }
        viewBinding.smartLayout.setOnLoadMoreListener {
            refreshList = false
            viewModel.attractMe(false)
        }

        // Both indicators are finished whatever triggered the request. An empty page turns
        // load-more off so the footer stops asking for pages, and any non-empty page, such as a
        // later refresh, turns it back on.
        viewModel.attractMeUser.observe(this){
            viewBinding.smartLayout.finishRefresh()
            viewBinding.smartLayout.finishLoadMore()
            if(it.isEmpty()){
                viewBinding.smartLayout.setEnableLoadMore(false)
            }else{
                viewBinding.smartLayout.setEnableLoadMore(true)
            }
            if(refreshList){
                adapter.setData(it)
            }else{
                adapter.addData(it)
            }
        }

        adapter.iLikeClick = object :MineAttractAdapter.ILikeClick{
            override fun click(bean: AttractUserInfoBean, position: Int) {
                likeBtnClickPosition = position
                // Only the most recent tap is kept, and the result observer uses it to tell which
                // user an add-attract answer belongs to.
                likeBtnClickBean = bean
                likeBtnAction(bean)
            }
        }
        viewModel.doaddatrracresultdata.observe(this){
            // Relies on a tap having set the bean before the result arrives.
            val clicked = likeBtnClickBean ?: return@observe
            // Matches by userId in the current list rather than reusing the tapped object, since a
            // refresh may have replaced the rows with new beans. If the user is no longer listed,
            // the answer is written to the stored bean, which is not on screen.
            val bean = adapter.list.firstOrNull { row -> row.userId == clicked.userId } ?: clicked
            bean.relationship = it.relationship
            bean.attractness = it.favorability
            // 3 is the same value likeBtnAction treats as a chat link. The match screen gets this
            // row's id, avatar, chat id and nickname, and the events record the match type derived
            // from sex and the user id.
            if(it.relationship == 3){
                MatchNotifyActivity.openActivity(requireContext(), bean.userId ,bean.avatar, bean.chatCid, bean.nickname)

                CustomBuriedPoint.event(PointInfo.MATCH_SUCCESS, hashMapOf("type" to PointInfo.matchState(bean.sex.toInt())))
                CustomBuriedPoint.event(PointInfo.MATCH_SUCCESS_FIRST, mapOf("userId" to bean.userId))
            }
            // Redraws every row, since the stored tap position is not used to target a single
            // item.
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        super.initData()
        viewModel.attractMe()
    }

    /**
     * Relationship 0 or 2 sends an add-attract request whose answer comes back through
     * doaddatrracresultdata. 1 opens AttractChatDialog at full screen width, but only when
     * isOnline is 1. 3 starts ChatAcivity with the chatCid, chatUid and chatUname extras. Any
     * other value does nothing.
     */
    fun likeBtnAction(bean:AttractUserInfoBean){
        when(bean.relationship){
            0,2 ->{//Add Attract
                viewModel.doAddAttract(bean.userId)
            }
            1 ->{
                if(bean.isOnline == 1){
                    val instance = AttractChatDialog(requireActivity())
                    instance.setShowInfo(bean.userId, bean.nickname, bean.avatar, bean.chatCid)
                    XPopup.Builder(requireActivity()).maxWidth(ScreenUtils.getScreenWidth()).asCustom(instance).show()
                }
            }
            3 ->{//go chat
                val intent = Intent(requireContext(), ChatAcivity::class.java)
                intent.putExtra("chatCid",bean.chatCid)
                intent.putExtra("chatUid", bean.userId)
                intent.putExtra("chatUname", bean.nickname)
                startActivity(intent)
            }
        }
    }
}
