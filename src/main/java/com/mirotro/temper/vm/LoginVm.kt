/*
 * Drives the login screen by sending a phone number and SMS code, a carrier one-tap token, or a QQ
 * or WeChat identity to the backend through the shared request helper, then acting on the reply.
 * Every successful login writes the returned tokens, the user id and the held exid into the global
 * Constant fields and into SPUtils storage. Phone logins then call getUserInfo to choose between
 * HomeActivity and ChooseMoodActivity, while QQ and WeChat logins open HomeActivity directly. The
 * host must set ct and binding before any call, since the phone flows read the number through
 * binding!! and all navigation goes through ct.
 */
package com.mirotro.temper.vm

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.MutableLiveData

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import com.talmetec.android.sdk.utils.CustomBuriedPoint
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.mirotro.temper.activity.BindPhonenumActivity
import com.mirotro.temper.activity.ChooseMoodActivity
import com.mirotro.temper.activity.HomeActivity
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.QqLoginData
import com.mirotro.temper.comm.PointInfo
import com.mirotro.temper.comm.request
import com.mirotro.temper.databinding.ActivityLoginBinding
import com.mirotro.temper.net.AppException
import com.mirotro.temper.net.Constant
import com.mirotro.temper.net.NetworkService
import com.mirotro.temper.utils.Out

class LoginVm : BaseViewModel() {

    /**
     * Used for toasts and startActivity; while it is null, every ct?.startActivity call is skipped
     * without error.
     */
    var ct: Context? = null
    var binding: ActivityLoginBinding? = null
    /**
     * Copied into Constant.EID and the "eid" key on each successful login, and passed to
     * BindPhonenumActivity when a QQ or WeChat account must be bound.
     */
    var exid: String? = null
    var sexType = ""

    var flagloginsucess = MutableLiveData<Int>()
    /**
     * Receives 1005 from doLoginbycode's error path; postValue lets the error callback publish it
     * without being on the main thread.
     */
    var flagfj = MutableLiveData<Int>()

    //手机号登录
    fun doLoginbycode(code: String) {
        request({
            val map = HashMap<String, String>()
            // The number is read and trimmed at request time, so it reflects whatever is in the
            // field when the call starts; the area code is fixed at 86.
            map["mobile"] = binding!!.edPhone.text.toString().trim().toString()
            map["areaCode"] = "86"
            map["type"] = "1"
            map["smsCode"] = code
            NetworkService.getApi().loginByPhoneAndCode(map)
        }, {
            //注册
            if (it.isRegister != 1) {
                // The analytics event fires only when isRegister holds a value other than 1.
                CustomBuriedPoint.event(PointInfo.LOGIN_YZM)
            }
            // Session fields are set before getUserInfo runs at the end of this block, and the
            // same four keys are persisted so the session can be restored later.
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
            val e = it as AppException
            Out.out("错误代码：" + e.errCode + "===" + e.errorMsg)
            // The error code picks the message: 3022 or 1015 shows 验证码错误, 3023 shows 验证码过期, and
            // 1005 is only forwarded to flagfj; any other code is just logged.
            if (e.errCode == 3022 || e.errCode == 1015) {
                binding!!.llErroryzm.visibility = View.VISIBLE
                binding!!.txYzmcwrz.setText("验证码错误")
            }
            if (e.errCode == 3023) {
                binding!!.llErroryzm.visibility = View.VISIBLE
                binding!!.txYzmcwrz.setText("验证码过期")
            }
            if (e.errCode == 1005) {
                flagfj.postValue(1005)
            }
            Out.out("报错登录")
        }, true, false, "登录中...")
    }

    //获取验证码
    fun doGetCode() {
        request({
            val map = HashMap<String, String>()
            // Builds the same mobile, areaCode and type fields as doLoginbycode, minus smsCode;
            // the success callback is empty and failure only logs.
            map["mobile"] = binding!!.edPhone.text.toString().trim().toString()
            map["areaCode"] = "86"
            map["type"] = "1"
            NetworkService.getApi().getSmsCode(map)
        }, {

        }, {
            Out.out("报错登录")
        }, loadingMessage = "请求中...")
    }

    //移动号码认证登录
    fun doLoginByMyPhone(
        token: String?,
        opToken: String?,
        operator: String?,
        md5: String?,
        examinationId: String?
    ) {
        request({
            val map = HashMap<String, String>()
            // Appending "" turns a null argument into the text "null" rather than failing, so a
            // missing opToken is sent as "null".
            map["token"] = token + ""
            map["opToken"] = opToken + ""
            map["operator"] = operator + ""
            map["md5"] = "YOUR_APP_MD5"
            NetworkService.getApi().loginByMyphonenum(map)
        }, {
            //注册
            if (it.isRegister != 1) {
                CustomBuriedPoint.event(PointInfo.LOGIN_PHONE)
            }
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
            Out.out("报错登录")
        })
    }

