package com.mirotro.temper.bean

import java.util.ArrayList

/**
 * 好感列表
 */
data class AttractListBean(
    val lastId: Int,
    var list: ArrayList<AttractUserInfoBean>
)
