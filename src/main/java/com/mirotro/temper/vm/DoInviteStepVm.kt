package com.mirotro.temper.vm

import android.content.Context
import android.content.Intent
import com.mirotro.temper.activity.DoInviteStepActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityDoinviteBinding
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out

class DoInviteStepVm : BaseViewModel() {

    var acty: DoInviteStepActivity? = null
    var binding: ActivityDoinviteBinding? = null
    var ct: Context? = null

    //发送邀约
    fun doInvite(receiver: String, time: String, lat: String, lng: String, mapSnapshot: String) {
        request(
            {
                val params = hashMapOf<String, String>()
                params["receiver"] = receiver
                params["todo"] = binding!!.txContent.text.toString().trim()
                params["time"] = time
                params["lat"] = lat
                params["lng"] = lng
                params["address"] = binding!!.txAddress.text.toString().trim()
                params["mapSnapshot"] = mapSnapshot
                NetworkService.api.sendInvite(params)
            },
            {

                val intent = Intent()
                intent.putExtra("receiver", receiver)
                intent.putExtra("todo", binding!!.txContent.text.toString().trim())
                intent.putExtra("time", time)
                intent.putExtra("lat", lat)
                intent.putExtra("lng", lng)
                intent.putExtra("address", binding!!.txAddress.text.toString().trim())
                intent.putExtra("mapSnapshot", mapSnapshot)
                // The server's result value is returned to the caller under the key inviteid.
                intent.putExtra("inviteid", it.result)
                // The caller has to match result code 42 to read these extras.
                acty?.setResult(42, intent)
                acty?.finish()
            },
            {
                Out.out("报错：" + it.message)
            },
            loadingMessage = "修改中..."
        )
    }
}
