/*
 * Avatar and user id of the system account; both default to empty.
 */
package com.mirotro.temper.bean

data class SystemUser(var avatar: String = "", var userId: String = "")
