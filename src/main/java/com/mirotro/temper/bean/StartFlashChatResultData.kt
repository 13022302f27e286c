package com.mirotro.temper.bean

/**
 * result "1" means the flash chat started; startTime and expired are in seconds.
 */
data class StartFlashChatResultData(var result: String = "", var expired: Long = 0, var startTime: Long = 0)
