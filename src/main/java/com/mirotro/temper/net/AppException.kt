/*
 * Carries an error code, a user-facing message and a separate log detail for failed requests.
 */
package com.mirotro.temper.net

/*
 * desc : 异常信息
 */

class AppException : Exception {
    var errorMsg: String
    var errCode: Int
    var errorLog: String?

    constructor(errCode: Int, error: String?, errorLog: String? = "") : super(error) {
        // A null error falls back to a default message. That message also fills errorLog when null
        // is passed explicitly, since the default argument is an empty string.
        this.errorMsg = error ?: "请求失败，请稍后再试"
        this.errCode = errCode
        this.errorLog = errorLog ?: this.errorMsg
    }

    constructor(error: Error, e: Throwable?) : super() {
        errCode = error.key
        errorMsg = error.value
        errorLog = e?.message
    }
}
