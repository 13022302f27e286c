/*
 * Binds a phone number to a WeChat or QQ account and then routes the user to the next screen.
 * doGetCode asks the server for an SMS code for the typed number, then doBindWechat or doBindQQ
 * sends that number, the code and the account ids. On success the returned tokens are put into
 * Constant, saved with SPUtils, and getUserInfo loads the user details and picks HomeActivity or
 * ChooseMoodActivity. binding, ct and exid are shared state that the caller must set before these
 * methods run.
 */
package com.mirotro.temper.vm

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.mirotro.temper.App
import com.mirotro.temper.activity.ChooseMoodActivity
import com.mirotro.temper.activity.HomeActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.comm.ApiException
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityBindphonenumBinding
import com.mirotro.temper.net.AppException
import com.mirotro.temper.net.Constant
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out

class BindPhonenumVm : BaseViewModel() {

    /**
     * Read with !! in every request, so calling any method before it is set throws
     * NullPointerException.
     */
    var binding: ActivityBindphonenumBinding? = null
    /**
     * Used only to start the next activity; when null, navigation is skipped with no error.
     */
    var ct: Context? = null
    /**
     * Saved as the EID after a successful bind; stays null if the caller never sets it.
     */
    var exid: String? = null

    /**
     * code is the SMS code the user entered; openid and wxunid go out as openId and unionId with
     * the typed number.
     */
    fun doBindWechat(code: String, openid: String, wxunid: String) {
        request({
            val params: MutableMap<String, String?> =
                HashMap()
            params["mobile"] =
                binding!!.edPhone.text
                    .toString()
                    .trim()
            // Area code and type match the values doGetCode sends, so the bind uses the same
            // number format the code was requested for.
            params["areaCode"] = "86"
            params["type"] = "2"
            params["openId"] = openid
            params["unionId"] = wxunid
            params["smsCode"] = code

            NetworkService.api.bindPhoneByWechat(params)
        }, {
            // Constant is updated and persisted before getUserInfo is called, so the details
            // request starts only after the new token is in place.
            Constant.REFRESH_TOKEN = it.refreshToken
            Constant.TOKEN = it.token
            Constant.USERID = it.userId
            Constant.EID = exid
            SPUtils.getInstance().put("token", Constant.TOKEN)
            SPUtils.getInstance().put("refreshToken", Constant.REFRESH_TOKEN)
            SPUtils.getInstance().put("uid", Constant.USERID)
            SPUtils.getInstance().put("eid", Constant.EID)
            getUserInfo()
        }, {
            // Only codes 3022 and 3023 show the error row; any other code leaves the screen
            // unchanged, and a failure that is not an AppException makes the cast throw.
            if ((it as AppException).errCode == 3022) {
                binding!!.llErroryzm.visibility = View.VISIBLE
                binding!!.txyzmerror.text =
                    "验证码错误"
            }
            if (it.errCode == 3023) {
                binding!!.llErroryzm.visibility = View.VISIBLE
                binding!!.txyzmerror.text =
                    "验证码过期"
            }
        }, isShowDialog = true, loadingMessage = "绑定中...")
    }


    /**
     * Same flow as doBindWechat, but only openId is sent, with no unionId.
     */
    fun doBindQQ(code: String, openid: String) {
        request({
            val params: MutableMap<String, String?> =
                HashMap()
            params["mobile"] =
                binding!!.edPhone.text
                    .toString()
                    .trim()
            params["areaCode"] = "86"
            params["type"] = "2"
            params["openId"] = openid
            params["smsCode"] = code

            NetworkService.api.bindPhoneByQQ(params)
        }, {
            Constant.REFRESH_TOKEN = it.refreshToken
            Constant.TOKEN = it.token
            Constant.USERID = it.userId
            Constant.EID = exid
            SPUtils.getInstance().put("token", Constant.TOKEN)
            SPUtils.getInstance().put("refreshToken", Constant.REFRESH_TOKEN)
            SPUtils.getInstance().put("uid", Constant.USERID)
            SPUtils.getInstance().put("eid", Constant.EID)
            getUserInfo()
        }, {
            if ((it as AppException).errCode == 3022) {
                binding!!.llErroryzm.visibility = View.VISIBLE
                binding!!.txyzmerror.text =
                    "验证码错误"
            }
            if (it.errCode == 3023) {
                binding!!.llErroryzm.visibility = View.VISIBLE
                binding!!.txyzmerror.text =
                    "验证码过期"
            }
        }, isShowDialog = true, loadingMessage = "绑定中...")
    }


    /**
     * The success block is empty and a failure is only logged, so the user gets no feedback either
     * way.
     */
    fun doGetCode() {
        request({
            val params: MutableMap<String, String?> =
                HashMap()
            params["mobile"] =
                binding!!.edPhone.text
                    .toString()
                    .trim()
            params["areaCode"] = "86"
            params["type"] = "2"
            NetworkService.api.getSmsCode(params)
        }, {
        }, {
            Out.out("报错登录")
        }, isShowDialog = false, loadingMessage = "请求中...")
    }


    fun getUserInfo() {
        request({ NetworkService.api.getUserDetailInfo() }, {
            // App.app is read with !!, so this throws if the application instance is not set.
            App.app!!.setUserDetailInfo(it)
            // Compared as a string: only "1" leads to HomeActivity; any other value, null
            // included, goes to ChooseMoodActivity.
            if (it.isExamination == "1") {
                if (ct != null) {
                    ct!!.startActivity(Intent(ct, HomeActivity::class.java))
                }
            } else {
                if (ct != null) {
                    ct!!.startActivity(Intent(ct, ChooseMoodActivity::class.java))
                }
            }
        }, { Out.out("获取配置报错：" + it.message) }, isShowDialog = false)
    }
}
