/*
 * Shows a stack of swipeable match cards, records a like or close for each card that leaves the
 * stack, and loads more cards when the stack runs low. Pages arrive through the `matchs` LiveData
 * and are pushed into the adapter, the swipe callback and the local `list`; each like or close
 * goes to the view model and then to `loadMoreData`. A like result with relationship 3 is joined
 * back to its card in `list` to fill a match dialog. Resume and pause send paired browse events so
 * the pause event can report seconds spent on the screen.
 */
package com.mirotro.temper.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.activity.AttractFilterActivity
import com.mirotro.temper.adapter.AttractAdapter
import com.mirotro.temper.base.BaseFragment
import com.mirotro.temper.bean.ClickLikeOrClose
import com.mirotro.temper.bean.MatchBean
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.FragmentAttractBinding
import com.mirotro.temper.dialog.LikeDialog
import com.mirotro.temper.utils.StatusBarUtils
import com.mirotro.temper.utils.ToastUtils
import com.mirotro.temper.view.cardswip.CardItemTouchHelperCallback
import com.mirotro.temper.view.cardswip.CardLayoutManager
import com.mirotro.temper.view.cardswip.OnSwipeListener
import com.mirotro.temper.vm.AttractVM

class AttractFragment : BaseFragment<AttractVM, FragmentAttractBinding>() {

    /**
     * Set in `initWidget`; `initListener` relies on it, so `initWidget` must run first.
     */
    private lateinit var cardCallback: CardItemTouchHelperCallback<MatchBean>

    private lateinit var adapter: AttractAdapter

    /**
     * Set only by the refresh button, so the empty-result toast appears for a user-asked refresh
     * and not for the first load; cleared once the toast is shown.
     */
    private var refreshHint = false

    /**
     * The fragment's own record of the cards received since the last refresh; the match-result
     * observer searches it by userId.
     */
    private var list: ArrayList<MatchBean> = ArrayList()

    var enterTime: Long = 0L

    private val DURATION = 500

