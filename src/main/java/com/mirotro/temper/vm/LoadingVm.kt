/*
 * Loads startup data for a loading screen. The config, user-detail and update calls each go
 * through the shared request helper and publish their results to LiveData fields, and config and
 * user detail are also stored on App.instance. Token refresh instead runs synchronously and writes
 * Constant.TOKEN.
 */
package com.mirotro.temper.vm

import androidx.lifecycle.MutableLiveData
import com.mirotro.temper.App
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.ConfigInfo
import com.mirotro.temper.bean.UpdateInfo
import com.mirotro.temper.bean.UserDeatilInfoData
import com.mirotro.temper.comm.ApiException
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.LoadingActivityBinding
import com.mirotro.temper.net.Constant
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out
import java.io.IOException

class LoadingVm : BaseViewModel() {
    var binding: LoadingActivityBinding? = null
    var updateInfo: MutableLiveData<UpdateInfo> = MutableLiveData()
    var userDeatilInfoData:MutableLiveData<UserDeatilInfoData> = MutableLiveData()
    var configInfo:MutableLiveData<ConfigInfo> = MutableLiveData()
    var ctime:Long = 0
    var type= -1
    fun setMyType(s:Int){
        type=s
    }
    //获取网络配置
    fun getConfig(){
        request( {
            // Taken inside the request block right before the call, so the offset computed on
            // success also includes request latency.
            ctime=System.currentTimeMillis()
            NetworkService.api.getConfig()
        }, {
            // sysTime is scaled by 1000 to milliseconds; e.g. ctime 1,000,500 and sysTime 1000
            // give timecha 500.
            App.instance.timecha=ctime-it.sysTime*1000
            App.instance.baseConfig=it
            configInfo.value=it
        },{
            Out.out("获取配置报错："+it.message)

        },false)
    }

    //获取用户信息
    fun getUserInfo(){
        request({
            NetworkService.api.getUserDetailInfo()
        }, {
            App.instance.userDetailInfo=it
            userDeatilInfoData.postValue(it)
        },{
            Out.out("获取配置报错："+it.message)
        },false)
    }
    //token

    /**
     * 同步api
     */
    @Throws(ApiException::class, IOException::class)
    fun getNewToken(){
        var map= HashMap<String,String>()
        map["refreshToken"]=Constant.REFRESH_TOKEN!!
        // execute() blocks the calling thread until the response arrives, and REFRESH_TOKEN must
        // be non-null beforehand.
        val bean=NetworkService.api.refreshToken(map).execute().body()!!
        val code=bean.code
        // Only code 0 replaces Constant.TOKEN; any other code throws ApiException carrying the
        // server's code and msg.
        if(code==0){
            Constant.TOKEN=bean.data?.token
        }else{
            throw ApiException(bean.code,bean.msg)
        }

    }

    //获取版本信息
    fun dogetBanben(){
        request({
            NetworkService.api.getUpdateInfo()
        },{
            updateInfo.postValue(it)
        }, {
        },false)
    }

}
