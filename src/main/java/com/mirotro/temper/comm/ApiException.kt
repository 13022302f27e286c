/*
 * Carries a numeric error code and message as a throwable.
 */
package com.mirotro.temper.comm

class ApiException(val errorCode: Int, val msg: String) : Throwable(msg)
