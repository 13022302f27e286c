/*
 * Backs a card detail screen. It loads the card, its paged comments, its replies and the users who
 * liked it, and it sends comments, replies, likes, attract, quick-chat and blacklist requests
 * through the `request` and `launch` helpers. Most outcomes are posted into LiveData fields that
 * the screen observes, and some failures are only logged. Two pieces of paging state,
 * `commentLastId` and `likePage`, live in the model and are changed before each fetch reads them.
 * `doSHowMore` builds a bottom menu whose actions depend on the author's `relationship` value.
 */
package com.mirotro.temper.vm

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.mirotro.temper.App
import com.mirotro.temper.activity.ChatAcivity
import com.mirotro.temper.activity.FeedBackActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.AttractBean
import com.mirotro.temper.bean.CommentListBean
import com.mirotro.temper.bean.DoAttractResultData
import com.mirotro.temper.bean.EventPraise
import com.mirotro.temper.bean.IdeaLikeBean
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.bean.StartFlashChatResultData
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.comm.launch
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.IdeaMoreDialogBinding
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.net.Repository
import com.mirotro.temper.pop.AttractChatDialog
import com.mirotro.temper.utils.DialogUtils
import com.mirotro.temper.utils.Out
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import sdk.xinleim.data.MyMessageEvent

class IdeaDetailVM : BaseViewModel() {


    var ideaDetail: MutableLiveData<IdeaListBean> = MutableLiveData()
    /**
     * Separates two outcomes for the screen: false means the server answered with id 0, and true
     * means the request itself failed.
     */
    var ideaDetailFailure: MutableLiveData<Boolean> = MutableLiveData()
    var ideaNull: MutableLiveData<Int> = MutableLiveData()
    var ideaLike: MutableLiveData<Boolean> = MutableLiveData()
    var doaddatrracresultdata = MutableLiveData<DoAttractResultData>()


    //评论点赞结果
    var commentLike: MutableLiveData<EventPraise> = MutableLiveData()
    var commentList: MutableLiveData<CommentListBean> = MutableLiveData()
    var replyList: MutableLiveData<CommentListBean> = MutableLiveData()   //回复
    var commentResult: MutableLiveData<Boolean> = MutableLiveData()   //评论结果
    var replyResult: MutableLiveData<Boolean> = MutableLiveData()     //回复结果

    /**
     * Cursor for comment paging: 0 fetches from the start, and each response's `lastId` becomes
     * the next cursor.
     */
    var commentLastId = 0                              //评论最后一个id

    /** 卡片详情获取，id 为 0 视为失败 */
    fun requestIdeaDetail(id: Int) = request({
        NetworkService.api.ideaDetail(id)
    }, {
        // A card whose id is 0 counts as missing, so it is reported as failure value false instead
        // of as a detail.
        if (it.id == 0) {
            ideaDetailFailure.postValue(false)
        } else {
            ideaDetail.postValue(it)
        }

    }, {
        ideaDetailFailure.postValue(true)

    })


    /** 评论信息列表获取 */
    fun requestCommentList(ideaId: Int, loadMore: Boolean = true) = launch {
        // When `loadMore` is false the cursor is reset, so the fetch starts again from the first
        // page.
        if (!loadMore) commentLastId = 0
        val bean = NetworkService.api.ideaCommentList(ideaId, commentLastId)
        val requestResult = Repository.preprocessData(bean)
        requestResult.data?.let {
            // Keeps the cursor this page was fetched with. For example, the first call stores
            // `oldLastId` 0, and if it returns `lastId` 42, the next call sends 42 and stores
            // `oldLastId` 42.
            it.oldLastId = commentLastId   //保存旧的Id
            commentLastId = it.lastId      //保存当前Id
            // A null list is replaced with an empty one, so observers always get a non-null list.
            it.list ?: run { it.list = ArrayList() }
            commentList.postValue(it)
        }
    }

    /** 回复列表 */
    fun requestReplyList(commentId: Int, lastId: Int, delayTime: Long = 0) = launch {
        // Optional wait before fetching; `commentReply` passes 1000 ms.
        delay(delayTime)
        // Asks for 5 replies after `lastId`; 0 asks from the first reply.
        val bean = NetworkService.api.replyList(commentId, lastId, 5)
        val requestResult = Repository.preprocessData(bean)
        requestResult.data?.let {
            it.list ?: run { it.list = ArrayList() }
            replyList.postValue(it)
        }
    }

