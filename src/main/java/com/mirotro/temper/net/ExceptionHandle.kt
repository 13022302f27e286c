/*
 * Maps any Throwable from a request to an AppException, keeping server codes and using Error keys
 * for local failures.
 */
package com.mirotro.temper.net

import com.google.gson.JsonParseException
import com.mirotro.temper.comm.ApiException
import java.io.IOException
import java.io.InterruptedIOException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Turns any request failure into an AppException: server errors keep their code and message.
 */
object ExceptionHandle {
    /**
     * Branch order matters. InterruptedIOException is an IOException, so it must be matched first
     * to be reported as a timeout. An existing AppException passes through without being wrapped
     * again.
     */
    fun handleException(e: Throwable): Throwable = when (e) {
        is AppException -> e
        is ApiException -> AppException(e.errorCode, e.msg)
        is JsonParseException, is JSONException -> AppException(Error.PARSE_ERROR, e)
        is InterruptedIOException -> AppException(Error.TIMEOUT_ERROR, e)
        is HttpException, is IOException -> AppException(Error.NETWORK_ERROR, e)
        else -> AppException(Error.UNKNOWN, e)
    }
}
