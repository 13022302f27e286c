/*
 * Drives a paged idea feed and the actions offered on each idea. getIdeaList fetches a page and
 * either posts its list to ideaList or signals an empty page through ideaNull. lastId carries the
 * paging cursor between refreshIdeaList and moreIdeaList, so a refresh should run before loading
 * more. like, doAddBlackList and attract each send one request and report their outcome through
 * their own LiveData field. doSHowMore builds a bottom sheet for one idea whose attract entry and
 * click action depend on the author's relationship code.
 */
package com.mirotro.temper.vm

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ScreenUtils
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.lxj.xpopup.XPopup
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

class IdeaNewVM : BaseViewModel() {

    /**
     * Paging cursor, where 0 asks for the first page. It is taken from each non-empty response and
     * sent as lid by moreIdeaList.
     */
    var lastId = 0
    var ideaList = MutableLiveData<ArrayList<IdeaListBean>>()
    /**
     * Receives 1 whenever a fetched page has a null or empty list, and no list is posted in that
     * case.
     */
    var ideaNull = MutableLiveData<Int>()
    var addBlackListSuccess = MutableLiveData<Boolean>()
    var ideaLike = MutableLiveData<IdeaLike>()
    var attractResult = MutableLiveData<AttractBean>()

    fun refreshIdeaList(type: Int) {
        // Resets the cursor so a refresh starts from the first page even after several
        // moreIdeaList calls.
        lastId = 0
        getIdeaList(0, type)
    }

    fun moreIdeaList(type: Int) {
        getIdeaList(lastId, type)
    }

    private fun getIdeaList(lid: Int, type: Int) {
        launch {
            val bean = NetworkService.api.ideaList(lid, type)
            Repository.preprocessData(bean).data?.let {
                // An empty page leaves lastId unchanged, so the next moreIdeaList asks for the
                // same cursor again. If the preprocessed data is null, neither field is posted.
                if (it.list.isNullOrEmpty()) {
                    ideaNull.postValue(1)
                } else {
                    // The cursor is advanced before the list is posted, so a moreIdeaList
                    // triggered by an observer already uses the new value.
                    lastId = it.lastId
                    ideaList.postValue(it.list)
                }
            }
        }
    }

    fun like(id: Int, index: Int) {
        // The IDEA_GOOD event is sent before the like request, so it does not depend on the
        // response. The error block is empty, so a failure posts nothing.
        request({
            CustomBuriedPoint.event(PointInfo.IDEA_GOOD)
            NetworkService.api.ideaLike(id)
        }, {
            // Tags the result with the caller's list index so observers can update that row
            // directly. For example, like(42, 3) posts an IdeaLike whose position is 3.
            it.position = index
            ideaLike.postValue(it)
        }, {
        })
    }

    fun doSHowMore(context: Context, bean: IdeaListBean, layoutInflater: LayoutInflater) {
        val ideaMoreDialog = IdeaMoreDialogBinding.inflate(layoutInflater)
        val showDialog = DialogUtils.showBottomDialog(ideaMoreDialog.root)
        // Codes 0 and 2 get the same label and both call attract on click. Code 1 opens an
        // AttractChatDialog, and code 3 opens ChatAcivity. Any other code keeps the layout's own
        // label, and a click on it only dismisses the sheet.
        when (bean.author.relationship) {
            0 -> {
                ideaMoreDialog.tvAttract.text = "吸引"
            }
            1 -> {
                ideaMoreDialog.tvAttract.text = "速聊"
            }
            2 -> {
                ideaMoreDialog.tvAttract.text = "吸引"
            }
            3 -> {
                ideaMoreDialog.tvAttract.text = "相互吸引"
            }
        }
        // These are shown first so that the own-idea check below is the only place that hides
        // them.
        ideaMoreDialog.tvAttract.visibility = View.VISIBLE
        ideaMoreDialog.lineAttract.visibility = View.VISIBLE
        val detailInfo = App.instance.userDetailInfo
        // On the user's own idea, the attract and blacklist entries are hidden. The report entry
        // stays visible, and only lineJubao is hidden. While userDetailInfo is null, every entry
        // shows.
        if (detailInfo != null && bean.author.userId == detailInfo.userId) {
            ideaMoreDialog.tvAttract.visibility = View.GONE
            ideaMoreDialog.lineAttract.visibility = View.GONE

            ideaMoreDialog.tvBlackList.visibility = View.GONE
            ideaMoreDialog.lineJubao.visibility = View.GONE
        }
        ideaMoreDialog.tvBlackList.setOnClickListener {
            doAddBlackList(bean.author.userId)
            showDialog.dismiss()
        }
        ideaMoreDialog.tvReport.setOnClickListener {
            // Passes type 1 and the author's account, nickname and userId under the jubao keys
            // that FeedBackActivity reads.
            context.startActivity(
                Intent(
                    context, FeedBackActivity::class.java
                ).putExtra("type", 1)
                    .putExtra("jubaoid", bean.author.account)
                    .putExtra("jubaoname", bean.author.nickname)
                    .putExtra("jubaouid", bean.author.userId)
            )
            showDialog.dismiss()
        }
        ideaMoreDialog.tvAttract.setOnClickListener {
            when (bean.author.relationship) {
                0 -> {
                    attract(bean.author.userId)
                }
                1 -> {
                    val chatDialog = AttractChatDialog(context)
                    chatDialog.setShowInfo(
                        bean.author.userId,
                        bean.author.nickname,
                        bean.author.avatar,
                        bean.author.chatCid
                    )
                    XPopup.Builder(context)
                        .maxWidth(ScreenUtils.getScreenWidth())
                        .asCustom(chatDialog)
                        .show()
                }
                2 -> {
                    attract(bean.author.userId)
                }
                3 -> {
                    val intent = Intent(context, ChatAcivity::class.java)
                    intent.putExtra("chatCid", bean.author.chatCid)
                    intent.putExtra("chatUid", bean.author.userId)
                    intent.putExtra("chatUname", bean.author.nickname)
                    context.startActivity(intent)
                }
            }
            showDialog.dismiss()
        }
    }

    /**
     * Sends the user id in a single-entry map. Success posts true, and a failure is only logged
     * with its message. The trailing false is passed through to request.
     */
    fun doAddBlackList(chatUid: String) {
        request({
            val map = HashMap<String, String>()
            map["userId"] = chatUid
            NetworkService.api.setBlack(map)
        }, {
            addBlackListSuccess.postValue(true)
        },{
            Out.out("报错：" + it.message)
        }, false)
    }

    fun attract(userId: String) {
        launch {
            val bean = NetworkService.api.attract(userId)
            // Writes the requested userId onto the result before posting, replacing any id the
            // response carried, so observers know which author it belongs to.
            Repository.preprocessData(bean).data?.let {
                it.userId = userId
                attractResult.postValue(it)
            }
        }
    }
}
