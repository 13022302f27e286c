package com.mirotro.temper.net

/**
 * Client-side failures that never reached a server answer; keys stay clear of the server's codes.
 */
enum class Error(val key: Int, val value: String) {
    UNKNOWN(-1, "请求失败，请稍后再试"),
    PARSE_ERROR(-2, "解析错误，请稍后再试"),
    NETWORK_ERROR(-3, "网络连接错误，请稍后重试"),
    TIMEOUT_ERROR(-4, "网络连接超时，请稍后重试")
}
