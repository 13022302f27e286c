/*
 * Backs a screen where the user picks a sex and enters a nickname, then requests a calculation.
 * doCalculation turns the request data and the location fields kept on App.instance into a string
 * map, sends it through request, and publishes the result to calucaltionResultData. checkSex
 * updates views through binding, which must be assigned first or its calls do nothing.
 */
package com.mirotro.temper.vm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.mirotro.temper.App
import com.mirotro.temper.R
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.CalculationResultData
import com.mirotro.temper.bean.DoCalculationRequestData
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityInputsexandnickBinding
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out

class InputSexAndNameVm:BaseViewModel() {
    /**
     * 测算回传数据
     */
    var calucaltionResultData= MutableLiveData<CalculationResultData>()
    /**
     * 获取测算结果数据
     */
    fun doCalculation(docalrequest: DoCalculationRequestData){
        request(
            { NetworkService.api.doCalculation(HashMap<String,Any>().apply {
                // Every value is placed in a string template, so a null field is sent as the text
                // "null" rather than left out.
                put("moodId","${docalrequest.moodId}")
                put("wannaId","${docalrequest.wannaId}")
                put("img","${docalrequest.img}")
                put("nickname","${docalrequest.nickname}")
                put("sex","${docalrequest.sex}")
                // The check runs on the templated string, so a null content becomes "null" and is
                // still sent; only an empty content is skipped.
                if (!TextUtils.isEmpty("${docalrequest.content}")){
                    put("content","${docalrequest.content}")
                }
                put("lat","${App.instance.wd}")
                put("lng","${App.instance.jd}")
                put("city","${App.instance.city}")
                put("address","${App.instance.address}")
                put("province","${App.instance.province}")
                Out.out("测算传参："+this)
            })},
            {
               // Observers of calucaltionResultData get the result here.
               calucaltionResultData.value=it
                Out.out("测试id==="+it.id)
            },
            {
                // Errors are only logged; the LiveData is not updated, so observers see no change.
                Out.out("获取配置报错："+it.message)
            },
            loadingMessage = "正在测算中..."
        )
    }

    var binding: ActivityInputsexandnickBinding? = null
    var ct: Context? = null
    /**
     * Holds the last sex code passed to checkSex; -1 means none has been chosen yet.
     */
    var type=-1
    fun checkSex(sex: Int) {
        type=sex
        // Next is enabled only when the trimmed name is non-empty, and this is checked only when a
        // sex is tapped.
        if (!TextUtils.isEmpty("${binding?.edName?.text}".trim())) {
            binding?.txNext?.setBackgroundResource(R.drawable.backsendidear);
            binding?.txNext?.isEnabled=true
        } else {
            binding?.txNext?.isEnabled=false
            binding?.txNext?.setBackgroundResource(R.drawable.backcannotedit107);
        }

        // Codes 0, 1 and 2 highlight one icon and reset the other two; any other code changes no
        // icon but is still stored in type.
        when (sex) {
            0 -> {//男
                binding?.ivBoy?.setBackgroundResource(R.drawable.sexboyyxz);
                binding?.ivGirl?.setBackgroundResource(R.drawable.sexgirlwxz);
                binding?.ivSecreat?.setBackgroundResource(R.drawable.sexweizhiwxz);
            }
            1 -> {//女
                binding?.ivBoy?.setBackgroundResource(R.drawable.sexboywxz);
                binding?.ivGirl?.setBackgroundResource(R.drawable.sexgirlyxz);
                binding?.ivSecreat?.setBackgroundResource(R.drawable.sexweizhiwxz);
            }
            2 -> {//保密
                binding?.ivBoy?.setBackgroundResource(R.drawable.sexboywxz);
                binding?.ivGirl?.setBackgroundResource(R.drawable.sexgirlwxz);
                binding?.ivSecreat?.setBackgroundResource(R.drawable.sexweizhiyxz);
            }
        }
    }

}
