/*
 * Screen model for the about page that runs two network calls through the shared request helper
 * and exposes their results as LiveData.
 */
package com.mirotro.temper.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.UpdateInfo
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityAboutusBinding
import com.mirotro.temper.net.NetworkService

class AboutUsVm : BaseViewModel() {
    var ct: Context? = null
    var binding: ActivityAboutusBinding? = null
    var flagbz = MutableLiveData<Int>()
    var updateInfo = MutableLiveData<UpdateInfo>()

    fun dozhuxiao() {
        request(
            { NetworkService.api.doZhuxiao() },
            {
                // value is set directly, which LiveData allows only on the main thread, while
                // updateInfo uses postValue, which any thread may call; both error callbacks are
                // empty, so a failure leaves the fields unchanged.
                flagbz.value = 2
            },
            {},
            loadingMessage = "修改中.."
        )
    }


    fun dogetBanben() {
        request(
            { NetworkService.api.getUpdateInfo() },
            {
                updateInfo.postValue(it)
            },
            {},
            loadingMessage = "修改中.."
        )
    }
}
