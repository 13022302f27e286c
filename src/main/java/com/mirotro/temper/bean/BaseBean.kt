package com.mirotro.temper.bean

/**
 * Every API response: code 0 is success, msg the server's message, data the payload.
 */
data class BaseBean<T>(var code: Int = 0, var msg: String = "", var data: T? = null)
