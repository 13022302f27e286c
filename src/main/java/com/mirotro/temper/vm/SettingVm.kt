/*
 * Sends profile edits (nickname, birthday, city) to the server through the shared request helper
 * and reports which one succeeded via flagbz. Each method puts its single value into a one-key map
 * for the API call, and on success sets flagbz to a distinct code.
 */
package com.mirotro.temper.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivitySettiingBinding
import com.mirotro.temper.net.NetworkService

class SettingVm:BaseViewModel() {
    var binding: ActivitySettiingBinding?=null

    var ct: Context? =null

    /**
     * Success code: 1 nickname, 2 birthday, 3 city; null until a first success, and setting the
     * same code again still notifies observers.
     */
    var flagbz = MutableLiveData<Int>()

    fun updateNick(nickname: String) {
        request({
            // Logged inside the request block, before the API call, so it does not depend on the
            // call succeeding.
            CustomBuriedPoint.event(PointInfo.BROWSE_EDIT_NICKNAME, mapOf("content" to nickname))
            val map = HashMap<String, String>()
            map["nickname"] = nickname
            NetworkService.api.updateNick(map)

        }, {
            // 这个是结果可以对其进行操作
            flagbz.value = 1
        }, {
            // 这个是异常处理
        },false,false,"修改中..")

    }

     fun  setBirthday( birth :String ){
        request({
            CustomBuriedPoint.event(PointInfo.BROWSE_EDIT_AGE, mapOf("content" to birth))
            val map = HashMap<String, String>()
            map["birthday"] = birth
            NetworkService.api.setBirthDay(map)
        },{
            // 这个是业务
            flagbz.value =2
        },{
            //异常
        },false,false,"修改中..")

    }

    /**
     * Unlike the other edits, no analytics event is logged here.
     */
    fun modifyCity( city: String){
        request({
            val map = HashMap<String,String>()
            map["city"] = city
            NetworkService.api.modifyCity(map)
        },{
            // 这个是业务
            flagbz.value =3
        },{

        },false,false,"修改中..")
    }

}
