package com.mirotro.temper.bean

/**
 * A row of the in-app share list: a contact and its last conversation (type -1 when none).
 */
class InnerShareData {
    var name: String = ""
    var avar: String = ""
    var chatcid: String = ""
    var chatuid: String = ""
    var ext: String = ""
    var type: Int = -1
    var ischoose: Int = 0
    var time: Long = 0
    var lastcontent: String? = ""
}
