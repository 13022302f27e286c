package com.mirotro.temper.comm

import android.util.Log

/**
 * Last stop for uncaught coroutine exceptions: they are logged, the caller's onError does the rest.
 */
object ExceptionUtil {
    fun catchException(e: Throwable) {
        Log.e("ExceptionUtil", e.toString(), e)
    }
}
