/*
 * Pairs a string lastId with a mutable list of AttractMeListInfo entries.
 */
package com.mirotro.temper.bean

data class AttractMeListData(
    var lastId:String,
    var list:MutableList<AttractMeListInfo>
)
