/*
 * Shows a paged, pull-to-refresh list of users loaded through MineAttractVM.meAttract, using the
 * same replace-or-append flow as the other attract list. Taps are handled by likeBtnAction, which
 * sends an add-attract request, shows a chat dialog or opens chat, depending on the relationship
 * value. The answer to an add-attract request updates the row that has the tapped user's id.
 * Unlike AttractMineFragment, it opens no match screen and logs no events.
 */
package com.mirotro.temper.fragment.mineAttract

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.mirotro.temper.activity.ChatAcivity
import com.mirotro.temper.adapter.MineAttractAdapter
import com.mirotro.temper.base.BaseFragment
import com.mirotro.temper.bean.AttractUserInfoBean
import com.mirotro.temper.databinding.FragmentMineAttractBinding
import com.mirotro.temper.pop.AttractChatDialog
import com.mirotro.temper.vm.MineAttractVM

class MineAttractFragment: BaseFragment<MineAttractVM, FragmentMineAttractBinding>() {
    private lateinit var adapter:MineAttractAdapter
    /**
     * Set by the refresh and load-more listeners just before they request a page. true replaces
     * the adapter data and false appends to it. The first load from initData keeps this initial
     * true.
     */
    private var refreshList = true
    /**
     * Index of the last tapped row.
     */
    private var likeBtnClickPosition = -1
    /**
     * Last tapped row; the attract result is written to the row with the same user.
     */
    private var likeBtnClickBean: AttractUserInfoBean? = null

    override fun initValue() {
        super.initValue()
        // initWidget and initListener both read this lateinit adapter, so it has to be built
        // first.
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
            viewModel.meAttract()
        }
        viewBinding.smartLayout.setOnLoadMoreListener {
            refreshList = false
            viewModel.meAttract(false)
        }

        // Stops both refresh indicators on every page. An empty page disables load-more until a
        // non-empty page enables it again.
        viewModel.attractUser.observe(this){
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
                // Only the latest tap is kept. It is read when the add-attract answer comes back.
                likeBtnClickBean = bean
                likeBtnAction(bean)
            }
        }
        viewModel.doaddatrracresultdata.observe(this){
            // Needs a tap to have set the row before the result comes.
            val clicked = likeBtnClickBean ?: return@observe
            // Looks the user up by userId in the current rows, because a refresh may have swapped
            // in new bean objects. If the user is gone, the answer is dropped instead of being
            // written to an off-screen bean.
            val bean = adapter.list.firstOrNull { row -> row.userId == clicked.userId } ?: return@observe
            bean.relationship = it.relationship
            bean.attractness = it.favorability
            // Redraws the whole list, since no single row position is used.
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        super.initData()
        viewModel.meAttract()
    }

    /**
     * 0 or 2 sends an add-attract request. 1 shows a full-width AttractChatDialog only if isOnline
     * is 1. 3 starts ChatAcivity with the chat id, user id and nickname. Any other value is
     * ignored.
     */
    fun likeBtnAction(bean: AttractUserInfoBean){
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
