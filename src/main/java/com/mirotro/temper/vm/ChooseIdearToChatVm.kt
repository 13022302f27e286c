/*
 * ViewModel behind the screen that lists the user's own ideas: it loads them page by page, fetches
 * the user's detail info, deletes an idea and can refresh the access token. Each network call
 * hands request a call builder, a success handler and an error handler, and results reach the
 * screen through the LiveData fields ideaList, flagdelete and userDeatilInfoData. lastId is the
 * paging cursor shared between loads, and ct must be set before any toast can show.
 */
package com.mirotro.temper.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.mirotro.temper.App
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.IdeaListBean
import com.mirotro.temper.bean.UserDeatilInfoData
import com.mirotro.temper.comm.ApiException
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityChooseideartochatBinding
import com.mirotro.temper.net.Constant
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out
import java.io.IOException
import java.util.HashMap

class ChooseIdearToChatVm : BaseViewModel() {
    var binding: ActivityChooseideartochatBinding?=null

    var type=-1

    var ct: Context?=null

    /**
     * Starts at "0" for the first page and takes the server's lastId after each non-empty page.
     */
    var lastId="0"//翻页参数

    var ideaList: MutableLiveData<ArrayList<IdeaListBean>> = MutableLiveData()

    //删除标志
    var flagdelete= MutableLiveData<Int?>()

    var userDeatilInfoData= MutableLiveData<UserDeatilInfoData>()//用户信息
    fun setMyType(type2: Int) {
        this.type=type2
    }


    /*获取用户信息*/
    fun getConfig(){
        request(
                { NetworkService.api.getUserDetailInfo() },
                { t ->
                    App.instance.setUserDetailInfo(t)
                    userDeatilInfoData.value = t
                },
                { t ->
                    Out.out("获取配置报错：" + t.message)
                },
                false
        )
    }

    /**
     * Runs synchronously through execute(), so the caller blocks until the reply arrives. A
     * non-zero code throws ApiException with the server's code and message, and a reply without
     * data sets Constant.TOKEN to null.
     */
    @Throws(ApiException::class, IOException::class)
    fun getNewToken() {
        val map: MutableMap<String, String> = HashMap()
        map["refreshToken"] = Constant.REFRESH_TOKEN!!
        val resp=NetworkService.api.refreshToken(map).execute().body()!!
        if (resp.code!=0){
            throw ApiException(resp.code,resp.msg)
        }
        Constant.TOKEN=resp.data?.token
    }
    fun getIdeaList(smr: SmartRefreshLayout?){
        request(
                { val map: MutableMap<String, String> = HashMap()
                    // Requests 20 items after the current cursor.
                    map["lastId"]=lastId
                    map["size"]="20"
                    NetworkService.api.myideaList(map)
                },
                { t ->
                    Out.out("我的动态返回：" + JSON.toJSONString(t))
                    // Both the load-more and refresh spinners are finished because the handler
                    // cannot tell which gesture started the load, and the try blocks swallow the
                    // failure when smr is null.
                    try {
                        smr!!.finishLoadMore(1000)
                    }catch (e:Exception){}
                    try {
                        smr!!.finishRefresh(1000)
                    }catch (e:Exception){}
                    // The cursor moves only on a non-empty page: if the server returns lastId 57,
                    // the next call sends "57", while an empty page keeps the old cursor.
                    if (t.list.size>0){
                        Out.out("AAAAA")
                        lastId= t.lastId.toString()
                        Out.out("BBB")
                    }
                    // Posts only this page's items, possibly an empty list, and not the items
                    // loaded so far.
                    ideaList.postValue(t.list)
                    Out.out("CCCCC")
                    try {
                        // The toast appears only when a later page comes back empty, not when the
                        // very first page is empty.
                        if (t.list.size == 0 && lastId != "0" ) {
                            Out.toastShort(ct, "已加载完所有数据！")
                        }
                    }catch (e:Exception){
                        if (lastId != "0") {
                            Out.toastShort(ct, "已加载完所有数据！")
                        }
                    }



                },
                { t ->
                    Out.out("错误日志："+t.message)
                    Out.out("我的动态报错："+ lastId)
                    // A cursor above zero means the failure happened while loading more, so the
                    // end-of-data toast is shown; otherwise only the refresh spinner is stopped.
                    if (lastId.toInt()>0){
                        try {
                            smr!!.finishLoadMore(1000)
                        }catch (e:Exception){}
                        Out.toastShort(ct, "已加载完所有数据！")
                    } else {
                        try {
                            smr!!.finishRefresh(1000)
                        }catch (e:Exception){}
                    }
                }
        )
    }
    //删除
    fun deleteIdear(iid:String,position:Int){
        request(
                { val map: MutableMap<String, String> = HashMap()
                    map["id"]=iid
                    NetworkService.api.deleteIdear(map)
                },
                { t ->
                    Out.toastShort(ct, "删除成功！")
                    // Observers get the position so they can remove that row.
                    flagdelete.value = position
                },
                { t ->
                    Out.out("错误日志："+t.message)
                }
        )
    }
}
