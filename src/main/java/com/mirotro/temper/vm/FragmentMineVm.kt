/*
 * Loads and changes the current user's profile data through request calls to NetworkService. Each
 * result goes into a LiveData for the screen to observe. Failures are logged or ignored, and
 * getIdeaList also stops the refresh spinners.
 */
package com.mirotro.temper.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.mirotro.temper.App
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.AttractMeListInfo
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.bean.UserDeatilInfoData
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.FragmentMineBinding
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out

/**
 * 我的
 */
class FragmentMineVm : BaseViewModel() {
    private var binding: FragmentMineBinding? = null
    var ct: Context? = null
    /**
     * getIdeaList never resets this to "0" itself, so it must be set back to "0" to load from the
     * top again.
     */
    var lastId = "0"//翻页参数

    var userDeatilInfoData = MutableLiveData<UserDeatilInfoData>()
    var ideaList = MutableLiveData<ArrayList<IdeaListBean>>()
    var flagdelete = MutableLiveData<Int>()
    //新评论数
    var isunred = MutableLiveData<Int>()
    //吸引我的人
    var attractmeList = MutableLiveData<List<AttractMeListInfo>>()

    fun setBinding(binding: FragmentMineBinding?) {
        this.binding = binding
    }

    /*获取用户信息*/
    fun getConfig() {
        request({ NetworkService.api.getUserDetailInfo() }, {
            App.getInstance().userDetailInfo = it
            userDeatilInfoData.value = it
        }, {
            Out.out("获取配置报错：" + it.message)
        }, false)
    }

    /*新评论数*/
    fun getUnread() {
        request({ NetworkService.api.getNewComment() }, {
            // A count that does not parse as an integer is shown as 0.
            isunred.value = it.number.toIntOrNull() ?: 0
        }, {}, false)
    }

    /*清除新评论数*/
    fun setUnread0() {
        request({ NetworkService.api.clearNewComment() }, {
            isunred.value = 0
        }, {}, false)
    }

    fun getAttractMeList() {
        request({
            NetworkService.api.getMyAtrract(hashMapOf<String, Any?>("lastId" to "0", "size" to "20"))
        }, {
            attractmeList.value = it.list
        }, {}, false)
    }

    fun getIdeaList(smr: SmartRefreshLayout?) {
        request({
            NetworkService.api.myideaList(hashMapOf<String, Any?>("lastId" to lastId, "size" to "20"))
        }, {
            // Both finish calls run on success and on failure, so whichever gesture started the
            // request stops its spinner after 1000 ms.
            smr?.finishLoadMore(1000)
            smr?.finishRefresh(1000)
            // The cursor only moves on a non-empty page.
            if (it.list.size > 0) {
                lastId = it.lastId.toString()
            } else if (lastId != "0") {
                Out.toastShort(ct, "已加载完所有数据！")
            }
            // The value holds only this page, not the pages loaded so far.
            ideaList.value = it.list
        }, {
            smr?.finishLoadMore(1000)
            smr?.finishRefresh(1000)
        }, false)
    }

    fun deleteIdear(iid: String, position: Int) {
        request({
            NetworkService.api.deleteIdear(hashMapOf<String, Any?>("id" to iid))
        }, {
            Out.toastShort(ct, "删除成功！")
            // The list index the caller passed in is posted back unchanged.
            flagdelete.value = position
        }, {
            Out.out("错误日志：" + it.message)
        })
    }

    /*修改头像，url 为 OSS 上的图片*/
    fun doSetHeadIcon(url: String) {
        request({
            NetworkService.api.setHeadIcon(hashMapOf<String, Any?>("avatar" to url))
        }, {
            // User detail is fetched again rather than patched, so the new avatar reaches
            // userDeatilInfoData and the App copy.
            getConfig()
        }, {
            Out.out("修改头像报错：" + it.message)
        })
    }
}