    /** 卡片评论 */
    fun comment(ideaId: Int, content: String) = request({
        CustomBuriedPoint.event(PointInfo.IDEA_COMMENT)
        NetworkService.api.comment(ideaId, content)
    }, {
        // The cursor is cleared first, so the default `loadMore = true` call below still reloads
        // the first page and shows the new comment.
        commentLastId = 0
        requestCommentList(ideaId)
        commentResult.postValue(true)
    }, {
        commentResult.postValue(false)
    })

    /** 回复评论 */
    fun commentReply(commentId: Int, content: String) = request({
        CustomBuriedPoint.event(PointInfo.IDEA_REPLY)
        NetworkService.api.commentReply(commentId, content)
    }, {
        // Reloads the first page of replies one second after the reply succeeds.
        requestReplyList(commentId, 0, 1000)
        replyResult.postValue(true)
    }, {
        replyResult.postValue(false)
    })


    /** 卡片点赞 */
    fun like(id: Int) = request({
        CustomBuriedPoint.event(PointInfo.IDEA_GOOD)
        NetworkService.api.ideaLike(id)
    }, {
        // Only `isLike == 1` counts as liked; a failure is ignored and posts nothing.
        ideaLike.postValue(it.isLike == 1)

    }, {

    })

    /** 点赞/取消点赞评论 */
    fun commentLike(event: EventPraise) = request({
        NetworkService.api.ideaCommentLike(event.commentId)
    }, {
        // `apply` changes the passed event in place, so `praise` is the same object with `like`
        // taken from `praise` and `likeNum` from `result`.
        val praise=event.apply {
            event.like = it.praise
            event.likeNum = it.result
        }
        commentLike.postValue(praise)
    }, {
    })


    /** 卡片点赞 列表*/

    private var likePage = 1                  //点赞分页

    /**
     * Starts the like list again from page 1.
     */
    fun likeListRefresh(ideaId: Int) {
        likePage = 1
        requestLikeList(ideaId)
    }

    fun likeListMore(ideaId: Int) {
        // The page is raised before the fetch and is not lowered again if the request fails or
        // returns nothing.
        likePage++
        requestLikeList(ideaId)
    }

    var likeList: MutableLiveData<ArrayList<IdeaLikeBean>> = MutableLiveData()

    private fun requestLikeList(ideaId: Int) = launch {
        val bean = NetworkService.api.ideaLikeList(ideaId, likePage)
        val requestResult = Repository.preprocessData(bean)
        requestResult.data?.let {
            if (!it.isNullOrEmpty()) {
                // The page number is stamped only on the first item; an empty list is posted with
                // no page stamped on it.
                it[0].page = likePage
            }
            likeList.postValue(it)
        }
    }



    /**
     * Posts the server result; a failure is only logged.
     */
    fun doAddAttract(uid: String) {
        request({
            val map = HashMap<String, String>()
            map["userId"] = uid
            NetworkService.api.doAttract(map)
        }, {
            doaddatrracresultdata.postValue(it)

        }, {
            Out.out("错误日志：" + it.message)
        })
    }

    var startFlashChatResultData = MutableLiveData<StartFlashChatResultData>()     //速聊结果

    /**
     * Same pattern as `doAddAttract`, but for the quick-chat endpoint.
     */
    fun doStartQuickChat(uid: String) {
        request({
            val map = HashMap<String, String>()
            map["userId"] = uid
            NetworkService.api.starFlashChat(map)
        }, {
            startFlashChatResultData.postValue(it)
        }, {
            Out.out("错误日志：" + it.message)
        })
    }

