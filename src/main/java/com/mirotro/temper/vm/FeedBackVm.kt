/*
 * Sends user feedback or a report about another user to the server, and tells observers the
 * outcome through bld. Both methods put the fields in a map, serialize it with Gson and wrap it as
 * a UTF-8 JSON request body inside the shared request helper. bld is set only on success: 1 for
 * feedback, 2 for a report. The error handlers are empty, so a failed call leaves bld unchanged.
 */
package com.mirotro.temper.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.comm.request
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FeedBackVm : BaseViewModel() {

    /**
     * 1 反馈成功
     * 2 举报成功
     */
    var bld = MutableLiveData<Int>()


    /**
     * 反饋
     */
    fun doAddFeedBack(content: String, imgs: ArrayList<String>?) {
        request({

            // The map holds Any? values, so a null imgs goes in as a null entry; Gson's default
            // serialization drops null entries, so "images" is then absent from the JSON.
            val param = hashMapOf<String, Any?>()
            param["content"] = content
            param["images"] = imgs
            val json = Gson().toJson(param)
            val jsonbody: RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
            Out.out("反馈body==${jsonbody}")
            NetworkService.api.doFeedback(jsonbody)
        }, {
            //请求成功
            bld.value = 1
        }, error = {

        }, loadingMessage = "请稍等...")

    }

    /**
     * 举报用户
     */
    fun doReport(uid: String, content: String, imgs: ArrayList<String>?) {
        request({

            val param = hashMapOf<String, Any?>()
            param["content"] = content
            param["images"] = imgs
            // This is the only field the report body adds over the feedback body.
            param["userId"] = uid
            val json = Gson().toJson(param)
            val jsonbody: RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
            NetworkService.api.doReport(jsonbody)
        }, {
            //请求成功
            bld.value = 2

        }, error = {

        }, loadingMessage = "请稍等...")
    }

}
