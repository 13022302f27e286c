/*
 * Backs a profile page. It loads the current user's details, pages through a list of posts for
 * this user or for another user, loads another user's details, and sends follow and quick-chat
 * requests. Each call goes through request with a call lambda, a success lambda and an error
 * lambda. Results are pushed into MutableLiveData fields for the page to observe. The two list
 * methods share one lastId cursor and the same ideaList, so pages from both sources advance the
 * same cursor.
 */
package com.mirotro.temper.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.mirotro.temper.App
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.DoAttractResultData
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.bean.OtherDeatilInfoData
import com.mirotro.temper.bean.StartFlashChatResultData
import com.mirotro.temper.bean.UserDeatilInfoData
import com.mirotro.temper.comm.ApiException
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityPersonhomepageformeBinding
import com.mirotro.temper.net.Constant
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out
import java.io.IOException

/**
 * 功能描述：个人主页-我的
 **/
class ActivityPersonHomePageVm:BaseViewModel() {

    var binding: ActivityPersonhomepageformeBinding? = null
    /**
     * Context passed to the end-of-list toasts in the list callbacks.
     */
    var ct:Context?=null//保存当前上下文成员变量

    //页面类型
    var type = -1

    fun setMyType(type: Int) {
        this.type = type
    }

    var userDeatilInfoData = MutableLiveData<UserDeatilInfoData>()//当前用户详情

    /**
     * 信息配置
     */
    fun getConfig(){
        request({
            NetworkService.api.getUserDetailInfo() // 联网请求
        }, {
            // The result is cached globally on App.instance as well as published to observers.
            App.instance.userDetailInfo=it
            userDeatilInfoData.value = it

        }, {
            Out.out("获取配置报错：${it.message}")
        }, false)
    }


    /**
     * 刷新Token
     */
    @Throws(ApiException::class, IOException::class)
    fun getNewToken(){
        val map = HashMap<String,String>().apply {
            // The !! throws a NullPointerException when no refresh token is stored.
            this["refreshToken"] = Constant.REFRESH_TOKEN!!
        }
        // execute() is a blocking Retrofit call, so this method must not run on the Android main
        // thread.
        val response = NetworkService.api.refreshToken(map).execute()
        // Any non-zero code becomes an ApiException carrying the server's code and msg. A null
        // body throws a NullPointerException instead.
        if (response.body()!!.code != 0) {
            throw ApiException(response.body()!!.code, response.body()!!.msg)
        }
        // The token becomes null if the response has no data.
        Constant.TOKEN = response.body()!!.data?.token
    }

    /**
     * 获取我的动态列表
     */
    var ideaList = MutableLiveData<ArrayList<IdeaListBean>>()//用户动态返回
    var flagdelete = MutableLiveData<Int>()
    /**
     * The value "0" requests the first page. Nothing in this class sets it back to "0", so loading
     * from the start again means resetting it first.
     */
    var lastId = "0" // 分页游标
    fun getIdeaList(smr:SmartRefreshLayout?){
        request({
            val map = HashMap<String,String>().apply {
                this["lastId"] = lastId
                this["size"] = "20"
            }
            NetworkService.api.myideaList(map) // 联网请求
        }, {
            Out.out("我的动态返回：${JSON.toJSONString(it)}")
            try {
                // smr is nullable; the !! inside these try blocks turns a null layout into a
                // swallowed exception.
                smr!!.finishLoadMore(1000)
            } catch (e: java.lang.Exception) {
            }
            try {
                smr!!.finishRefresh(1000)
            } catch (e: java.lang.Exception) {
            }
            // The cursor advances only on a non-empty page. For example, 20 items with lastId 57
            // make the next request send "57", while an empty page leaves it unchanged.
            if(it.list.size>0){
                Out.out("AAAAA")
                lastId = it.lastId.toString()
                Out.out("BBB")
            }
            // Only the current page is published, not an accumulated list.
            ideaList.postValue(it.list) // 获取成功推到视图（子线程）
            Out.out("CCCCC")

            try {
                // The end-of-data toast appears only for an empty page after the first one. An
                // empty first load, with lastId still "0", shows nothing.
                if(it.list.size==0&&lastId!="0"){
                    Out.toastShort(ct,"已加载完所有数据！")
                }
            }catch (e:java.lang.Exception){
                if(lastId!="0"){
                    Out.toastShort(ct,"已加载完所有数据！")
                }
            }

        }, {
            Out.out("错误日志：${it.message}")
            Out.out("我的动态报错：$lastId")
            // toInt throws if lastId is not numeric. A failure on a later page ends load-more and
            // toasts, while a first-page failure only ends the refresh.
            if(lastId.toInt()>0){
                try {
                    smr!!.finishLoadMore(1000)
                }catch (e:java.lang.Exception){
                }
                Out.toastShort(ct, "已加载完所有数据！")
            }
            try {
                smr!!.finishRefresh(1000)
            }catch (e:java.lang.Exception){
            }
        })
    }


