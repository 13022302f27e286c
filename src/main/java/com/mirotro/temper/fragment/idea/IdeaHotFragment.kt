/*
 * Shows a pull-to-refresh, load-more list of ideas of type 3 and keeps inline videos, like counts
 * and author relationships in step with view-model results. initData and pull-to-refresh ask the
 * view model for a first page, and load-more asks for the next. The ideaList and ideaNull
 * observers then replace, append or clear the adapter data, steered by the refreshList flag. When
 * scrolling stops, the first fully visible video is started, and views leaving the window have
 * their video released. Like results and EventBus events are matched back to items by position and
 * checked against the current list before a row is redrawn.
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
import com.mirotro.temper.vm.IdeaHotVM
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videoplayer.player.VideoView
import java.util.HashMap

class IdeaHotFragment : BaseFragment<IdeaHotVM, FragmentIdeaChildBinding>() {

    /**
     * Passed to every list request and set as the adapter's ideaType; refreshIdea ignores events
     * carrying any other type.
     */
    val type = 3

    /**
     * When true, the next ideaList page replaces the adapter data instead of being appended. It
     * starts true, so the first load from initData replaces, and it is cleared once a page or an
     * empty first page arrives.
     */
    var refreshList = true

    lateinit var adapter: IdeaAdapter

    lateinit var layoutManager: LinearLayoutManager

    /**
     * Maps an adapter position to the bean clicked there, because the like result carries only a
     * position. Entries are never removed, and a later click at the same position overwrites the
     * earlier one.
     */
    private val likeBeans = HashMap<Int, IdeaListBean>()

    override fun initValue() {
        super.initValue()
        val list = ArrayList<IdeaListBean>()
        // The adapter is lateinit and is created only here, so initWidget and initListener depend
        // on this having run first.
        adapter = IdeaAdapter(list, requireContext())
        adapter.ideaType = type
    }

    override fun initData() {
        viewModel.refreshIdeaList(type)
    }

    override fun initWidget() {
        layoutManager = LinearLayoutManager(context)
        viewBinding.rvAttract.layoutManager = layoutManager
        viewBinding.rvAttract.adapter = adapter
        viewBinding.smrv.setRefreshHeader(ClassicsHeader(activity))
        viewBinding.smrv.setRefreshFooter(ClassicsFooter(activity))
    }

    override fun initListener() {
        super.initListener()
        viewBinding.rvAttract.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                //子项移出窗口时暂停并释放视频
                val mVideoView: VideoView = view.findViewById(R.id.video_view)
                mVideoView.pause()
                mVideoView.release()
            }
        })
        viewBinding.rvAttract.addOnScrollListener(object: RecyclerView.OnScrollListener() {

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
                // Kept current on every scroll and read by autoPlayVideo once scrolling is idle.
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                visibleCount = lastVisibleItem - firstVisibleItem
            }

            private fun autoPlayVideo(view: RecyclerView?) {
                // visibleCount is last minus first visible position, so one visible item gives 0;
                // raising it to 1 still checks the first child. With positions 3..5 visible it is
                // 2, so children 0 to 2 are checked.
                if (visibleCount == 0) {
                    visibleCount = 1
                }
                val rect = Rect()
                var i = 0
                // getChildAt indexes attached child views, not adapter positions, so child 0 is
                // the topmost attached row and may be only partly on screen.
                while (i <= visibleCount) {
                    if (view != null && view.getChildAt(i) != null) {
                        val mVideoView: VideoView = view.getChildAt(i).findViewById(R.id.video_view)

                        //可见时播放第一个视频，不可见的暂停
                        mVideoView.getLocalVisibleRect(rect)
                        if (mVideoView.isShown() && rect.top == 0 && rect.bottom == mVideoView.getHeight()) {
                            println("woo.lin   video show")
                            mVideoView.start()
                            // Only the first fully visible video starts; partly visible ones
                            // before it are paused.
                            return
                        } else {
                            mVideoView.pause()
                            println("woo.lin   video not show")
                        }
                    }
                    i++
                }
            }
        })

        // An empty page always stops both spinners and turns off load-more. The empty view is
        // shown and the list cleared only when lastId is 0.
        viewModel.ideaNull.observe(this) {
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

        viewModel.ideaList.observe(this){
            // Load-more is turned back on for each non-empty page.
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

        // Pages fetched here reach the ideaList observer with refreshList false, so they are
        // appended.
        viewBinding.smrv.setOnLoadMoreListener { viewModel.moreIdeaList(type) }

        viewBinding.incNull.tvBtn.setOnClickListener {
            val intent = Intent(requireContext(), IdeaReleaseActivity::class.java)
            startActivity(intent)
        }

        adapter.iClick = object : IdeaAdapter.IClick {
            override fun clickLike(bean: IdeaListBean, position: Int) {
                likeBeans[position] = bean
                viewModel.like(bean.id, position)
            }
        }

        // Likes with no stored bean for the position are dropped. For example, likeNum 5 becomes 6
        // when isLike is 1 and 4 for any other value.
        viewModel.ideaLike.observe(this) {
            val bean = likeBeans[it.position] ?: return@observe
            bean.isLike = it.isLike
            println("woo.lin likeNum hot ${bean.likeNum}")
            bean.likeNum = if (it.isLike == 1) bean.likeNum + 1 else bean.likeNum - 1
            println("woo.lin likeNum hot ${bean.likeNum}")
            // The bean is found again by identity, because a refresh or refreshIdea may have moved
            // or replaced it. In that case the index is -1 and no row is redrawn.
            val index = adapter.list.indexOfFirst { item -> item === bean }
            if (index >= 0) adapter.notifyItemChanged(index)
        }

        adapter.clickMore.observe(this) {
            viewModel.doSHowMore(requireContext(), it, layoutInflater)
        }

        viewModel.addBlackListSuccess.observe(this) {
            // Blacklisting triggers a full reload that replaces the list.
            refreshList = true
            viewModel.refreshIdeaList(type)
        }

        viewModel.attractResult.observe(this) {
            // Nothing is updated if no item by this author is in the list.
            val ideaBean = adapter.list.firstOrNull { iit -> iit.author.userId == it.userId } ?: return@observe
            ideaBean.author.relationship = it.relationship
            // Only a relationship of 3 opens the match screen and logs the two match events. The
            // toast is shown for any author found in the list.
            if (it.relationship == 3) {
                MatchNotifyActivity.openActivity(
                    requireContext(),
                    ideaBean.author.userId,
                    ideaBean.author.avatar,
                    ideaBean.author.chatCid,
                    ideaBean.author.nickname
                )

                val buriedMap = HashMap<String, Any>()
                // This local type shadows the fragment's type field within this block.
                val type = PointInfo.matchState(ideaBean.author.sex.toInt())
                buriedMap["type"] = type
                CustomBuriedPoint.event(PointInfo.MATCH_SUCCESS, buriedMap)

                CustomBuriedPoint.event(
                    PointInfo.MATCH_SUCCESS_FIRST, mapOf("userId" to ideaBean.author.userId)
                )
            }
            Out.toastShort(requireContext(), "吸引成功")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIdea(event: EventRefreshIdeaItem) {
        if (event.ideaType != this.type) return
        // The bean is swapped in only if the position is in range and the item there has the same
        // id. For example, position 4 in a list of size 4 is ignored, as is an item that a refresh
        // has replaced.
        if (adapter.list.size > event.position && adapter.list[event.position].id == event.bean.id) {
            adapter.list[event.position] = event.bean
            adapter.notifyItemChanged(event.position)
        }
    }

    override fun showStatusBar(): Boolean {
        return false
    }
}
