/*
 * Shows a pull-to-refresh feed of ideas of type 1, loaded page by page through IdeaVM, and
 * auto-plays the videos inside its rows. Pull-to-refresh, load-more and the blacklist result ask
 * the view model for data, and it answers through LiveData. The refreshList flag decides whether
 * the next non-empty page replaces the adapter's list or is appended to it. Likes, attract results
 * and EventBus item updates each find their target item by position or user id and check it before
 * changing it. When scrolling stops, the first fully visible video starts; rows that leave the
 * screen release their player.
 */
package com.mirotro.temper.fragment.idea

import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.mirotro.temper.R
import com.mirotro.temper.activity.IdeaReleaseActivity
import com.mirotro.temper.activity.MatchNotifyActivity
import com.mirotro.temper.adapter.IdeaAdapter
import com.mirotro.temper.base.BaseFragment
import com.mirotro.temper.bean.EventRefreshIdeaItem
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.FragmentIdeaChildBinding
import com.mirotro.temper.utils.Out
import com.mirotro.temper.vm.IdeaVM
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videoplayer.player.VideoView

class IdeaMeFragment : BaseFragment<IdeaVM, FragmentIdeaChildBinding>() {

    lateinit var adapter: IdeaAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Passed to every list request, and compared with EventRefreshIdeaItem.ideaType so that events
     * for other idea types are ignored.
     */
    val type = 1
    /**
     * True means the next ideaList emission replaces the adapter's data; false means it is
     * appended. It starts true so the first load replaces.
     */
    var refreshList = true
    /**
     * Maps an adapter position to the bean whose like was tapped there. Entries are overwritten
     * per position and never removed.
     */
    private val likeBeans = HashMap<Int, IdeaListBean>()

    override fun initValue() {
        super.initValue()
        adapter = IdeaAdapter(arrayListOf(), requireContext())
        adapter.ideaType = type
    }

    override fun initWidget() {
        layoutManager = LinearLayoutManager(context)
        viewBinding.rvAttract.layoutManager = layoutManager
        viewBinding.rvAttract.adapter = adapter

        viewBinding.smrv.setRefreshHeader(ClassicsHeader(activity))
        viewBinding.smrv.setRefreshFooter(ClassicsFooter(activity))

    }

    override fun initData() {
        viewModel.refreshIdeaList(type)
    }