    /**
     * 获取其他人的用户动态
     */
    fun getOtherIdersList(userId:String,smr:SmartRefreshLayout?){
        // Same flow as getIdeaList, with userId added and a different endpoint. It writes the same
        // lastId and ideaList.
        request({
            val map = HashMap<String,String>().apply {
                this["userId"] = userId
                this["lastId"] = lastId
                this["size"] = "20"
            }
            NetworkService.api.getOtherIdearList(map) // 联网请求
        }, {
            Out.out("我的动态返回：${JSON.toJSONString(it)}")
            try {
                smr!!.finishLoadMore(1000)
            } catch (e: java.lang.Exception) {
            }
            try {
                smr!!.finishRefresh(1000)
            } catch (e: java.lang.Exception) {
            }
            if(it.list.size>0){
                Out.out("AAAAA")
                lastId = it.lastId.toString()
                Out.out("BBB")
            }
            ideaList.postValue(it.list) // 获取成功推到视图（子线程）
            Out.out("CCCCC===${it.list.size}")

            try {
                if(it.list.size==0&&lastId!="0"){
                    Out.toastShort(ct,"已加载完所有数据！")
                }
            }catch (e:java.lang.Exception){
                if(lastId!="0"){
                    Out.toastShort(ct,"已加载完所有数据！")
                }
            }

        }, {
            Out.out("错误日志：${it.message}")
            Out.out("我的动态报错：$lastId")
            if(lastId.toInt()>0){
                try {
                    smr!!.finishLoadMore(1000)
                }catch (e:java.lang.Exception){
                }
                Out.toastShort(ct, "已加载完所有数据！")
            }
            try {
                smr!!.finishRefresh(1000)
            }catch (e:java.lang.Exception){
            }
        })
    }

    /**
     * 获取其他人详情
     */
    var otherDetailInfoData = MutableLiveData<OtherDeatilInfoData>()
    fun getOtherDetailInfo(uid:String){
        request({
            val map = HashMap<String,String>().apply {
                // wd is sent as lat and jd as lng; either being null throws here, inside the call
                // lambda.
                this["lat"] = App.instance.wd!!
                this["lng"] = App.instance.jd!!
                this["userId"] = uid
            }
            NetworkService.api.getOtherDetailInfo(map) // 联网请求
        }, {
            otherDetailInfoData.postValue(it) // 获取成功推到视图（子线程）
        }, {
            Out.out("错误日志：${it.message}")
        })
    }

    /**
     * 添加关注
     */
    var doaddatrracresultdata = MutableLiveData<DoAttractResultData>()
    fun doAddAttract(uid:String){
        request({
            val map = HashMap<String,String>().apply {
                this["userId"] = uid
            }
            NetworkService.api.doAttract(map) // 联网请求
        }, {
            // This uses value rather than postValue, as getConfig does.
            doaddatrracresultdata.value = it }, {
            Out.out("错误日志：${it.message}")
        })
    }

    /**
     * 开始一次快聊
     */
    var startFlashChatResultData = MutableLiveData<StartFlashChatResultData>()
    fun doStartQuickChat(uid:String){
        request({
            val map = HashMap<String,String>().apply {
                this["userId"] = uid
            }
            NetworkService.api.starFlashChat(map) // 联网请求
        }, {
            startFlashChatResultData.value = it }, {
            Out.out("错误日志：${it.message}")
        })
    }

}
