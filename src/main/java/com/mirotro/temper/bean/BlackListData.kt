/*
 * Pairs a lastId string with a mutable list of BlackListInfo entries.
 */
package com.mirotro.temper.bean

data class BlackListData (
    var lastId:String,
    var list:MutableList<BlackListInfo>
)
