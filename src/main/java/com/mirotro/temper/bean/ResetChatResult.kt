/*
 * Pairs a result string with two mutable Long values, expired and startTime.
 */
package com.mirotro.temper.bean

data class ResetChatResult(
    var result: String,

    var expired: Long,
    var startTime: Long
)
