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

class MineAttractVM : BaseViewModel() {

    //我关注的
    private var meAttractLastId = 0
    var attractUser = MutableLiveData<ArrayList<AttractUserInfoBean>>()

    //关注我
    var attractMeUser = MutableLiveData<ArrayList<AttractUserInfoBean>>()


    //评论或点赞了我的
    private var commentLikeLastId = 0
    var cmsListBean = MutableLiveData<ArrayList<CMSListInfoBean>>()

    var doaddatrracresultdata = MutableLiveData<DoAttractResultData>()


    /**
     * 我关注的
     */
    fun meAttract(refresh: Boolean = true) {
        launch({
            if (refresh) {
                // Reset before the request, so a refresh asks for the first page instead of
                // continuing after the last one.
                meAttractLastId = 0
            }
            val baseData = NetworkService.api.meAttract(meAttractLastId)
            val dataBean = Repository.preprocessData(baseData).data
            dataBean?.let {
                meAttractLastId = it.lastId
                // A null or empty list becomes an empty ArrayList, so observers get a non-null
                // list; if data itself is null, nothing is posted and the cursor stays.
                if (it.list.isNullOrEmpty()) {
                    it.list = arrayListOf()
                }
                // The posted value holds only this page, not the pages before it.
                attractUser.postValue(it.list)
            }
        })
    }


    /**
     *
     * 评论或点赞了我的
     */
    fun meLikeCommentShareList(refresh: Boolean = true) {
        launch({
            if (refresh) {
                commentLikeLastId = 0
            }
            val baseData = NetworkService.api.meLikeCommentShareList(commentLikeLastId)
            val dataBean = Repository.preprocessData(baseData).data
            dataBean?.let {
                commentLikeLastId = it.lastId
                if (it.list.isNullOrEmpty()) {
                    it.list = arrayListOf()
                }
                cmsListBean.postValue(it.list)
            }
        })
    }


    /**
     * 关注用户，参数 uid 为要关注的用户 id
     */
    fun doAddAttract(uid: String) {
        request({
            val data = HashMap<String, String>()
            data.put("userId",uid)//关注用户的id
            NetworkService.api.doAttract(data)
        }, {
            doaddatrracresultdata.postValue(it)
        }, {
            // The error callback only logs; doaddatrracresultdata is not updated on failure.
            Out.out("错误日志：" + it.message)
        })
    }


}
