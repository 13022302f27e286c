/*
 * Sends verbose messages to Logcat under one fixed tag.
 */
package com.mirotro.temper.comm

import android.util.Log

object LogUtil {
    private const val TAG = "temper"

    fun v(msg: String) {
        Log.v(TAG, msg)
    }
}
