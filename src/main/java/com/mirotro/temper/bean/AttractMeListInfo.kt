/*
 * Describes one user entry: relationship and isOnline are integers, all other fields strings.
 */
package com.mirotro.temper.bean

data class AttractMeListInfo(
    var userId:String,
    var nickname:String,
    var avatar:String,
    var sex:String,
    var relationship:Int,
    var isOnline:Int,
    var attractness:String
)
