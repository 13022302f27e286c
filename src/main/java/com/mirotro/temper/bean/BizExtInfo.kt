/*
 * Holds ideaId, userId and nickname; equality compares all three.
 */
package com.mirotro.temper.bean

data class BizExtInfo (
    //旧对象id
    var ideaId:String,
    //旧对象作者id
    var userId:String,
    //旧对象作者昵称
    var nickname:String){


}
