/*
 * Shows a paged, pull-to-refresh list loaded through MineAttractVM.meLikeCommentShareList in a
 * MineCommentLikeShareAdapter. The refresh and load-more listeners set refreshList and then
 * request a page, and the cmsListBean observer uses that flag to replace or append the rows.
 * Nothing here handles taps on the rows.
 */
package com.mirotro.temper.fragment.mineAttract

import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.mirotro.temper.adapter.MineCommentLikeShareAdapter
import com.mirotro.temper.base.BaseFragment
import com.mirotro.temper.databinding.FragmentMineAttractBinding
import com.mirotro.temper.vm.MineAttractVM

class WantFragment: BaseFragment<MineAttractVM, FragmentMineAttractBinding>() {

    private lateinit var adapter:MineCommentLikeShareAdapter
    /**
     * true replaces the list on the next page and false appends to it. Only the two listeners
     * change it, so the first load from initData replaces the empty list.
     */
    private var refreshList = true

    override fun initValue() {
        super.initValue()
        adapter = MineCommentLikeShareAdapter(arrayListOf(),requireContext())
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
            viewModel.meLikeCommentShareList()
        }
        viewBinding.smartLayout.setOnLoadMoreListener {
            refreshList = false
            viewModel.meLikeCommentShareList(false)
        }

        // Ends both refresh indicators. An empty page disables load-more, and the next non-empty
        // page re-enables it.
        viewModel.cmsListBean.observe(this){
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
    }

    override fun initData() {
        super.initData()
        viewModel.meLikeCommentShareList()
    }
}
