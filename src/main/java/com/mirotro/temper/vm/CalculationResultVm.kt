/*
 * Runs the calculation and user-info requests through the inherited request helper and publishes
 * the results as LiveData. doCalculation sends the form fields plus the location fields held on
 * App.instance, publishes the result, then passes the result id to doBindExid. getUserInfo stores
 * user details on App.instance and in LiveData, and doCalculationInAPp fetches a result without
 * parameters.
 */
package com.mirotro.temper.vm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.mirotro.temper.App
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.CalculationResultData
import com.mirotro.temper.bean.DoCalculationRequestData
import com.mirotro.temper.bean.UserDeatilInfoData
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivitycalculationresultBinding
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CalculationResultVm : BaseViewModel() {
    var calucaltionResultData = MutableLiveData<CalculationResultData> ()
    var userDeatilInfoData=MutableLiveData<UserDeatilInfoData> ()
    var binding: ActivitycalculationresultBinding? = null
    var ct: Context? = null

    //测算结果
    fun doCalculation(docalrequest: DoCalculationRequestData) {
        request({
            val map = HashMap<String, Any>()
            // Each value is turned into a string with toString, so a null field is sent as the
            // text "null" rather than being left out.
            map["moodId"] = docalrequest.moodId.toString() + ""//情绪id
            map["wannaId"] = docalrequest.wannaId.toString() + ""//想要了解的Id
            map["img"] = docalrequest.img.toString() + ""//头像
            map["nickname"] = docalrequest.nickname.toString() + ""//昵称
            map["sex"] = docalrequest.sex.toString() + ""//性别
            // Only content whose string form is empty is left out; a null content still becomes
            // "null" and is sent.
            if(!TextUtils.isEmpty(docalrequest.content.toString()+""))
                map["content"] = docalrequest.content.toString() + ""//用户描述情绪
            map["lat"] = App.instance.wd.toString() + ""//纬度
            map["lng"] = App.instance.jd.toString() + ""//经度
            map["city"] = App.instance.city.toString() + ""//城市
            map["address"] = App.instance.address.toString() + ""//地址
            map["province"] = App.instance.province.toString() + ""//省份
            Out.out("测算传参："+map)
            NetworkService.api.doCalculation(map)
        }, {
            calucaltionResultData.value=it
            Out.out("测试id==="+it.id)
            // Binding starts only after the result is set, so observers get the result before the
            // id is bound.
            doBindExid(it.id)

        }, {
                     Out.out("获取配置报错：" + it.message)

        }, loadingMessage = "正在测算中...")
    }

    fun doBindExid( eid:String){
        // Sends the id as a JSON body rather than a map, and its success and error callbacks are
        // empty, so any result is ignored.
        request({
            var map =  HashMap<String,Any>()
            map["examinationId"]=eid
            var reqBody=Gson().toJson(map)
            var body = reqBody.toRequestBody("application/json; charset=utf-8".toMediaType())
            Out.out("反馈body=="+body)
            NetworkService.api.doInitExamination(body)
        },{},{},false)

    }

    fun getUserInfo(){
        request({
            NetworkService.api.getUserDetailInfo()
        },{
             App.instance.userDetailInfo=it
            // postValue queues the update to the main thread, unlike the direct value assignment
            // elsewhere.
            userDeatilInfoData.postValue(it)
        },{Out.out("获取配置报错：" + it.message)},false)
    }

    fun doCalculationInAPp(){

        request({
            NetworkService.api.doCalculationInAPp()
        },{
            Out.out("走这里成功返回咯AAA")
            // Reuses the same LiveData as doCalculation, so observers cannot tell which request
            // filled it.
            calucaltionResultData.value=it
        },{   Out.out("内部测算AAAA：" + it.message)},loadingMessage = "正在测算中...")

    }






}
