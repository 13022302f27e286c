/*
 * Shows one idea post (text, tags, an image grid or a video) with either its comment list or its
 * like list underneath, chosen by the enter-type extra. initValue reads the intent, initWidget
 * attaches one of the two adapters, initListener wires clicks and view-model observers, and
 * initData sends the first detail and list requests, whose results arrive through those observers.
 * Fields such as commentId, replyParentIndex, replyEvent, likeBtnClickPosition and beanTemp
 * remember what the user acted on, so that a later asynchronous result can be applied to the right
 * item. On close, the possibly changed idea is posted back over EventBus with the caller's list
 * type and index.
 */
package com.mirotro.temper.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.adapter.IdeaCommentAdapter
import com.mirotro.temper.adapter.IdeaLikeAdapter
import com.mirotro.temper.base.BaseActivity
import com.mirotro.temper.bean.CommentBean
import com.mirotro.temper.bean.EventAttractReply
import com.mirotro.temper.bean.EventPraise
import com.mirotro.temper.bean.EventRefreshIdeaItem
import com.mirotro.temper.bean.EventReplyList
import com.mirotro.temper.bean.IdeaLikeBean
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.databinding.ActivityIdeaDetailBinding
import com.mirotro.temper.dialog.ShareIdeaDialog
import com.mirotro.temper.pop.AttractChatDialog
import com.mirotro.temper.utils.KeyBoardUtil
import com.mirotro.temper.utils.Out
import com.mirotro.temper.utils.ToastUtils
import com.mirotro.temper.utils.image.GlideUtils
import com.mirotro.temper.view.PhotoDialog
import com.mirotro.temper.vm.IdeaDetailVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class IdeaDetailActivity : BaseActivity<IdeaDetailVM, ActivityIdeaDetailBinding>() {

    companion object {
        /**
         * Intent extra keys. IDEA_DATA carries a serialized IdeaListBean, and IDEA_ID is only a
         * fallback when no bean is given.
         */
        const val IDEA_DATA = "idea_data"
        const val IDEA_ID = "idea_id"
        const val REFRESH_LIST_TYPE = "refresh_list_type"
        const val REFRESH_LIST_INDEX = "refresh_list_index"


        //默认进入想法详情
        const val ENTER_DETAIL = 0
        //评论列表
        const val ENTER_COMMENT = 1
        //喜欢列表
        const val ENTER_LIKE = 2

        //是否进入喜欢列表  ENTER_DETAIL,ENTER_COMMENT,ENTER_LIKE
        const val ENTER_TYPE = "enterType"

        //数据类型 图片
        const val DATA_IMAGE = 0

        //数据类型 视频
        const val DATA_VIDEO = 1

        const val DATA_TYPE = "dataType"
    }

    /**
     * Content width in pixels, which is the screen width minus 32dp. Every image-grid and video
     * height in setMediaData is derived from it.
     */
    private var width = 0

    private var ideaData: IdeaListBean? = null

    /**
     * Page mode, one of ENTER_DETAIL, ENTER_COMMENT or ENTER_LIKE. Only ENTER_LIKE is tested
     * directly; any other value behaves as comment mode.
     */
    private var type = 0
    private var dataType = 0//想法类型 视频 图片
    /**
     * Last measured difference between root height and visible height. The keyboard listener only
     * touches the release button when this value changes.
     */
    var oldDiff = 0
    /**
     * Set when playback reaches the end, so the play icon restarts with replay instead of start.
     */
    var playCompleted = false

    private lateinit var adapter: IdeaCommentAdapter
    private lateinit var adapterLike: IdeaLikeAdapter

    private val comments = ArrayList<CommentBean>()
    private val likes = ArrayList<IdeaLikeBean>()

    /**
     * Paths handed to the photo viewer. Filled only for image posts, and always with every media
     * path, not just the ones in visible cells.
     */
    private val imgs = ArrayList<String>()
    /**
     * -1 means no id was found; initData then shows the placeholder and sends no requests.
     */
    private var ideaId = -1
    private val replyHit = "回复@"

    /**
     * -1 means the input posts a top-level comment; any other value is the comment being replied
     * to. showEdit sets it, and a successful reply resets it in commentAddSet.
     */
    private var commentId = -1
    /**
     * Adapter position of the comment being replied to. The replyList observer uses it only when
     * no replyEvent is pending, then resets it to -1.
     */
    private var replyParentIndex = -1
    /**
     * Position in the like list of the last tapped action button. The attract-result observer
     * indexes adapterLike.list with it, so it must be set before that result arrives.
     */
    private var likeBtnClickPosition = -1
    /**
     * User from the last tapped like-list button, read again when the flash-chat result arrives.
     */
    private var beanTemp: IdeaLikeBean? = null

    /**
     * Pending reply-list request from an adapter event. The next replyList emission consumes it
     * and clears it.
     */
    private var replyEvent: EventReplyList? = null

    /**
     * Both values are only passed through: forwarded when switching modes and sent in
     * EventRefreshIdeaItem on close. At -1, closePage posts nothing.
     */
    var ideaType = -1
    var refreshIndex = -1

    override fun initValue(savedInstanceState: Bundle?) {
        super.initValue(savedInstanceState)
        // Example: 1080 px screen, with dp_32 at 96 px on a 3x density screen, gives width = 984.
        width = (ScreenUtils.getScreenWidth() - resources.getDimension(R.dimen.dp_32)).toInt()

        ideaType = intent.getIntExtra(REFRESH_LIST_TYPE, -1)
        refreshIndex = intent.getIntExtra(REFRESH_LIST_INDEX, -1)

        type = intent.getIntExtra(ENTER_TYPE, 0)
        dataType = intent.getIntExtra(DATA_TYPE, 0)
        // A bean passed in wins, and its id is used. The plain id extra is read only when no bean
        // came with the intent.
        val data = intent.getSerializableExtra(IDEA_DATA)
        if (data != null) {
            val dd = data as IdeaListBean
            ideaData = dd
            ideaId = dd.id
        }
        if (ideaId == -1) {
            ideaId = intent.getIntExtra(IDEA_ID, -1)
        }

        // Both adapters are always built, but initWidget attaches only one, depending on type.
        adapter = IdeaCommentAdapter(comments, this)
        adapterLike = IdeaLikeAdapter(likes, this)


    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)
        val view = getViewBinding()
        view.smrv.setRefreshHeader(ClassicsHeader(this))
        view.smrv.setRefreshFooter(ClassicsFooter(this))
        view.rvComment.layoutManager = LinearLayoutManager(this)

        // Like mode hides the bottom input bar, so no comment can be written from this mode.
        if (type == ENTER_LIKE) {
            view.rvComment.adapter = adapterLike
            view.llBottom.visibility = View.GONE
        } else {
            view.rvComment.adapter = adapter
        }
    }


    override fun initListener(savedInstanceState: Bundle?) {
        super.initListener(savedInstanceState)
        val view = getViewBinding()
        // An empty click listener makes the placeholder clickable, so it takes taps instead of the
        // views under it.
        view.llPlaceholder.setOnClickListener {

        }
        view.includeInfo.ivAvatar.setOnClickListener {
            // Needs both the logged-in user and loaded idea data. type is 1 when the author is
            // someone else and 0 for one's own post.
            val userDetailInfo = App.app?.userDetailInfo ?: return@setOnClickListener
            val idea = ideaData ?: return@setOnClickListener
            startActivity(Intent(this, PersonHomePageActivity::class.java)
                .putExtra("type", if (idea.author?.userId != userDetailInfo.userId) 1 else 0)
                .putExtra("uid", idea.author?.userId))
        }
        view.includeTitle.ivBack.setOnClickListener {
            closePage()
        }
        view.includeEvent.ivComment.setOnClickListener {
            showEdit(true)
        }
        view.includeEvent.swLike.setOnClickListener {
            // The outcome returns through the ideaLike observer, which updates the switch and the
            // count.
            viewModel.like(ideaId)
        }
        // Trimmed input; blank text only shows a "please enter content" toast. commentId then
        // picks a reply to that comment or a new top-level comment on the idea.
        view.tvRelease.setOnClickListener {
            val content = viewBinding.etContent.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入内容")
                return@setOnClickListener
            }
            if (commentId != -1) {
                viewModel.commentReply(commentId, content)
            } else {
                viewModel.comment(ideaId, content)
            }

        }
        // Keyboard detection: root view height minus visible frame height. For example, 2340 -
        // 1500 = 840, which is above 200 px, so the keyboard counts as shown. The release button
        // is visible only while the keyboard is up.
        view.llRoot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            private val r = Rect()

            override fun onGlobalLayout() {
                viewBinding.llRoot.getWindowVisibleDisplayFrame(r)
                val heightDiff = viewBinding.llRoot.getRootView().getHeight() - r.height()
                val isKeyboardShown = heightDiff > 200
                if (heightDiff != oldDiff) {
                    oldDiff = heightDiff
                    viewBinding.tvRelease.visibility = if (isKeyboardShown) View.VISIBLE else View.GONE
                }
            }
        })

        // Load-more continues the list of the current mode. Comment mode makes the same
        // single-argument call initData uses, while pull-to-refresh passes false.
        view.smrv.setOnLoadMoreListener { refreshLayout ->
            if (type == ENTER_LIKE)
                viewModel.likeListMore(ideaId)
            else
                viewModel.requestCommentList(ideaId)

        }
        // Pull-to-refresh reloads the idea itself as well as restarting the active list.
        view.smrv.setOnRefreshListener { refreshLayout ->
            viewModel.requestIdeaDetail(ideaId)
            if (type == ENTER_LIKE) {
                viewModel.likeListRefresh(ideaId)
            } else {
                viewModel.requestCommentList(ideaId, false)
            }
        }
        // Tapping the like count outside like mode opens a new copy of this page in like mode with
        // the same extras and finishes this one. Modes therefore replace each other instead of
        // stacking. It only goes ahead when Out.isFastClick() returns true.
        view.includeEvent.tvLike.setOnClickListener {
            if (type != ENTER_LIKE)
                if (Out.isFastClick()) {
                    startActivity(Intent(this, IdeaDetailActivity::class.java)
                        .putExtra(ENTER_TYPE, ENTER_LIKE)
                        .putExtra(IDEA_DATA, ideaData)
                        .putExtra(REFRESH_LIST_TYPE, ideaType)
                        .putExtra(REFRESH_LIST_INDEX, refreshIndex)
                    )
                    finish()
                }
        }
        // The reverse switch, from like mode back to comment mode, done the same way.
        view.includeEvent.tvComment.setOnClickListener {
            if (type == ENTER_LIKE)
                if (Out.isFastClick()) {
                    startActivity(Intent(this, IdeaDetailActivity::class.java)
                        .putExtra(ENTER_TYPE, ENTER_COMMENT)
                        .putExtra(IDEA_DATA, ideaData)
                        .putExtra(REFRESH_LIST_TYPE, ideaType)
                        .putExtra(REFRESH_LIST_INDEX, refreshIndex)
                    )
                    finish()
                }
        }
        // Sharing needs loaded idea data; before that the tap does nothing.
        view.includeEvent.ivShare.setOnClickListener {
            if (ideaData != null) {
                val dialog = ShareIdeaDialog(this)
                dialog.initData(ideaData!!)
                dialog.show()
            }

        }
        view.includeInfo.ivMore.setOnClickListener {
            viewModel.doSHowMore(this, ideaData ?: return@setOnClickListener, layoutInflater)
        }

        // A detail result replaces the local bean and re-renders all info and media.
        viewModel.ideaDetail.observe(this) {
            ideaData = it
            setInfo()
        }

        // true means now liked (isLike 1, count +1) and false means unliked (count -1). For
        // example, 5 becomes 6 after a like. The count text is updated in place instead of calling
        // setInfo, so the media is not rebuilt.
        viewModel.ideaLike.observe(this) {
            getViewBinding().includeEvent.swLike.isChecked = it
            if (ideaData != null) {
                if (it) {
                    ideaData!!.isLike = 1
                    ideaData!!.likeNum = ideaData!!.likeNum + 1

                } else {
                    ideaData!!.isLike = 0
                    ideaData!!.likeNum = ideaData!!.likeNum - 1
                }
                getViewBinding().includeEvent.tvLike.text = ideaData!!.likeNum.toString()
            }

            // In like mode the like list is reloaded from its first page after the toggle.
            if (type == ENTER_LIKE)
                viewModel.likeListRefresh(ideaId)

        }

        // oldLastId 0 marks a first page: it replaces the data and turns load-more back on. A
        // later page that comes back empty means the end, so load-more is disabled. Any other
        // later page is appended. Both finish calls stop whichever indicator is running.
        viewModel.commentList.observe(this) {
            if (it.list.isEmpty() && it.oldLastId != 0) {
                getViewBinding().smrv.setEnableLoadMore(false)
            } else if (it.oldLastId == 0) {
                getViewBinding().smrv.setEnableLoadMore(true)
                adapter.setData(it.list)
            } else {
                adapter.addData(it.list)
            }
            getViewBinding().smrv.finishRefresh()
            getViewBinding().smrv.finishLoadMore()
        }

        // A new comment and a reply both go through commentAddSet on success; a failure leaves the
        // input text untouched.
        viewModel.commentResult.observe(this) {
            if (it) {
                commentAddSet()
            }

        }
        viewModel.replyResult.observe(this) {
            if (it) {
                commentAddSet()
            }

        }

        //回复列表
        viewModel.replyList.observe(this) {
            // A pending adapter event decides between refresh and load-more for its parent
            // comment. Otherwise, a reply sent from the input refreshes the replies under
            // replyParentIndex. With neither set, the result is dropped.
            if (replyEvent != null) {
                val e = replyEvent!!
                if (e.isRefresh) {
                    adapter.refreshReply(e.parentIndex, it.list, it.lastId)
                } else {
                    adapter.loadMoreReply(e.parentIndex, it.list, it.lastId)
                }
                replyEvent = null
            } else if (replyParentIndex != -1) {
                adapter.refreshReply(replyParentIndex, it.list, it.lastId)
                replyParentIndex = -1
            }
        }

        //评论，回复点赞
        viewModel.commentLike.observe(this) {
            // childIndex -1 means the like hit a top-level comment, which is updated here and the
            // whole list redrawn. Likes on replies are handed to the adapter.
            if (it.childIndex == -1) {
                (adapter.list[it.parentIndex] as CommentBean).isLike = it.like
                (adapter.list[it.parentIndex] as CommentBean).praiseNumber = it.likeNum
                adapter.notifyDataSetChanged()
            } else {
                adapter.replyLikeRefresh(it)
            }

        }

        // A first item with page 1 replaces the list, and anything else is appended. An empty
        // result changes nothing, but the indicators are still finished.
        viewModel.likeList.observe(this) {
            if (it.isNotEmpty())
                if (it[0].page == 1) {
                    adapterLike.setData(it)
                } else {
                    adapterLike.addData(it)
                }
            getViewBinding().smrv.finishRefresh()
            getViewBinding().smrv.finishLoadMore()
        }

        // Applies the attract result to the user at the last tapped position. Relationship 3 also
        // records two analytics events, keyed by the user's sex and by user id.
        viewModel.doaddatrracresultdata.observe(this) {
            //更改引力值
            val bean = adapterLike.list[this.likeBtnClickPosition] as IdeaLikeBean
            bean.relationship = it.relationship
            bean.attractive = it.favorability
            if (it.relationship == 3) {
                var map = HashMap<String, Any>();
                map["type"] = PointInfo.matchState(bean.sex.toInt());
                CustomBuriedPoint.event(PointInfo.MATCH_SUCCESS, map);
                CustomBuriedPoint.event(PointInfo.MATCH_SUCCESS_FIRST, mapOf("userId" to bean.userId));
            }
            adapterLike.notifyDataSetChanged()
        }

        // Position and bean are stored before the action, because the attract and flash-chat
        // results read them later.
        adapterLike.iLikeClick = (object : IdeaLikeAdapter.ILikeClick {
            override fun click(bean: IdeaLikeBean, position: Int) {
                likeBtnClickPosition = position
                beanTemp = bean
                likeBtnAction(bean)
            }

        })
        // Any emission shows the placeholder; a true value also hides the error text.
        viewModel.ideaDetailFailure.observe(this) {
            getViewBinding().llPlaceholder.visibility = View.VISIBLE
            if (it)
                getViewBinding().tvError.visibility = View.GONE
        }

        // Result "1" opens the quick chat with the chat id, user, name and the expiry and start
        // times. Any other result falls back to the normal chat with the same user.
        viewModel.startFlashChatResultData.observe(this) {
            if (it.result == "1") { //成功
                beanTemp?.apply {
                    startActivity(Intent(this@IdeaDetailActivity, QuicklyChatAcivity::class.java)
                        .putExtra("chatCid", this.chatCid)
                        .putExtra("chatUid", this.userId)
                        .putExtra("chatUname", this.nickname)
                        .putExtra("endtime", it.expired)
                        .putExtra("starttime", it.startTime)
                    )
                }
            } else {
                beanTemp?.apply { normalChat(this) }
            }
        }

        // An attract sent to the idea's author updates the author's relationship and toasts
        // success; without loaded author data it does nothing.
        viewModel.attractResult.observe(this) {
            if (ideaData != null)
                if (ideaData!!.author != null) {
                    ideaData!!.author!!.relationship = it.relationship
                    Out.toastShort(this, "吸引成功")
                }

        }


        // Cell i of every grid opens the viewer at index i of imgs. The three-cell grid shown for
        // 3, 7 or 8 images therefore opens at 0–2, with all paths available for paging.
        with(viewBinding) {
            imageOne.ivPhoto.setOnClickListener {
                showBigImage(0)
            }
            imageTwo.ivPhoto.setOnClickListener {
                showBigImage(0)
            }
            imageTwo.ivPhoto1.setOnClickListener {
                showBigImage(1)
            }
            imageMore.ivPhoto.setOnClickListener {
                showBigImage(0)
            }
            imageMore.ivPhoto1.setOnClickListener {
                showBigImage(1)
            }
            imageMore.ivPhoto2.setOnClickListener {
                showBigImage(2)
            }
            imageFour.ivPhoto.setOnClickListener {
                showBigImage(0)
            }
            imageFour.ivPhoto1.setOnClickListener {
                showBigImage(1)
            }
            imageFour.ivPhoto2.setOnClickListener {
                showBigImage(2)
            }
            imageFour.ivPhoto3.setOnClickListener {
                showBigImage(3)
            }
            imageFive.ivPhoto.setOnClickListener {
                showBigImage(0)
            }
            imageFive.ivPhoto1.setOnClickListener {
                showBigImage(1)
            }
            imageFive.ivPhoto2.setOnClickListener {
                showBigImage(2)
            }
            imageFive.ivPhoto3.setOnClickListener {
                showBigImage(3)
            }
            imageFive.ivPhoto4.setOnClickListener {
                showBigImage(4)
            }
            imageSix.ivPhoto.setOnClickListener {
                showBigImage(0)
            }
            imageSix.ivPhoto1.setOnClickListener {
                showBigImage(1)
            }
            imageSix.ivPhoto2.setOnClickListener {
                showBigImage(2)
            }
            imageSix.ivPhoto3.setOnClickListener {
                showBigImage(3)
            }
            imageSix.ivPhoto4.setOnClickListener {
                showBigImage(4)
            }
            imageSix.ivPhoto5.setOnClickListener {
                showBigImage(5)
            }

            imageNine.ivPhoto.setOnClickListener {
                showBigImage(0)
            }
            imageNine.ivPhoto1.setOnClickListener {
                showBigImage(1)
            }
            imageNine.ivPhoto2.setOnClickListener {
                showBigImage(2)
            }
            imageNine.ivPhoto3.setOnClickListener {
                showBigImage(3)
            }
            imageNine.ivPhoto4.setOnClickListener {
                showBigImage(4)
            }
            imageNine.ivPhoto5.setOnClickListener {
                showBigImage(5)
            }
            imageNine.ivPhoto6.setOnClickListener {
                showBigImage(6)
            }
            imageNine.ivPhoto7.setOnClickListener {
                showBigImage(7)
            }
            imageNine.ivPhoto8.setOnClickListener {
                showBigImage(8)
            }
        }


    }

    /**
     * Renders the intent bean first, so the page has content before the detail request returns.
     * Without an id it toasts a failure message, shows the placeholder and stops.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setInfo()
        if (ideaId == -1) {
            ToastUtils.showShort("获取详情id失败")
            getViewBinding().llPlaceholder.visibility = View.VISIBLE
            return
        }
        viewModel.requestIdeaDetail(ideaId)
        if (type == ENTER_LIKE)
            viewModel.likeListRefresh(ideaId)
        else
            viewModel.requestCommentList(ideaId)



    }


    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * Does nothing until idea data exists. Content is hidden when blank, and the address icon and
     * text are cleared when there is no address. The mood/want tag row shows only when both are
     * present, with a background built from both colours. Media is rebuilt at the end.
     */
    private fun setInfo() {
        if (ideaData == null)
            return
        mBinding?.apply {

            if (ideaData!!.content.isNullOrBlank()) {
                tvContent.visibility = View.GONE
            } else {
                tvContent.visibility = View.VISIBLE
            }
            tvContent.text = ideaData!!.content.toString()
            includeInfo.tvTime.text = ideaData!!.publishTime.toString()

            if (ideaData!!.location?.address.isNullOrBlank()) {
                includeInfo.ivAddress.visibility = View.GONE
                includeInfo.tvAddress.text = ""
            } else {
                includeInfo.ivAddress.visibility = View.VISIBLE
                includeInfo.tvAddress.text = ideaData!!.location?.address.toString()
            }

            if (ideaData!!.author != null)
                ideaData!!.author?.apply {
                    includeInfo.tvNickname.text = this.nickname.toString()
                    GlideUtils.showAvatar(includeInfo.ivAvatar, this.avatar)
                }

            includeEvent.swLike.isChecked = ideaData!!.isLike == 1
            includeEvent.tvLike.text = ideaData!!.likeNum.toString()
            includeEvent.tvComment.text = ideaData!!.commentNum.toString()

            val mood = ideaData!!.mood
            val want = ideaData!!.wanna
            if (mood != null && want != null) {
                llTag.visibility = View.VISIBLE
                GlideUtils.showMoodIcon(ivMood, mood.icon)
                tvWant.text = want.title ?: ""
                llTag.background = Out.getTwoColorBackGround(this@IdeaDetailActivity,mood.color, want.color)
            } else {
                llTag.visibility = View.GONE
            }
            val userDetailInfo = App.getInstance().userDetailInfo

            // ivMore is only ever hidden here, never made visible again.
            if (userDetailInfo != null)
                if (ideaData!!.author?.userId == userDetailInfo.userId) {
                    //同一个人更多按钮不展示
                    includeInfo.ivMore.visibility = View.GONE
                }


        }

        setMediaData()

    }

    /**
     * Passes the whole imgs list plus the start index, so the viewer can page through all images.
     */
    private fun showBigImage(index: Int) {
        var bundle = Bundle()
        bundle.putInt("currentPostion", index)
        bundle.putInt("noshowindex", 1)
        bundle.putStringArrayList("imageData", imgs);
        var dialog = PhotoDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "");
    }

    /**
     * A top-level comment raises the shown count and the bean's commentNum by one, for example 12
     * to 13. A reply instead clears the reply target and restores the default hint, leaving the
     * count unchanged. The input is emptied in both cases.
     */
    private fun commentAddSet() {
        if (ideaData == null)
            return
        mBinding?.apply {

            if (commentId == -1) {
                this.includeEvent.tvComment.text = (ideaData!!.commentNum + 1).toString()
                ideaData!!.commentNum = ideaData!!.commentNum + 1
            } else {
                commentId = -1
                etContent.hint = "说出你的想法..."

            }
            etContent.setText("")

        }


    }

    /**
     * All containers are hidden first, so a re-render after a refresh never leaves an older layout
     * visible.
     */
    private fun setMediaData() {
        with(viewBinding) {
            imageOne.root.visibility = View.GONE
            imageTwo.root.visibility = View.GONE
            imageFour.root.visibility = View.GONE
            imageFive.root.visibility = View.GONE
            imageSix.root.visibility = View.GONE
            imageNine.root.visibility = View.GONE
            imageMore.root.visibility = View.GONE
            video.root.visibility = View.GONE

            val layoutParams = rlContent.layoutParams
            if (ideaData == null) return
            // mediasType 1 means images; any other value is treated as video.
            if (ideaData!!.mediasType == 1) {
                var newH = 0
                when (ideaData!!.medias.size) {
                    1 -> {
                        imageOne.root.visibility = View.VISIBLE
                        // Heights are fixed ratios of width over 343. For example, 984 * 300 / 343
                        // = 860 with integer division; two images give 984 * 150 / 343 = 430.
                        newH = width * 300 / 343
                        layoutParams.height = newH
                        GlideUtils.showIdeaImage(imageOne.ivPhoto, ideaData!!.medias[0].path)
                    }
                    2 -> {
                        imageTwo.root.visibility = View.VISIBLE
                        newH = width * 150 / 343
                        layoutParams.height = newH

                        GlideUtils.showIdeaImage(imageTwo.ivPhoto, ideaData!!.medias[0].path)
                        GlideUtils.showIdeaImage(imageTwo.ivPhoto1, ideaData!!.medias[1].path)

                    }
                    // Counts of 3, 7 and 8 share the three-cell layout, which shows the first
                    // three images and a total label such as "7张".
                    3, 7, 8 -> {
                        imageMore.root.visibility = View.VISIBLE
                        newH = width * 200 / 343
                        layoutParams.height = newH

                        imageMore.tvTotal.text = ideaData!!.medias.size.toString() + "张"

                        GlideUtils.showIdeaImage(imageMore.ivPhoto, ideaData!!.medias[0].path)
                        GlideUtils.showIdeaImage(imageMore.ivPhoto1, ideaData!!.medias[1].path)
                        GlideUtils.showIdeaImage(imageMore.ivPhoto2, ideaData!!.medias[2].path)

                    }
                    4 -> {
                        imageFour.root.visibility = View.VISIBLE
                        newH = width * 303 / 343
                        layoutParams.height = newH

                        GlideUtils.showIdeaImage(imageFour.ivPhoto, ideaData!!.medias[0].path)
                        GlideUtils.showIdeaImage(imageFour.ivPhoto1, ideaData!!.medias[1].path)
                        GlideUtils.showIdeaImage(imageFour.ivPhoto2, ideaData!!.medias[2].path)
                        GlideUtils.showIdeaImage(imageFour.ivPhoto3, ideaData!!.medias[3].path)
                    }
                    5 -> {
                        imageFive.root.visibility = View.VISIBLE
                        newH = width * 265 / 343
                        layoutParams.height = newH

                        GlideUtils.showIdeaImage(imageFive.ivPhoto, ideaData!!.medias[0].path)
                        GlideUtils.showIdeaImage(imageFive.ivPhoto1, ideaData!!.medias[1].path)
                        GlideUtils.showIdeaImage(imageFive.ivPhoto2, ideaData!!.medias[2].path)
                        GlideUtils.showIdeaImage(imageFive.ivPhoto3, ideaData!!.medias[3].path)
                        GlideUtils.showIdeaImage(imageFive.ivPhoto4, ideaData!!.medias[4].path)
                    }
                    6 -> {
                        imageSix.root.visibility = View.VISIBLE
                        newH = width * 227 / 343
                        layoutParams.height = newH

                        GlideUtils.showIdeaImage(imageSix.ivPhoto, ideaData!!.medias[0].path)
                        GlideUtils.showIdeaImage(imageSix.ivPhoto1, ideaData!!.medias[1].path)
                        GlideUtils.showIdeaImage(imageSix.ivPhoto2, ideaData!!.medias[2].path)
                        GlideUtils.showIdeaImage(imageSix.ivPhoto3, ideaData!!.medias[3].path)
                        GlideUtils.showIdeaImage(imageSix.ivPhoto4, ideaData!!.medias[4].path)
                        GlideUtils.showIdeaImage(imageSix.ivPhoto5, ideaData!!.medias[5].path)

                    }
                    9 -> {
                        imageNine.root.visibility = View.VISIBLE
                        newH = width * 342 / 343
                        layoutParams.height = newH

                        GlideUtils.showIdeaImage(imageNine.ivPhoto, ideaData!!.medias[0].path)
                        GlideUtils.showIdeaImage(imageNine.ivPhoto1, ideaData!!.medias[1].path)
                        GlideUtils.showIdeaImage(imageNine.ivPhoto2, ideaData!!.medias[2].path)
                        GlideUtils.showIdeaImage(imageNine.ivPhoto3, ideaData!!.medias[3].path)
                        GlideUtils.showIdeaImage(imageNine.ivPhoto4, ideaData!!.medias[4].path)
                        GlideUtils.showIdeaImage(imageNine.ivPhoto5, ideaData!!.medias[5].path)
                        GlideUtils.showIdeaImage(imageNine.ivPhoto6, ideaData!!.medias[6].path)
                        GlideUtils.showIdeaImage(imageNine.ivPhoto7, ideaData!!.medias[7].path)
                        GlideUtils.showIdeaImage(imageNine.ivPhoto8, ideaData!!.medias[8].path)
                    }
                    else -> {
                    }
                }

                // Rebuilt on every render, so the viewer always matches the current media list.
                imgs.clear()
                for (ee in ideaData!!.medias) {
                    imgs.add(ee.path)
                }

            } else {
                //video
                video.root.visibility = View.VISIBLE
                // Height follows the video's aspect ratio. For example, 1080x1920 at width 984
                // gives 984 * 1920 / 1080 = 1749. With no media or a zero width it falls back to a
                // square, which also avoids dividing by zero.
                if (ideaData!!.medias.isNotEmpty() && ideaData!!.medias[0].width > 0) {
                    layoutParams.height =
                        width * ideaData!!.medias[0].height / ideaData!!.medias[0].width
                } else {
                    layoutParams.height = width
                }
                // URL, cover and player listeners are set only when there is at least one media
                // entry.
                if (ideaData!!.medias != null && ideaData!!.medias.isNotEmpty()) {
                    video.videoView.setUrl(ideaData!!.medias[0].path)
                    GlideUtils.showVideoCover(video.ivPhoto, ideaData!!.medias[0].path)
                    videoListener()
                }


            }

            // Reassigning layoutParams is what makes the new height take effect.
            rlContent.layoutParams = layoutParams
        }


    }

    /**
     * relationship 0 or 2 sends an attract request, 1 starts a flash chat (online) or opens the
     * attract-chat dialog, 3 opens the normal chat. Any other value does nothing.
     */
    fun likeBtnAction(bean: IdeaLikeBean) {
        when (bean.relationship) {
            0, 2 -> {
                viewModel.doAddAttract(bean.userId)
            }
            // Online users get a quick-chat request, whose result arrives in
            // startFlashChatResultData. Offline users get the attract-chat dialog at full screen
            // width.
            1 -> if (bean.isOnline == 1) viewModel.doStartQuickChat(bean.userId) else {
                //弹窗
                val dialog = AttractChatDialog(this)
                dialog.setShowInfo(bean.userId, bean.nickname, bean.avatar, bean.chatCid)
                XPopup.Builder(this)
                    .maxWidth(ScreenUtils.getScreenWidth())
                    .asCustom(dialog)
                    .show()
            }
            3 -> {
                normalChat(bean)
            }
        }
    }

    /**
     * Opens the regular chat with this user's chat id, id and nickname.
     */
    private fun normalChat(bean: IdeaLikeBean) {
        val intent = Intent(this@IdeaDetailActivity, ChatAcivity::class.java)
        intent.putExtra("chatCid", bean.chatCid)
        intent.putExtra("chatUid", bean.userId)
        intent.putExtra("chatUname", bean.nickname)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventReply(event: EventAttractReply) {
        // Opens the editor in reply mode for the comment at the event's position.
        showEdit(false, event.position)

    }

    //请求回复列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventReply(event: EventReplyList) {
        // The event is stored before the request so the replyList observer knows which comment and
        // which mode to apply the result to.
        replyEvent = event
        viewModel.requestReplyList(event.commentId, event.lastId)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventPraise(event: EventPraise) {
        // The result comes back through the commentLike observer.
        viewModel.commentLike(event)

    }

    /**
     * @param position 要回复的评论的位置
     */
    private fun showEdit(comment: Boolean, position: Int = -1) {
        // The keyboard opens first. A negative position means a top-level comment with the default
        // hint; otherwise commentId and replyParentIndex are taken from that adapter item and the
        // hint becomes "回复@" plus its nickname. The comment flag is only logged.
        KeyBoardUtil.openKeyboard(mBinding!!.etContent, this)
        if (position < 0) {
            commentId = -1
            replyParentIndex = -1
            viewBinding.etContent.hint = "说出你的想法..."
        } else {
            replyParentIndex = position
            commentId = (adapter.list[position] as CommentBean).commentId
            viewBinding.etContent.hint = replyHit + (adapter.list[position] as CommentBean).userInfo.nickname

        }

        println("jo.kay comment $comment    position   $position")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The video view is released only for non-image posts; with no idea data nothing is
        // released.
        if (ideaData != null && ideaData!!.mediasType != 1)
            viewBinding.video.videoView.release()
    }

    /**
     * The play icon hides while playing and reappears on completion. Tapping it replays after
     * completion, or else starts playback and hides the cover. Tapping the video pauses it and
     * shows the icon again, so the next tap on the icon resumes with start.
     */
    private fun videoListener() {
        viewBinding.video.videoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
                println("jo.kay playerState     $playerState")
            }

            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    VideoView.STATE_PLAYING -> {
                        viewBinding.video.ivPlayer.visibility = View.GONE
                    }
                    VideoView.STATE_PLAYBACK_COMPLETED -> {
                        playCompleted = true
                        viewBinding.video.ivPlayer.visibility = View.VISIBLE
                    }
                }

                println("jo.kay playState      $playState")
            }
        })
        viewBinding.video.ivPlayer.setOnClickListener {
            if (playCompleted) {
                viewBinding.video.videoView.replay(true)
                playCompleted = false
            } else {
                viewBinding.video.videoView.start()
                viewBinding.video.ivPhoto.visibility = View.GONE
            }
        }
        viewBinding.video.videoView.setOnClickListener {
            viewBinding.video.videoView.pause()
            viewBinding.video.ivPlayer.visibility = View.VISIBLE
        }


    }

    /**
     * Back goes through closePage, so the refresh event is also posted on a hardware back press.
     */
    override fun onBackPressed() {
        closePage()
    }

    fun closePage() {
        // The updated bean is posted only when data exists and the caller supplied an index,
        // letting the calling list refresh that one item.
        if (ideaData != null && refreshIndex != -1) {
            EventBus.getDefault().post(EventRefreshIdeaItem(ideaData!!, refreshIndex, ideaType))
        }
        finish()
    }
}
