/*
 * Holds three Int ids and a total that defaults to 0; isRefresh starts true and is left out of
 * equals and copy.
 */
package com.mirotro.temper.bean

data class EventReplyList(var commentId:Int,var parentIndex:Int,var lastId:Int,var total:Int = 0){
     var isRefresh =true
}