    //第三方登录
    fun doThird(str: String) {
        // The !! throws if ShareSDK returns no platform for the given name.
        val platform = ShareSDK.getPlatform(str)!!
        platform.SSOSetting(false)
        // The name only feeds the not-installed toast; any platform name other than QQ's or
        // WeChat's yields 微博.
        var name = "QQ"
        if (str == QQ.NAME) {
            name = "QQ"
        } else if (str == Wechat.NAME) {
            name = "微信"
        } else {
            name = "微博"
        }
        if (!platform.isClientValid) {
            Out.toastShort(ct, name + "未安装,请先安装")
        }
        if (platform.isAuthValid) {
            // An existing authorization is cleared before showUser, so the user authorizes again
            // on every attempt.
            platform.removeAccount(true)
        }
        platform.showUser(null)
        platform.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                // The platform's stored account data is exported as JSON and parsed into
                // QqLoginData for both QQ and WeChat; other platforms only reach the log line.
                val bodyall = platform.db.exportData()

                if (str == QQ.NAME) {
                    val data: QqLoginData = Gson().fromJson(bodyall, QqLoginData::class.java)
                    loginQQ(data.userID)
                }
                if (str == Wechat.NAME) {
                    val data: QqLoginData = Gson().fromJson(bodyall, QqLoginData::class.java)
                    loginWechat(Wechat.NAME, data.userID, data.unionid)
                }
                Out.out("hashmap==$hashMap")
            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                Out.out("QQ--Error")
            }

            override fun onCancel(platform: Platform, i: Int) {
                Out.out("QQ---onCancel")
            }
        })
    }

    //QQ的登录
    fun loginQQ(openid: String) {
        // On success this opens HomeActivity without calling getUserInfo; error code 1006 opens
        // BindPhonenumActivity with type 0 and the openid.
        request({
            val map = HashMap<String, String>()
            map["openId"] = openid + ""
            NetworkService.getApi().loginByQQ(map)
        }, {
            Constant.REFRESH_TOKEN = it.refreshToken
            Constant.TOKEN = it.token
            Constant.USERID = it.userId
            Constant.EID = exid
            SPUtils.getInstance().put("token", Constant.TOKEN)
            SPUtils.getInstance().put("refreshToken", Constant.REFRESH_TOKEN)
            SPUtils.getInstance().put("uid", Constant.USERID)
            SPUtils.getInstance().put("eid", Constant.EID)
            ct?.startActivity(Intent(ct, HomeActivity::class.java))
            CustomBuriedPoint.event(PointInfo.LOGIN_QQ)
        }, {
            val e = it as AppException
            // The AppException cast throws for any other exception type, and codes other than 1006
            // are ignored.
            if (e.errCode == 1006) {
                ct?.startActivity(
                    Intent(ct, BindPhonenumActivity::class.java).putExtra("type", 0)
                        .putExtra("eid", exid).putExtra("oid", openid)
                )
            }
        }, true, false, "登录中...")
    }

    //微信的登录
    fun loginWechat(typename: String, openid: String, wxunid: String) {
        // Also sends exid as examinationId, so a null exid is sent as "null"; error code 1006
        // opens BindPhonenumActivity with type 1 plus the union id.
        request({
            val map = HashMap<String, String>()
            map["openId"] = openid + ""
            map["unionId"] = wxunid + ""
            map["examinationId"] = exid + ""
            NetworkService.getApi().loginByWechat(map)
        }, {
            Constant.REFRESH_TOKEN = it.refreshToken
            Constant.TOKEN = it.token
            Constant.USERID = it.userId
            Constant.EID = exid
            SPUtils.getInstance().put("token", Constant.TOKEN)
            SPUtils.getInstance().put("refreshToken", Constant.REFRESH_TOKEN)
            SPUtils.getInstance().put("uid", Constant.USERID)
            SPUtils.getInstance().put("eid", Constant.EID)
            ct?.startActivity(Intent(ct, HomeActivity::class.java))
            CustomBuriedPoint.event(PointInfo.LOGIN_WX)
        }, {
            val e = it as AppException
            if (e.errCode == 1006) {
                ct?.startActivity(
                    Intent(ct, BindPhonenumActivity::class.java).putExtra("type", 1)
                        .putExtra("eid", exid).putExtra("oid", openid).putExtra("wxuid", wxunid)
                )
            }
        }, true, false, "登录中...")
    }

    //用户详情信息
    fun getUserInfo() {
        // Runs after the phone logins have stored the session; failures only log, leaving the user
        // on the login screen.
        request({
            NetworkService.getApi().getUserDetailInfo()
        }, {
            //已经做过测试
            if (it.isExamination.equals("1")) {
                // An isExamination value of "1" leads to HomeActivity, and any other value leads
                // to ChooseMoodActivity.
                ct?.startActivity(Intent(ct, HomeActivity::class.java))
            } else {
                ct?.startActivity(Intent(ct, ChooseMoodActivity::class.java))
            }
        }, {
            Out.out("获取配置报错：" + it.message)
        }, false)
    }
}
