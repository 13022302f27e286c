/*
 * Holds two indexes plus three counters; only the indexes count in equals, hashCode and copy.
 */
package com.mirotro.temper.bean

data class EventPraise(var parentIndex:Int,var childIndex :Int){
     var commentId = 0
     var like = 0
     var likeNum = 0
}
