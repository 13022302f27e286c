/*
 * Shows a pull-to-refresh, paged list of idea posts of type 2 whose rows hold video players. The
 * view model's ideaList and ideaNull LiveData feed the adapter, and refreshList decides whether a
 * batch replaces or appends. Refresh and load-more gestures call back into the view model. Likes
 * are kept in pendingLikes by position until the ideaLike reply arrives, and an EventBus event and
 * the attract reply patch single items in place. When scrolling goes idle, one fully visible video
 * is started, and rows that leave the window release their players.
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
import com.mirotro.temper.vm.IdeaNewVM
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videoplayer.player.VideoView

class IdeaNewFragment : BaseFragment<IdeaNewVM, FragmentIdeaChildBinding>() {

    lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: IdeaAdapter
    /**
     * Passed to the adapter and to every view-model list call, and used to drop
     * EventRefreshIdeaItem events of other types.
     */
    val type = 2
    /**
     * True makes the next ideaList batch replace the adapter data. It is reset to false after that
     * batch, so later batches append. It starts true, so the first load replaces.
     */
    var refreshList = true
    /**
     * Maps the adapter position at click time to the clicked item, because the ideaLike reply
     * carries only a position. A later click at the same position overwrites the entry.
     */
    private val pendingLikes = HashMap<Int, IdeaListBean>()

    override fun initValue() {
        super.initValue()
        val list = ArrayList<IdeaListBean>()
        // The adapter starts empty; items arrive only through setData and addData in the ideaList
        // observer.
        adapter = IdeaAdapter(list, requireContext())
        adapter.ideaType = type
    }

    override fun initWidget() {

        // Kept in a field because onScrolled reads the first and last visible positions from it.
        layoutManager = LinearLayoutManager(context)
        viewBinding.apply {
            rvAttract.layoutManager = layoutManager
            rvAttract.adapter = adapter
            smrv.setRefreshHeader(ClassicsHeader(activity))
            smrv.setRefreshFooter(ClassicsFooter(activity))
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIdea(event: EventRefreshIdeaItem) {
        // An item is replaced only if the position is still in range and the item there has the
        // same id, so a stale event does nothing. For example, position 5 in a list of size 5 is
        // ignored.
        if (event.ideaType != type) return
        if (adapter.list.size > event.position) {
            if (adapter.list[event.position].id == event.bean.id) {
                adapter.list[event.position] = event.bean
                adapter.notifyItemChanged(event.position)
            }
        }
    }

    override fun initListener() {
        super.initListener()

        viewBinding.rvAttract.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // The row's player is paused and then released when the row leaves the window, so
                // off-screen rows stop playing.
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
                // This is one less than the number of visible rows, so rows 3 to 6 give 3. The
                // inclusive loop in autoPlayVideo covers the extra row.
                visibleCount = lastVisibleItem - firstVisibleItem
            }

            // Starts the first fully visible video among the visible children, pausing the others
            // before it
            private fun autoPlayVideo(recyclerView: RecyclerView?) {
                // A count of zero (one row visible, or no scroll yet) is raised to 1, so children
                // 0 and 1 are checked.
                if (visibleCount == 0) {
                    visibleCount = 1
                }
                var i = 0
                // Indexes are attached-child indexes, not adapter positions, and the scan covers
                // the first visibleCount + 1 children.
                while (i <= visibleCount) {
                    if (recyclerView != null && recyclerView.getChildAt(i) != null) {
                        val view = recyclerView.getChildAt(i).findViewById<VideoView>(
                            R.id.video_view
                        )
                        // Players not fully visible are paused and skipped; the first fully
                        // visible one is started and the loop stops, so at most one video is
                        // started per idle.
                        val rect = Rect()
                        view.getLocalVisibleRect(rect)
                        // Fully visible means the local visible rect runs from 0 to the view's
                        // full height. A 600px player clipped at the top has rect.top above 0, so
                        // it is paused.
                        if (view.isShown && rect.top == 0 && rect.bottom == view.height) {
                            println("woo.lin   video show")
                        } else {
                            view.pause()
                            println("woo.lin   video not show")
                            i++
                            continue
                        }
                        if (view != null) {
                            view.start()
                            break
                        }
                    }
                    i++
                }
            }
        })

        viewModel.ideaNull.observe(this) {

            viewBinding.smrv.finishRefresh()
            viewBinding.smrv.finishLoadMore()

            viewBinding.smrv.setEnableLoadMore(false)
            // Load-more is always switched off. Only when viewModel.lastId is 0 is the placeholder
            // shown and the list cleared; otherwise the items already shown stay.
            if (viewModel.lastId == 0) {
                viewBinding.incNull.root.visibility = View.VISIBLE
                refreshList = false
                adapter.list.clear()
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.ideaList.observe(this) {
            // Each batch turns load-more back on and hides the placeholder.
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

        viewBinding.apply {
            smrv.setOnRefreshListener {
                // The flag is set before the request, so the reply replaces the list instead of
                // appending to it.
                refreshList = true
                viewModel.refreshIdeaList(type)
            }

            smrv.setOnLoadMoreListener { viewModel.moreIdeaList(type) }
            incNull.tvBtn.setOnClickListener {
                startActivity(Intent(requireContext(), IdeaReleaseActivity::class.java))
            }
        }


        adapter.iClick = object : IdeaAdapter.IClick {
            override fun clickLike(bean: IdeaListBean, position: Int) {
                // The item is stored before the request so that the reply can be matched by
                // position.
                pendingLikes[position] = bean
                viewModel.like(bean.id, position)
            }
        }

        viewModel.ideaLike.observe(this) {
            val bean = pendingLikes[it.position] ?: return@observe
            // The stored item is looked up again with indexOf, so the notified index follows its
            // current place. If a refresh removed it, the reply is dropped.
            val index = adapter.list.indexOf(bean)
            if (index < 0) return@observe
            bean.isLike = it.isLike
            println("woo.lin likeNum ${bean.likeNum}")
            // The count moves by one: isLike 1 adds one, and any other value subtracts one.
            bean.likeNum = if (it.isLike == 1) bean.likeNum + 1 else bean.likeNum - 1
            println("woo.lin likeNum ${bean.likeNum}")
            adapter.notifyItemChanged(index)
        }

        adapter.clickMore.observe(this) {
            viewModel.doSHowMore(requireContext(), it, layoutInflater)
        }
        viewModel.addBlackListSuccess.observe(this) {
            // After a blacklist success, the list is reloaded from the start, replacing the
            // current items.
            refreshList = true
            viewModel.refreshIdeaList(type)
        }

        viewModel.attractResult.observe(this) {
            // Only the first item by that author is updated; the reply is ignored if no listed item
            // has that author.
            val bean = adapter.list.firstOrNull { data -> data.author.userId == it.userId } ?: return@observe
            bean.author.relationship = it.relationship

            // For relationship value 3, the match screen opens and two analytics events are logged
            // with the author's sex and user id.
            if (it.relationship == 3) {
                MatchNotifyActivity.openActivity(
                    requireContext(),
                    bean.author.userId, bean.author.avatar, bean.author.chatCid, bean.author.nickname
                )

                val map: MutableMap<String, Any> = HashMap()
                map["type"] = PointInfo.matchState(bean.author.sex.toInt())
                CustomBuriedPoint.event(PointInfo.MATCH_SUCCESS, map)
                CustomBuriedPoint.event(
                    PointInfo.MATCH_SUCCESS_FIRST,
                    mapOf(Pair("userId", bean.author.userId))
                )
            }
            // The toast shows for every reply that matched a listed item, whatever its
            // relationship value.
            Out.toastShort(requireContext(), "吸引成功")
        }

    }


    override fun showStatusBar() = false

    override fun initData() {
        // This is the first load; refreshList is still true, so the result replaces the empty
        // list.
        viewModel.refreshIdeaList(type)
    }
}