    override fun initValue() {
        // Pushes the top spacer below the status bar, because `showStatusBar` returns false for
        // this screen.
        mBinding?.spaceTop?.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0)
        adapter = AttractAdapter(list, requireActivity())
    }

    override fun initWidget() {
        super.initWidget()
        viewBinding.apply {
            rvCard.adapter = adapter
            cardCallback = CardItemTouchHelperCallback(adapter, list)
            val itemTouchHelper = ItemTouchHelper(cardCallback)
            // The layout manager takes the same helper that is attached below, so swipes and
            // layout act on one instance.
            val cardLayoutManager = CardLayoutManager(rvCard, itemTouchHelper)
            rvCard.layoutManager = cardLayoutManager
            itemTouchHelper.attachToRecyclerView(rvCard)
            // Swallow clicks so they don't reach the cards underneath
            includeCard.root.setOnClickListener {
            }
            includeCard.tvChat.setOnClickListener {
                cvMatch.visibility = View.GONE
            }

            cardCallback.setOnSwipedListener(object : OnSwipeListener<MatchBean> {
                // `ratio` below -0.1 (with direction 4) or above 0.1 fades in one overlay, with
                // its alpha set to the size of the ratio. For example, -0.6 shows the close icon
                // at alpha 0.6. Values between -0.1 and 0.1 other than zero leave the overlays as
                // they were.
                override fun onSwiping(viewHolder: RecyclerView.ViewHolder?, ratio: Float, direction: Int) {
                    println("woo.lin  onSwiping  $ratio")
                    viewHolder?.itemView?.apply {
                        if (direction == 4 && ratio < -0.1f) {
                            findViewById<ImageView>(R.id.iv_close_big).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_like_big).visibility = View.GONE
                            findViewById<ImageView>(R.id.iv_close_big).alpha = Math.abs(ratio)
                        } else if (ratio > 0.1f) {
                            findViewById<ImageView>(R.id.iv_close_big).visibility = View.GONE
                            findViewById<ImageView>(R.id.iv_like_big).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_like_big).alpha = ratio
                        }
                        // Exactly zero hides both overlays, for example when a card is released
                        // back to the centre.
                        if (ratio == 0f) {
                            findViewById<ImageView>(R.id.iv_close_big).visibility = View.GONE
                            findViewById<ImageView>(R.id.iv_like_big).visibility = View.GONE
                        }
                    }
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, t: MatchBean?, direction: Int) {
                    viewHolder?.itemView?.apply {
                        // Both overlays are hidden because the swiped view holder can be reused
                        // for another card.
                        findViewById<ImageView>(R.id.iv_close_big).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_like_big).visibility = View.GONE
                    }
                    // Direction 1 records a close and direction 4 records a like; any other
                    // direction records nothing. `t` must be non-null here, or `!!` throws.
                    when (direction) {
                        1 -> viewModel.attractClose(t!!.userId)
                        4 -> viewModel.attract(t!!.userId, t.sex)
                    }
                    loadMoreData()
                }

                override fun onSwipedClear() {
                    println("woo.lin  onSwipedClear")
                }

            })
        }
    }

    override fun initData() {
        viewModel.matchList(true)
    }

    override fun initListener() {
        viewBinding.tvRefresh.setOnClickListener {
            refreshHint = true
            viewModel.matchList(true)
        }
        // Fires once for each page. A refresh replaces the data, and any other page is appended.
        viewModel.matchs.observe(this) {
            viewBinding.rvCard.visibility = View.VISIBLE
            if (it.isRefresh) {
                // `list` is cleared before the `addAll` at the end, so after a refresh it holds
                // only the new page.
                list.clear()
                adapter.setData(it.list)
                this.cardCallback.setDataList(it.list)
                if (it.list.isEmpty()) {
                    // An empty refresh hides the card stack.
                    viewBinding.rvCard.visibility = View.GONE
                    if (refreshHint) {
                        refreshHint = false
                        ToastUtils.showShort("真的没有了,\n等下再来吧～")
                    }
                }
            } else {
                adapter.addData(it.list)
                this.cardCallback.addDataList(it.list)
            }
            list.addAll(it.list)
        }
        viewBinding.ivFilter.setOnClickListener {
            // Request code 1000 is matched in `onActivityResult`.
            startActivityForResult(Intent(requireContext(), AttractFilterActivity::class.java), 1000)
        }
        adapter.iCardAction = object : AttractAdapter.ICardAction {
            // Button taps follow the same path as a swipe: record the action, remove the card at
            // its position, hide the stack when the adapter is empty, then maybe load more.
            override fun like(lickBean: ClickLikeOrClose) {
                viewModel.attract(lickBean.id, lickBean.sex)
                cardCallback.removeData(lickBean.position)
                if (adapter.list.isEmpty()) {
                    viewBinding.rvCard.visibility = View.GONE
                }
                loadMoreData()
            }

            override fun close(closeBean: ClickLikeOrClose) {
                viewModel.attractClose(closeBean.id)
                cardCallback.removeData(closeBean.position)
                if (adapter.list.isEmpty()) {
                    viewBinding.rvCard.visibility = View.GONE
                }
                loadMoreData()
            }
        }

        viewModel.attractResult.observe(this) {
            // Only relationship 3 opens the dialog; every other value is ignored.
            if (it.relationship == 3) {
                // `list` holds every card added since the last refresh, so the matched user is
                // looked up here; the result is ignored if no card has that userId.
                val matchBean = list.firstOrNull { it1 -> it1.userId == it.userId } ?: return@observe
                val likeDialog = LikeDialog(requireContext())
                likeDialog.setInfo(
                    LikeDialog.MatchSuccessBean().apply {
                        avatar = matchBean.avatar
                        chatId = matchBean.chatCid
                        friendShip = it.relationship.toString()
                        matchRate = matchBean.match.toString()
                        matchSuccess = true
                        nickname = matchBean.nickname
                        userId = matchBean.userId
                        mood = matchBean.mood
                        wanna = matchBean.wanna
                        // Needs the app's user detail info to be loaded, with at least one `wanna`
                        // and one `mood` entry; otherwise `!!` or `[0]` throws.
                        wannaSelf = App.app!!.userDetailInfo!!.wanna[0]
                        moodSelf = App.app!!.userDetailInfo!!.mood[0]
                    }
                )
                likeDialog.show()
                CustomBuriedPoint.event(PointInfo.MATCH_SUCCESS, hashMapOf("type" to PointInfo.matchState(matchBean.sex)))
                // The first event is keyed by the partner's sex, and the second is keyed by the
                // matched userId.
                CustomBuriedPoint.event(PointInfo.MATCH_SUCCESS_FIRST, mapOf("userId" to it.userId))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only an OK result reloads the first page; a cancelled filter leaves the
                    // current cards in place.
                    viewModel.matchList(true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        CustomBuriedPoint.event(PointInfo.BROWSE_IN_ATTRACT)
        // Marks the start time used by `onPause` to work out the duration.
        enterTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // The guard skips the event if no resume has set the start time yet.
        if (enterTime > 0) {
            CustomBuriedPoint.event(
                PointInfo.BROWSE_OUT_ATTRACT,
                mapOf("seconds" to ((System.currentTimeMillis() - enterTime) / 1000).toString())
            )
        }
    }

    override fun showStatusBar() = false

    /**
     * Runs after every like or close. The next page is requested only when exactly four cards
     * remain, so each time the stack drops to four one request goes out. Starting from six cards,
     * the second removal triggers it.
     */
    private fun loadMoreData() {
        CustomBuriedPoint.event(PointInfo.ATTRACT_CLICK_NEXT)
        println("woo.lin  adapter.list.size  ${adapter.list.size}")
        if (adapter.list.size == 4) {
            viewModel.matchList()
        }
    }

    private fun setMatchCardInfo() {
        matchEnterAnim()
    }

    private fun matchEnterAnim() {
        viewBinding.includeCard.apply {
            // The first avatar slides in from the left and overshoots to 50 before settling at 0;
            // the second mirrors it from the right.
            val translateTransAnim1 = ObjectAnimator.ofFloat(ivAvatar1, "translationX", -320f, 50f, 0f)
            val translateTransAnim2 = ObjectAnimator.ofFloat(ivAvatar2, "translationX", 320f, -50f, 0f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(translateTransAnim1, translateTransAnim2)//同一组动画开始执行
            animatorSet.duration = DURATION.toLong()//为执行动画设置一个动画时间
            animatorSet.start()
            laAw.playAnimation()
            // Waits for the 500 ms animation to end before revealing the two temper rows, so they
            // appear after the avatars have settled.
            ivAvatar1.postDelayed(
                {
                    llTemper1.visibility = View.VISIBLE
                    llTemper2.visibility = View.VISIBLE
                }, DURATION.toLong()
            )
        }
    }
}
