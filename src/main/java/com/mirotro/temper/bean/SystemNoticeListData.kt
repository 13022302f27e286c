/*
 * One page of system notices: the sending account, lastId defaulting to "0", and the notices.
 */
package com.mirotro.temper.bean

data class SystemNoticeListData(
    var sysUser: SystemUser? = null,
    var lastId: String = "0",
    var list: List<SystemNoticeDetail>? = null
)
