package com.mirotro.temper.bean

/**
 * result carries the invitation id for chat/sendInvite.
 */
data class JustResult(var result: String = "")
