/*
 * Runs view-model work in viewModelScope and routes each outcome to callbacks. request shows a
 * loading dialog and awaits a BaseBean. executeResponse then unwraps the data only when the code
 * is 0, and throws AppException otherwise. Failures may post a toast, then reach error through
 * ExceptionHandle.handleException. launch runs a plain block on the IO dispatcher, and
 * toRequestBody serializes a map into a JSON body.
 */
package com.mirotro.temper.comm

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.mirotro.temper.base.BaseViewModel
import com.mirotro.temper.bean.BaseBean
import com.mirotro.temper.net.AppException
import com.mirotro.temper.net.ExceptionHandle
import com.mirotro.temper.utils.Out
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * requestBean
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseBean<T>,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {},
    isShowDialog: Boolean = true,
    isShowToast: Boolean = true,
    loadingMessage: String = "请求网络中..."
) {
    viewModelScope.launch {
        runCatching {
            if (isShowDialog) defUI.showDialog.postValue(loadingMessage)
            block()
        }
            .onSuccess {
                // Dismissed before the code check, so the dialog closes for both successful and
                // non-zero response codes.
                defUI.dismissDialog.call()
                runCatching {
                    executeResponse(it) { t ->
                        success(t)
                    }
                }.onFailure {
                    if (isShowToast) {
                        try {
                            // The cast throws for anything that is not an AppException, such as an
                            // exception thrown inside success. The catch then logs instead of
                            // posting a toast.
                            val errorcode: String = (it as AppException).errCode.toString()
                            val errormsg: String = Out.getErrormsg(errorcode)
                            Out.out("esss=" + errormsg)
                            defUI.toastEvent.postValue(errormsg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Out.out("esss=0000000")
                        }
                    }


                    // Reached whether or not a toast was shown.
                    error(ExceptionHandle.handleException(it))
                }
            }.onFailure {
                Out.out("失败回调："+"A0A")
                Out.out("失败回调："+"A"+it.message)
                // Failures thrown by block itself, such as network or parsing errors, land here.
                // The toast is posted regardless of isShowToast.
                defUI.dismissDialog.call()
                defUI.toastEvent.postValue(it.message)
                error(ExceptionHandle.handleException(it))
            }
    }
}

/**
 * 校验返回码，成功时回调数据，否则抛出 AppException
 */
private fun <T> executeResponse(response: BaseBean<T>, success: (T) -> Unit) {
    LogUtils.i("executeResponse", response)

    // Example: code 0 passes data to success, while code 401 throws AppException(401, msg), which
    // request's inner onFailure catches.
    if (response.code != 0) {
        throw AppException(response.code, response.msg)
    } else {
        // data is asserted non-null, so a code-0 response with null data throws
        // NullPointerException, which also reaches request's inner onFailure.
        success(response.data!!)
    }
}

/**
 * 在IO线程执行block并回调结果
 */
fun <T> BaseViewModel.launch(
    block: () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {}
) {
    viewModelScope.launch {
        runCatching {
            // Only block runs on IO; success and error run back on viewModelScope's main
            // dispatcher.
            withContext(Dispatchers.IO) {
                block()
            }
        }.onSuccess {
            success(it)
        }.onFailure {
            error(it)
        }
    }
}

fun BaseViewModel.toRequestBody(param: HashMap<String, Any>): RequestBody {
    // The map's entries become the fields of one JSON object.
    return Gson().toJson(param)
        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}
