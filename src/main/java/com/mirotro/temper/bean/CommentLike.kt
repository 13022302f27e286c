/*
 * Pairs a result code with a praise count for a comment.
 */
package com.mirotro.temper.bean

data class CommentLike(var result:Int, var praise:Int) {
}
