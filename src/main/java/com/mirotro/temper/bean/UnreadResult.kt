package com.mirotro.temper.bean

/**
 * notify/unread: the unread system notice count and the latest notice.
 */
data class UnreadResult(var unread: Int, var lastNotice: LastNotice)
