/*
 * Holds a mutable list of CommentBean entries with lastId, a fixed total and oldLastId, which
 * defaults to 0.
 */
package com.mirotro.temper.bean

import java.util.ArrayList

data class CommentListBean(
    var lastId: Int,
    var list: ArrayList<CommentBean>,
    val total: Int,
    var oldLastId: Int = 0,
)