    override fun initListener() {
        super.initListener()

        viewBinding.rvAttract.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            // Every row is expected to contain R.id.video_view. Its player is paused and released
            // as soon as the row detaches.
            override fun onChildViewDetachedFromWindow(view: View) {
                val videoView = view.findViewById<VideoView>(R.id.video_view)
                videoView.pause()
                videoView.release()
            }

        })
        viewBinding.rvAttract.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var firstVisibleItem = 0
            var lastVisibleItem = 0
            var visibleCount = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // The span between the first and last visible positions. For example, positions 3
                // to 5 give 2, so autoPlayVideo checks children 0 to 2 inclusive.
                visibleCount = lastVisibleItem - firstVisibleItem
            }

            private fun autoPlayVideo(view: RecyclerView?) {
                // The span is 0 when one item fills the screen. Raising it to 1 makes the loop
                // check both child 0 and child 1.
                if (visibleCount == 0) visibleCount = 1
                // getChildAt indexes attached child views, not adapter positions. The null check
                // skips indices past the child count.
                for (i in 0..visibleCount) {
                    //从第0个item开始遍历
                    if (view?.getChildAt(i) != null) {
                        val videoView = view.getChildAt(i).findViewById<VideoView>(R.id.video_view)
                        if (videoView.isShown()) { //如果videoView已经显示出来
                            println("woo.lin   video show")
                            videoView?.let {
                                val rect = Rect()
                                it.getLocalVisibleRect(rect) //获取videoView矩形
                                val height = it.height
                                // The video counts as fully visible only when its local visible
                                // rect runs from 0 to its full height. A video clipped at either
                                // edge is paused instead.
                                if (rect.top == 0 && rect.bottom == height) {
                                    it.start()
                                    // Returning after the first fully visible video means only one
                                    // video is started per idle scroll.
                                    return
                                }
                                it.pause()
                            }
                        } else {
                            videoView.pause()
                            println("woo.lin   video not show")
                        }
                    }
                }
            }
        })

        //刚请求到列表为空
        viewModel.ideaNull.observe(this) {
            // An empty page stops both spinners and turns load-more off. Only when lastId is 0,
            // i.e. the first page came back empty, is the empty view shown and the list cleared;
            // otherwise the items already loaded stay.
            viewBinding.smrv.finishRefresh()
            viewBinding.smrv.finishLoadMore()
            viewBinding.smrv.setEnableLoadMore(false)
            if (viewModel.lastId == 0) {
                viewBinding.incNull.root.visibility = View.VISIBLE
                refreshList = false
                adapter.list.clear()
                adapter.notifyDataSetChanged()
            }
        }
        //刚请求到列表为有数据
        viewModel.ideaList.observe(this) {
            // Load-more is turned back on because an earlier empty page may have turned it off.
            viewBinding.smrv.setEnableLoadMore(true)
            viewBinding.incNull.root.visibility = View.GONE
            if (refreshList) {
                refreshList = false
                adapter.setData(it)
            } else {
                adapter.addData(it)
            }
            viewBinding.smrv.finishRefresh()
            viewBinding.smrv.finishLoadMore()
        }
        viewBinding.smrv.setOnRefreshListener {
            refreshList = true
            viewModel.refreshIdeaList(type)
        }
        viewBinding.smrv.setOnLoadMoreListener {
            viewModel.moreIdeaList(type)
        }
        viewBinding.incNull.tvBtn.setOnClickListener {
            startActivity(Intent(requireContext(), IdeaReleaseActivity::class.java))
        }
        adapter.iClick = object : IdeaAdapter.IClick {
            override fun clickLike(bean: IdeaListBean, position: Int) {
                likeBeans[position] = bean
                viewModel.like(bean.id, position)
            }

        }
        //点赞
        viewModel.ideaLike.observe(this) {
            // The result is dropped if no tap was recorded at that position, or if the item now at
            // that position has a different id than the tapped one, e.g. after a refresh reordered
            // the list.
            val pending = likeBeans[it.position] ?: return@observe
            val bean = adapter.list.getOrNull(it.position) ?: return@observe
            if (bean.id != pending.id) return@observe
            bean.isLike = it.isLike
            // An isLike of 1 adds one to the count; any other value subtracts one.
            bean.likeNum = if (it.isLike == 1) bean.likeNum + 1 else bean.likeNum - 1
            adapter.notifyItemChanged(it.position)
        }
        adapter.clickMore.observe(this) {
            viewModel.doSHowMore(requireContext(), it, layoutInflater)
        }
        //拉黑
        viewModel.addBlackListSuccess.observe(this) {
            // After a blacklist succeeds, the feed is requested again from the start and replaces
            // the current list.
            refreshList = true
            viewModel.refreshIdeaList(type)
        }

        //引力值设定
        viewModel.attractResult.observe(this) {
            // The result is ignored if no item in the list has this userId.
            var item = adapter.list.firstOrNull { user ->
                user.author.userId == it.userId
            } ?: return@observe
            item.author.relationship = it.relationship
            // Only a relationship of 3 opens MatchNotifyActivity with the author's details and
            // logs the two match events.
            if (it.relationship == 3) {
                MatchNotifyActivity.openActivity(
                    requireContext(),
                    item.author.userId,
                    item.author.avatar,
                    item.author.chatCid,
                    item.author.nickname
                )
                val valMap = HashMap<String, Any>()
                valMap["type"] = PointInfo.matchState(item.author.sex.toInt())
                CustomBuriedPoint.event(PointInfo.MATCH_SUCCESS, valMap)
                CustomBuriedPoint.event(PointInfo.MATCH_SUCCESS_FIRST, mapOf("userId" to item.author.userId))
            }
            // The toast is shown for every matched result, whatever the relationship value.
            Out.toastShort(requireContext(), "吸引成功")
        }
    }

    override fun showStatusBar(): Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIdea(event: EventRefreshIdeaItem) {
        // The item is replaced only if the type matches, the position is inside the list and the
        // id at that position equals the event's id. This keeps a stale position from overwriting
        // a different item.
        if (event.ideaType != type) return
        if (adapter.list.size > event.position) {
            val bean = adapter.list[event.position]
            if (bean.id == event.bean.id) {
                adapter.list[event.position] = event.bean
                adapter.notifyItemChanged(event.position)
            }
        }

    }
}
