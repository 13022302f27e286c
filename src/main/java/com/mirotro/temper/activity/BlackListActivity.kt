/*
 * Shows a paged blacklist in a RecyclerView and fetches pages from BlackListVm using the cursor
 * lastId, which starts at "0". Each bld emission stops the refresh and load-more spinners. A page
 * with rows is appended and advances lastId. An empty page shows the empty view on the first page,
 * or a "all loaded" toast on later pages. Unblocking comes in as an EventBus NotifiMessageEvent
 * whose fields are joined by "@". After the dialog is confirmed, doUnsetBlack runs, and flagunset
 * later delivers the row index to remove.
 */
package com.mirotro.temper.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.mirotro.temper.adapter.BlackListAdapter
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.base.NotifiMessageEvent
import com.mirotro.temper.bean.BlackListData
import com.mirotro.temper.bean.BlackListInfo
import com.mirotro.temper.databinding.ActivityBlacklistBinding
import com.mirotro.temper.dialog.CommonImgHeadDialog
import com.mirotro.temper.utils.Out
import com.mirotro.temper.vm.BlackListVm
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BlackListActivity:BaseActivity<BlackListVm,ActivityBlacklistBinding>() {
    /**
     * Paging cursor: "0" means the first page, and the observer also uses it to choose between the
     * empty view and the toast.
     */
    var lastId="0"
    var datas:ArrayList<BlackListInfo>?=null
    lateinit var adpater23:BlackListAdapter
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        mBinding.tb.tvTitle.text="黑名单"
        mViewModel.getBlackList(lastId)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enventMsg(event: NotifiMessageEvent) {
        var message=event.message.toString();
        if (message.startsWith("unblack@")){
            // Example: "unblack@12@3@x@77" gives uid "12", poi "3", uname "x", ccid "77"; fewer
            // than four fields makes the indexing below throw.
            var  arg=message.replace("unblack@","").split("@")
            var uid=arg[0]
            var poi=arg[1]
            var uname=arg[2]
            var ccid=arg[3]
            Out.out("点击的UId=="+uid+"====ppp=="+poi)
            var d=CommonImgHeadDialog(mContext,"确定将 "+uname+" 取消拉黑吗？","取消","确认",0)
            d.show()
            d.tx_right.setOnClickListener {
                // poi must parse as an Int or toInt throws; it is passed on as the row position of
                // the tapped entry.
                mViewModel.doUnsetBlack(uid,ccid,poi.toInt())
                d.dismiss()
            }
        }
    }
    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        datas=ArrayList()
        // The adapter is given the same list instance, so later addAll, remove and clear on datas
        // appear once a notify call is made.
        adpater23= BlackListAdapter(datas!!)
        mBinding?.rcv?.layoutManager=LinearLayoutManager(mContext)
        mBinding?.rcv?.adapter=adpater23
    }
    override fun initView() {
        super.initView()
    }

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        // If bld is null, the safe call skips observe and no page is ever displayed.
        mViewModel.bld?.observe(this, Observer {
            it:BlackListData?->
            Out.out("观察到AAAA")
            try {
                mBinding?.smrv?.finishRefresh(1000)
            }
            catch (e:Exception)
            {}
            try {
                mBinding?.smrv?.finishLoadMore(1000)
            }
            catch (e:Exception)
            {}
            Out.out("观察BB")
            try {
                // only a non-null, empty list counts as "no more data"
                var b=false
                // A null result or null list leaves b false, so the else branch runs; there a null
                // result makes it!! throw, and the catch handles it the same way as an empty page.
                if (it!=null&&it?.list!=null){
                    b=it.list.size==0
                }
                if (b)
                {
                    if (lastId.equals("0")) {
                        mBinding?.rcv?.visibility=View.GONE
                        mBinding?.rlNodata?.visibility=View.VISIBLE
                    }
                    else
                        Out.toastShort(mContext,"已加载完所有数据")
                }
                else
                {
                    // The server's cursor replaces lastId, so the next load-more continues after
                    // this page.
                    lastId=it!!.lastId
                    datas?.addAll(it.list)
                    mBinding?.rcv?.visibility=View.VISIBLE
                    mBinding?.rlNodata?.visibility=View.GONE
                    adpater23.notifyDataSetChanged()

                }
            }
            catch (ex:Exception)
            {
                ex.printStackTrace()
                if (lastId.equals("0")) {
                    mBinding?.rcv?.visibility=View.GONE
                    mBinding?.rlNodata?.visibility=View.VISIBLE
                }
                else {
                    Out.toastShort(mContext,"已加载完所有数据")
                    Out.out("观察EEE")
                }
                Out.out("观察CC")
            }
        })
    }
    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        mViewModel.flagunset.observe(this, Observer { it: Int? ->
            datas!!.remove(datas!![it!!])
            adpater23.notifyItemRemoved(it)
            // Only the empty view is shown here; rcv keeps its current visibility.
            if (datas!!.size==0)
                mBinding?.rlNodata?.visibility=View.VISIBLE
        })
        mBinding.tb.llBack.setOnClickListener { finish() }
        mBinding?.smrv?.setRefreshHeader(ClassicsHeader(mContext)) //头
        mBinding?.smrv?.setRefreshFooter(ClassicsFooter(mContext)) //尾
        mBinding?.smrv?.setOnRefreshListener {
            // The list is cleared before lastId is reset, so a refresh does not append duplicate
            // rows to old ones.
            datas?.clear()
            adpater23.notifyDataSetChanged()
            lastId="0"
            mViewModel.getBlackList(lastId)
        }
        mBinding?.smrv?.setOnLoadMoreListener {
            // After an empty page lastId is unchanged, so another load-more asks again from the
            // same cursor.
            mViewModel.getBlackList(lastId)
        }
    }
}