    fun doSHowMore(context: Context,bean:IdeaListBean,layoutInflater: LayoutInflater) {
        val binding: IdeaMoreDialogBinding = IdeaMoreDialogBinding.inflate(layoutInflater)
        val dialog = DialogUtils.showBottomDialog(binding.root)
        val author=bean.author

        // Label for the action row: 0 and 2 both read "吸引", 1 reads "速聊" and 3 reads "相互吸引". Other
        // values leave the layout's text unchanged.
        when (author.relationship) {
            0 -> {  //未吸引
                binding.tvAttract.setText("吸引")
            }
            1 -> {  //已吸引
                binding.tvAttract.setText("速聊")
            }
            2 -> {  //被吸引
                binding.tvAttract.setText("吸引")
            }
            3 -> {  //相互吸引
                binding.tvAttract.setText("相互吸引")
            }
            else -> {
            }
        }
        // The row is made visible first, so the check below can hide it again for the current
        // user's own card.
        binding.tvAttract.visibility = View.VISIBLE
        binding.lineAttract.visibility = View.VISIBLE
        // On the user's own card the attract and blacklist rows and their dividers are hidden;
        // report stays shown. If no user info is loaded, everything stays visible.
        App.instance.userDetailInfo?.let { userInfo ->
            if (author.userId == userInfo.userId) {
                binding.tvAttract.visibility = View.GONE
                binding.lineAttract.visibility = View.GONE
                binding.tvBlackList.visibility = View.GONE
                binding.lineJubao.visibility = View.GONE
            }
        }
        // Starts the blacklist request and closes the menu without waiting for the result.
        binding.tvBlackList.setOnClickListener {
            doAddBlackList(author.userId)
            dialog.dismiss()
        }
        // Opens feedback with type 1 and the author's account, id and nickname as the report
        // target.
        binding.tvReport.setOnClickListener {
            context.startActivity(
                Intent(context, FeedBackActivity::class.java)
                    .putExtra("type", 1)
                    .putExtra("jubaoid", author.account)
                    .putExtra(
                        "jubaouid",
                        author.userId
                    )
                    .putExtra("jubaoname", author.nickname)
            )
            dialog.dismiss()
        }
        //0未吸引，1已吸引，2被吸引，3相互吸引
        binding.tvAttract.setOnClickListener {
            // The relationship is read again at click time, so a change to `bean.author` after the
            // menu opened is seen here.
            when (bean.author.relationship) {
                // Mutual attraction opens the chat screen directly, using the author's chat id.
                3 -> {  //相互吸引
                    val chatUid = author.userId
                    val chatUname = author.nickname
                    val chatCid = author.chatCid

                    val intent = Intent(context, ChatAcivity::class.java)
                    intent.putExtra("chatCid", chatCid)
                    intent.putExtra("chatUid", chatUid)
                    intent.putExtra("chatUname", chatUname)
                    context.startActivity(intent)
                }
                2 -> {  //被吸引
                    attract(bean.author.userId)
                }
                // Already-attracted shows a full-width chat popup instead of sending another
                // request.
                1 -> {  //已吸引
                    val attractDialog = AttractChatDialog(context)
                    attractDialog.setShowInfo(author.userId, author.nickname, author.avatar,author.chatCid)

                    XPopup.Builder(context)
                        .maxWidth(ScreenUtils.getScreenWidth())
                        .asCustom(attractDialog)
                        .show()
                }
                0 -> {//未吸引
                    attract(bean.author.userId)
                }
                else -> {
                }
            }
            // The menu closes after every branch, including an unknown relationship value.
            dialog.dismiss()
        }
    }

    var addBlackListSuccess = MutableLiveData<Boolean>()

    fun doAddBlackList(chatUid: String) {
        request({
            val map = HashMap<String, String>()
            map["userId"] = chatUid
            NetworkService.api.setBlack(map)
        }, {
            // Other listeners hear about the blacklist change over EventBus before the LiveData is
            // set.
            EventBus.getDefault().post(MyMessageEvent("blackchange"))
            addBlackListSuccess.postValue(true)
        }, {
            Out.out("报错：" + it.message)
        }, false)
    }


    var attractResult = MutableLiveData<AttractBean>()
    /**
     * The requested `userId` is written onto the result, so observers can tell which author it
     * concerns.
     */
    fun attract(userId: String) = launch {
        val bean = NetworkService.api.attract(userId)
        val requestResult = Repository.preprocessData(bean)
        requestResult.data?.let {
            it.userId = userId
            attractResult.postValue(it)
        }
    }



}
