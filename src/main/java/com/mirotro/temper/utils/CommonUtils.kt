/*
 * Checks whether a string is a mainland-style mobile number using one fixed pattern.
 */
package com.mirotro.temper.utils

import java.util.regex.Pattern

object CommonUtils{
    /**
     * 判断字符串是否是一个合格的手机号
     */
    fun isPhoneNum(phone: String): Boolean {
        // Needs exactly 11 digits starting 13 to 19, e.g. 13812345678; `matches()` tests the whole
        // string.
        val pattern = Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}$")
        val matcher = pattern.matcher(phone)
        return matcher.matches()
    }
}
