/*
 * Holds the latest notice: push time, text, type, title and biz fields.
 */
package com.mirotro.temper.bean

data class LastNotice(
    var pushTime: Long, var content: String, var type: String, var title: String, var biz: String,
    var bizExt: String
)
