package com.mirotro.temper.bean

/**
 * 点赞,关闭成功后返回的数据
 */
data class ClickLikeOrClose(var id:String , var sex: Int, var position: Int)
