/*
 * One comment in a comment list, with counts, reply links and author; isLike and praiseNumber stay
 * mutable.
 */
package com.mirotro.temper.bean

/**
 * 评论列表
 */
data class CommentBean(
    val commentId: Int,
    val content: String,
    val createTime: String,
    val ideaId: Int,
    val isHaveCommentList: Int,
    var isLike: Int,
    var praiseNumber: Int,
    val repliedCommentId: Int,
    val repliedUserId: Int,
    val repliesNumber: Int,
    val userId: String,
    val userInfo: UserInfo
) {
    /**
     * Body fields are left out of equals, hashCode, copy and toString.
     */
    var lastId = 0
    var showChild = false
    var isAllShow = false
}
