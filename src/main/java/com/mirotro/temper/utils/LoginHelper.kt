/*
 * Keeps the logged-in user's LoginBean in memory and in the "temper" SharedPreferences file. It is
 * stored there as a Base64 Java-serialized string under "UserInfo", and its token and refresh
 * token are copied into Constant. `getUserInfo` loads it from storage once. `saveUserInfo` writes
 * it, or given null, clears the stored copy, the cache and both tokens.
 */
package com.mirotro.temper.utils

import android.util.Base64

import com.blankj.utilcode.util.SPUtils
import com.mirotro.temper.bean.LoginBean
import com.mirotro.temper.net.Constant

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object LoginHelper {

    var loginInfo: LoginBean? = null

    /**
     * 获取登录用户的信息
     */
    fun getUserInfo() {
        // Once a value is cached, storage is not read again.
        if (loginInfo == null) {
            try {
                val base64UserInfo = SPUtils.getInstance("temper").getString("UserInfo")
                val byteArrayInputStream = ByteArrayInputStream(Base64.decode(base64UserInfo, Base64.DEFAULT))
                // With no saved data, `loginInfo` stays null, the `!!` below throws, and the catch
                // removes the key while leaving the Constant tokens as they were.
                if (base64UserInfo.isEmpty()) {
                    loginInfo = null
                } else {
                    val objectInputStream = ObjectInputStream(byteArrayInputStream)
                    loginInfo = objectInputStream.readObject() as LoginBean
                }
                Constant.TOKEN = loginInfo!!.token
                Constant.REFRESH_TOKEN = loginInfo!!.refreshToken
            } catch (e: Exception) {
                e.printStackTrace()
                loginInfo = null
                SPUtils.getInstance("temper").remove("UserInfo")
            }
        }
    }

    /**
     * 保存用户信息
     * 成功 true
     * 失败 false
     */
    fun saveUserInfo(loginInfo: LoginBean?): Boolean {
        if (loginInfo != null) {
            try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
                objectOutputStream.writeObject(loginInfo)
                val encodeToString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
                SPUtils.getInstance("temper").put("UserInfo", encodeToString)
                // Cache and tokens change only after serializing succeeds; on an exception the old
                // state is kept and false is returned.
                this.loginInfo = loginInfo
                Constant.TOKEN = loginInfo.token
                Constant.REFRESH_TOKEN = loginInfo.refreshToken
                return true
            } catch (e: Exception) {
                return false
            }
        } else {
            //删除登录信息
            SPUtils.getInstance("temper").put("UserInfo", "")
            this.loginInfo = null
            Constant.TOKEN = null
            Constant.REFRESH_TOKEN = null
            // Clearing also returns false, the same as a failed save.
            return false
        }
    }
}
