/*
 * Loads a paged list of idea posts and handles likes, blocking, attract requests and a bottom
 * sheet of actions for each post's author. Every network result reaches the UI only through the
 * MutableLiveData fields, which are posted from coroutine work started by launch or request.
 * lastId is the paging cursor: refreshIdeaList resets it, and moreIdeaList continues from the
 * value the last non-empty page returned.
 */
package com.mirotro.temper.vm

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.mirotro.temper.App
import com.mirotro.temper.activity.ChatAcivity
import com.mirotro.temper.activity.FeedBackActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.AttractBean
import com.mirotro.temper.bean.IdeaLike
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.comm.launch
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.IdeaMoreDialogBinding
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.net.Repository
import com.mirotro.temper.pop.AttractChatDialog
import com.mirotro.temper.utils.DialogUtils
import com.mirotro.temper.utils.Out

class IdeaVM : BaseViewModel() {
    /**
     * Paging cursor; 0 asks for the first page, and it changes only when a response carries a
     * non-empty list.
     */
    var lastId = 0
    var ideaList = MutableLiveData<ArrayList<IdeaListBean>>()
    /**
     * Gets 1 when a page comes back null or empty, so an empty page never replaces what ideaList
     * holds.
     */
    var ideaNull = MutableLiveData<Int>()
    var addBlackListSuccess = MutableLiveData<Boolean>()
    var ideaLike = MutableLiveData<IdeaLike>()

    /**
     * 吸引结果
     */
    var attractResult = MutableLiveData<AttractBean>()

    fun refreshIdeaList(type: Int) {
        lastId = 0
        getIdeaList(lastId, type)
    }

    fun moreIdeaList(type: Int) {
        getIdeaList(lastId, type)
    }

    private fun getIdeaList(lid: Int, type: Int) {
        launch {
            val data = NetworkService.api.ideaList(lid,type)
            val ideaListBean = Repository.preprocessData(data)
            // If the response has no data, nothing is posted, so observers get neither ideaList
            // nor ideaNull.
            ideaListBean.data?.run {
                if (list.isNullOrEmpty()) {
                    ideaNull.postValue(1)
                } else {
                    // Inside run, this.lastId is the response's field, so the qualified receiver
                    // is needed to store it in the view model. For example, a refresh sends 0, the
                    // response returns 37, and the next moreIdeaList sends 37.
                    this@IdeaVM.lastId = this.lastId
                    ideaList.postValue(list)
                }
            }
        }
    }

    fun like(id: Int, index: Int) {
        request({
            // The tracking event fires before the API call, so it is recorded even when the like
            // request fails.
            CustomBuriedPoint.event(PointInfo.IDEA_GOOD)
            NetworkService.api.ideaLike(id)
        }, {
            // Stamps the list index onto the result so the observer can update that row.
            it.position = index
            ideaLike.postValue(it)
        }, {})
    }

    // 更多操作弹窗：吸引/速聊、拉黑、举报
    fun doSHowMore(context: Context, bean: IdeaListBean,layoutInflater: LayoutInflater) {
        val binding = IdeaMoreDialogBinding.inflate(layoutInflater)
        val dialog = DialogUtils.showBottomDialog(binding.root)
        val author = bean.author
        // Codes 0 and 2 show the same label, and any other value leaves the label the layout
        // already has.
        when (author.relationship) {
            0 -> binding.tvAttract.text = "吸引"
            1 -> binding.tvAttract.text = "速聊"
            2 -> binding.tvAttract.text = "吸引"
            3 -> binding.tvAttract.text = "相互吸引"
        }
        binding.tvAttract.visibility = View.VISIBLE
        binding.lineAttract.visibility = View.VISIBLE
        val userDetailInfo = App.instance.userDetailInfo
        // On the user's own post, attract and block are hidden along with their separators, but
        // report stays available.
        if (userDetailInfo != null && author.userId == userDetailInfo.userId) {//是自己
            binding.tvAttract.visibility = View.GONE
            binding.lineAttract.visibility = View.GONE
            binding.tvBlackList.visibility = View.GONE
            binding.lineJubao.visibility = View.GONE
        }
        binding.tvBlackList.setOnClickListener {
            doAddBlackList(author.userId)
            dialog.dismiss()
        }
        binding.tvReport.setOnClickListener {
            context.startActivity(
                Intent(context, FeedBackActivity::class.java)
                    .putExtra("type", 1)
                    .putExtra("jubaoid", author.account)
                    .putExtra("jubaoname", author.nickname)
                    .putExtra("jubaouid", author.userId)
            )
            dialog.dismiss()
        }
        binding.tvAttract.setOnClickListener {
            // Relationship is read again at click time, and the branch mirrors the label chosen
            // above.
            when (bean.author.relationship) {
                0 ->
                    attract(bean.author.userId)
                1 -> {
                    // This local dialog shadows the bottom sheet, which is still dismissed below.
                    val dialog = AttractChatDialog(context)
                    bean.author.run {
                        dialog.setShowInfo(userId, nickname, avatar, chatCid)
                    }
                    XPopup.Builder(context)
                        .maxWidth(ScreenUtils.getScreenWidth())
                        .asCustom(dialog)
                        .show()
                }
                //吸引
                2 -> attract(bean.author.userId)
                //相互吸引
                3 -> {
                    val chatAuthor = bean.author
                    val intent = Intent(context, ChatAcivity::class.java)
                    intent.putExtra("chatCid", chatAuthor.chatCid)
                    intent.putExtra("chatUid", chatAuthor.userId)
                    intent.putExtra("chatUname", chatAuthor.nickname)
                    context.startActivity(intent)
                }
            }
            // Runs after every branch, including a relationship value that matches none of them.
            dialog.dismiss()
        }
    }

    fun doAddBlackList(chatUid: String) {
        request({
            val hashMap = HashMap<String, String>()
            hashMap["userId"] = chatUid
            NetworkService.api.setBlack(hashMap)
        }, {
            addBlackListSuccess.postValue(true)
        }, {
            // Failures are only logged, so addBlackListSuccess is never posted with false.
            Out.out("报错：${it.message}")
        }, false)
    }

    /**
     * 吸引
     */
    fun attract(userId: String) {
        launch {
            val data = NetworkService.api.attract(userId)
            val anchorAttract = Repository.preprocessData(data)
            anchorAttract.data?.run {
                // Copies the requested userId onto the result before posting it, so the observer
                // knows which user it belongs to.
                this.userId = userId
                attractResult.postValue(this)
            }
        }
    }
}
