/*
 * Loads a paged list of ideas from the network and publishes each result through LiveData fields
 * that the screen observes. Paging works through a shared cursor, lastId: a refresh resets it to
 * 0, and each non-empty page moves it forward. The like, blacklist and attract requests run in the
 * background and post their responses to their own fields. doSHowMore builds a bottom dialog of
 * actions for one idea, and those actions open other screens or call the request methods in this
 * class.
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

class IdeaHotVM : BaseViewModel() {
    /**
     * Paging cursor. The value 0 asks for the first page. After each non-empty page it holds the
     * server's lastId, so the next moreIdeaList call sends that value.
     */
    var lastId = 0
    var ideaList = MutableLiveData<ArrayList<IdeaListBean>>()
    /**
     * Receives 1 when a page's list is null or empty. Nothing is posted at all when the response
     * data itself is null.
     */
    var ideaNull = MutableLiveData<Int>()
    var addBlackListSuccess = MutableLiveData<Boolean>()
    var ideaLike = MutableLiveData<IdeaLike>()
    var attractResult = MutableLiveData<AttractBean>()


    /**
     * The cursor is reset before fetching so that a later moreIdeaList continues from this fresh
     * first page, not from the old position.
     */
    fun refreshIdeaList(type: Int) {
        lastId = 0
        getIdeaList(0, type)
    }

    fun moreIdeaList(type: Int) {
        getIdeaList(lastId, type)
    }

    /**
     * The cursor only moves on a non-empty page. For example, if the first page returns lastId 57,
     * the next call sends 57; if that page is empty, lastId stays 57 and another call asks for the
     * same page again.
     */
    private fun getIdeaList(lid: Int, type: Int) {

        launch {
            val bean = NetworkService.api.ideaList(lid, type)
            val data = Repository.preprocessData(bean).data

            if (data != null) {
                if (!data.list.isNullOrEmpty()) {
                    lastId = data.lastId
                    // Each post holds only the page just fetched, not the pages loaded before it.
                    ideaList.postValue(data.list)
                } else {
                    ideaNull.postValue(1)
                }
            }
        }
    }

    /**
     * The tracking event is sent inside the request block, just before the API call. The row index
     * is stored on the response so the observer knows which item changed. Failures are ignored.
     */
    fun like(id: Int, index: Int) {
        request({
            CustomBuriedPoint.event(PointInfo.IDEA_GOOD)
            NetworkService.api.ideaLike(id)
        }, {
            it.position = index
            ideaLike.postValue(it)
        }, {

        })
    }


    /**
     * Sets the action label from the author's relationship (0 to 3). Any other value keeps the
     * inflated text.
     */
    fun doSHowMore(context: Context, bean: IdeaListBean, layoutInflater: LayoutInflater) {

        val ideaBinding = IdeaMoreDialogBinding.inflate(layoutInflater)
        val ideaMoreDialog = DialogUtils.showBottomDialog(ideaBinding.root)
        val add = bean.author
        when (add.relationship)
        {
            0 -> {
                ideaBinding.tvAttract.text = "吸引"
            }
            1->{
                ideaBinding.tvAttract.text = "速聊"
            }
            2->{
                ideaBinding.tvAttract.text = "吸引"
            }
            3->{
                ideaBinding.tvAttract.text = "相互吸引"
            }
        }
        ideaBinding.tvAttract.visibility = View.VISIBLE
        ideaBinding.lineAttract.visibility = View.VISIBLE
        // When the post is the current user's own, the attract, blacklist and separator rows are
        // hidden. If the user info is null, every row stays visible.
        App.instance.userDetailInfo?.run {
            if(add.userId.equals(userId))
            {
                ideaBinding.tvAttract.visibility = View.GONE
                ideaBinding.lineAttract.visibility = View.GONE
                ideaBinding.tvBlackList.visibility = View.GONE
                ideaBinding.lineJubao.visibility = View.GONE
            }
        }
        ideaBinding.tvBlackList.setOnClickListener {
            doAddBlackList(add.userId)
            ideaMoreDialog.dismiss()
        }
        // Opens the feedback screen with type 1 and the author's account, nickname and userId.
        ideaBinding.tvReport.setOnClickListener {
            context.startActivity(
                Intent(context, FeedBackActivity::class.java).putExtra("type", 1).putExtra(
                    "jubaoid",
                    add.account).putExtra("jubaoname", add.nickname).putExtra("jubaouid",add.userId)
            )
            ideaMoreDialog.dismiss()
        }

        ideaBinding.tvAttract.setOnClickListener {


            // Relationship 0 and 2 send an attract request, 1 shows a chat popup at full screen
            // width, and 3 opens the chat screen. Any other value only dismisses the dialog.
            when(bean.author.relationship)
            {
                0->{
                    attract(bean.author.userId)
                }
                1->{
                    val dialog = AttractChatDialog(context)
                    val add = bean.author
                    dialog.setShowInfo(add.userId,add.nickname,add.avatar,add.chatCid)
                    XPopup.Builder(context).maxWidth(ScreenUtils.getScreenWidth()).asCustom(dialog).show()
                }
                2->{
                    attract(bean.author.userId)
                }
                3->{

                    val add = bean.author
                    val intent = Intent(context, ChatAcivity::class.java)
                    intent.putExtra("chatCid",add.chatCid)
                    intent.putExtra("chatUid",add.userId)
                    intent.putExtra("chatUname",add.nickname)
                    context.startActivity(intent)

                }
            }

            ideaMoreDialog.dismiss()
        }

    }
    fun doAddBlackList(chatUid: String) {
        request({
            val map = HashMap<String, String>()
            map["userId"] = chatUid
            NetworkService.api.setBlack(map)
        }, {
            addBlackListSuccess.postValue(true)
        }, {
            // On failure the error message is only logged.
            Out.out("报错："+it.message)
        }, false)
    }
    fun attract(userId:String){
        launch {
            val bean = NetworkService.api.attract(userId)
            val data = Repository.preprocessData(bean).data
            if (data != null) {
                // The requested userId is stamped onto the result so observers can tell which user
                // it belongs to. A null result posts nothing.
                data.userId = userId
                attractResult.postValue(data)
            }
        }
    }


}
