package com.mirotro.temper.bean

import java.io.Serializable

/**
 * 互相关注
 */
data class AttracteachoterData(
    var lastId:String,
    val list:List<AttracteachoterInfo>
):Serializable
