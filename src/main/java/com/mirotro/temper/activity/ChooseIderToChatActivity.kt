/*
 * Shows a paged, pull-to-refresh list of ideas from ChooseIdearToChatVm and lets the user pick one
 * to hand back to the caller. getIdeaList receives the refresh layout, and the view model's
 * ideaList LiveData delivers each page, which the observer appends to shows, the list the adapter
 * is built over. Refresh resets mViewModel.lastId to "0" and empties the list before fetching
 * again, while load-more fetches without resetting anything. Tapping a row stores it in
 * currentIdear and marks it chosen. The confirm button returns that idea with result code 88 under
 * the "data" extra.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.databinding.ActivityChooseideartochatBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.vm.ChooseIdearToChatVm

class ChooseIderToChatActivity() : BaseActivity<ChooseIdearToChatVm, ActivityChooseideartochatBinding>() {

    /**
     * The adapter is built over this list in initValue, so later code changes it in place with
     * clear and addAll; reassigning it would leave the adapter showing the old list.
     */
    var shows = ArrayList<IdeaListBean>()
    private var adapter: BaseQuickAdapter<IdeaListBean, BaseViewHolder>? = null
    /**
     * Stays uninitialised until a row is tapped; the confirm button checks isInitialized and shows
     * a toast instead of returning a result.
     */
    lateinit var currentIdear: IdeaListBean

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // First page request; its rows arrive through the ideaList observer set up in
        // initListener.
        mViewModel.getIdeaList(mBinding!!.smr)
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
    }

    override fun initView() {
        super.initView()

    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        shows = ArrayList()
        adapter = object : BaseQuickAdapter<IdeaListBean, BaseViewHolder>(R.layout.item_ideartochoose, shows) {
            override fun convert(helper: BaseViewHolder, item: IdeaListBean) {
                bindConvert(helper, item)
            }
        }

        mBinding?.smr?.setRefreshHeader(ClassicsHeader(mContext))
        mBinding!!.smr.setEnableRefresh(true)
        mBinding?.smr?.setRefreshFooter(ClassicsFooter(mContext))
        mBinding!!.smr.setEnableLoadMore(true)
        mBinding!!.rcv.layoutManager = LinearLayoutManager(this)
        mBinding!!.rcv.adapter = adapter
        viewBinding.run {
            // Refresh starts over: lastId goes back to "0" and the shown rows are cleared before
            // the fetch, so the observer's addAll does not put the new first page after stale
            // rows.
            smr.setOnRefreshListener { refreshLayout: RefreshLayout ->
                mViewModel.lastId = "0"
                shows.clear()
                adapter!!.notifyDataSetChanged()
                mViewModel.getIdeaList(mBinding!!.smr)
            }
            // Load-more keeps lastId and the current rows, so the observer appends the next page
            // below them.
            smr.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
                Out.out("BB执行加载更多AAA");
                mViewModel.getIdeaList(mBinding!!.smr)
            }
        }
    }

    fun bindConvert(helper: BaseViewHolder, item: IdeaListBean) {
        val iv_xz = helper.getView<ImageView>(R.id.iv_xz)
        val iv_flagv = helper.getView<ImageView>(R.id.iv_flagv)
        val iv_head = helper.getView<ImageFilterView>(R.id.iv_head)
        val rl_backtag = helper.getView<RelativeLayout>(R.id.rl_backtag)
        val rl_coent = helper.getView<RelativeLayout>(R.id.rl_coent)
        val iv_tag = helper.getView<ImageFilterView>(R.id.iv_tag)
        val tx_tag = helper.getView<TextView>(R.id.tx_tag)
        val tx_conent = helper.getView<TextView>(R.id.tx_conent)
        // ischoose 1 shows the icxswz marker; any other value shows the other drawable.
        if (item.ischoose == 1) {
            iv_xz.setBackgroundResource(R.drawable.icxswz);
        } else {
            iv_xz.setBackgroundResource(R.drawable.huikongyuan);
        }
        tx_conent.text = item.content
        // mediasType 1 hides the iv_flagv badge; any other value shows it.
        if (item.mediasType == 1) {
            iv_flagv.visibility = View.GONE
        } else {
            iv_flagv.visibility = View.VISIBLE
        }
        // An item with no media entry loads no picture.
        val url = item.medias.getOrNull(0)?.path
        Glide.with(mContext).load(url).placeholder(R.drawable.loading).into(iv_head)
        if (!TextUtils.isEmpty(item.wanna.title)) {
            tx_tag.text = item.wanna.title
        } else {
            tx_tag.text = ""
        }
        // Any exception while reading the colours or building the two-colour drawable is
        // swallowed. In that case, or when the drawable is null, rl_backtag keeps its current
        // background.
        try {
            val color1 = item.mood.color
            val color2 = item.wanna.color
            if (Out.getTwoColorBackGround(mContext, color1, color2) != null) {
                rl_backtag.background = Out.getTwoColorBackGround(mContext, color1, color2)
            }
        } catch (e: Exception) {
        }
        // With an empty mood icon, no image load is started for iv_tag.
        if (!TextUtils.isEmpty(item.mood.icon)) {
            Glide.with(mContext).load(item.mood.icon).placeholder(R.drawable.loading).into(iv_tag)
        }
        rl_coent.setOnClickListener {
            // Selection is matched by id across every row: matching rows get ischoose 1 and all
            // others get 0. The whole list is then rebound so the previous marker clears.
            currentIdear = item
            shows.forEachIndexed { index, ideaListBean ->
                if (ideaListBean.id == item.id)
                    shows[index].ischoose = 1
                else
                    shows[index].ischoose = 0
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mBinding!!.ivX.setOnClickListener {
            finish()
        }
        mViewModel?.run {
            ideaList.observe(this@ChooseIderToChatActivity) {
                // Each delivered page is only appended here; clearing for a refresh happens in the
                // refresh listener.
                shows.addAll(it)
                adapter!!.notifyDataSetChanged()
                Out.out("收到新数据熟悉AA：");

            }
        }
        mBinding!!.ivG.setOnClickListener {
            if (!::currentIdear.isInitialized) {
                Out.toastShort(mContext, "请选择一条想法！")
                return@setOnClickListener
            }
            val iten = Intent()
            iten.putExtra("data", currentIdear)
            // The caller reads the pick from result code 88 and the "data" extra. putExtra accepts
            // currentIdear only because IdeaListBean is Serializable or Parcelable.
            setResult(88, iten)
            finish()
        }
    }
}
