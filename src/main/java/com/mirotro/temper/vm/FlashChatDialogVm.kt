/*
 * Asks the server to cancel the account through the shared request helper and posts 1 into flagbz
 * when the call succeeds; a failure leaves flagbz untouched because the error handler is empty.
 */
package com.mirotro.temper.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityAboutusBinding
import com.mirotro.temper.net.NetworkService

class FlashChatDialogVm : BaseViewModel() {

    var binding: ActivityAboutusBinding? = null
    var ct: Context? = null

    var flagbz = MutableLiveData<Int>()

    /**
     * app 注销
     */
    fun dozhuxiao() {
        request({
            NetworkService.api.doZhuxiao()
        }, {
            flagbz.value = 1
        }, error = {

        }, loadingMessage = "修改中..")
    }
}
