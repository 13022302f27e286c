package com.mirotro.temper.vm

import androidx.lifecycle.MutableLiveData
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.AttractUserInfoBean
import com.mirotro.temper.bean.CMSListInfoBean
import com.mirotro.temper.bean.DoAttractResultData
import com.mirotro.temper.comm.launch
import com.mirotro.temper.comm.request
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.net.Repository
import com.mirotro.temper.utils.Out

/**
 * Holds paging cursors and LiveData for two paged lists and the follow result; the methods below
 * write them and observers read them.
 */
class AttractMineVM : BaseViewModel() {
    //关注
    var attractMeLastId = 0
    /**
     * Separate from attractMeLastId so the two lists page independently.
     */
    var commentLikeLastId = 0

    var attractUser = MutableLiveData<ArrayList<AttractUserInfoBean>>()
    var attractMeUser = MutableLiveData<ArrayList<AttractUserInfoBean>>()

    var cmsListBean = MutableLiveData<ArrayList<CMSListInfoBean>>()

    var doaddatrracresultdata: MutableLiveData<DoAttractResultData> =
        MutableLiveData<DoAttractResultData>()

    /**
     * 关注我的人
     */
    fun attractMe(refresh: Boolean = true) {

        launch {
            // Refresh resets the cursor so loading restarts from 0 rather than after the last
            // page.
            if (refresh) {
                attractMeLastId = 0
            }
            var bean = NetworkService.api.attractMe(attractMeLastId)

            // If data is null, neither the cursor nor the LiveData changes.
            Repository.preprocessData(bean).data?.let {
                // Saved before posting, so a later call with refresh = false requests the
                // following page.
                attractMeLastId = it.lastId
                // A null list is replaced so observers receive a non-null list.
                if (it.list.isNullOrEmpty()) {
                    it.list = ArrayList()
                }
                // Posts only this page, replacing the previous value rather than appending.
                attractMeUser.postValue(it.list)
            }
        }

    }

    /**
     * Same flow as attractMe, using commentLikeLastId and cmsListBean.
     */
    fun meLikeCommentShareList(refresh: Boolean = true) {

        launch {
            if (refresh) {
                commentLikeLastId = 0
            }
            var bean = NetworkService.api.meLikeCommentShareList(commentLikeLastId)

            Repository.preprocessData(bean).data?.let {
                commentLikeLastId = it.lastId
                if (it.list.isNullOrEmpty()) {
                    it.list = ArrayList()
                }
                cmsListBean.postValue(it.list)
            }
        }

    }

    /**
     * 添加关注
     */
    fun doAddAttract(uid: String) {

        request({
            var map = hashMapOf<String, String>()
            map["userId"] = uid
            NetworkService.api.doAttract(map)

        }, {

            doaddatrracresultdata.postValue(it)
        }, {//错误回调
            // This callback only logs, so doaddatrracresultdata is not updated here.
            Out.out("错误日志：${it.message}")
        })
    }
}
