/*
 * Holds one post: author, text, media, mood and counts of likes and comments.
 */
package com.mirotro.temper.bean

import java.io.Serializable

/**
 * Java serialization also needs every nested type to be Serializable.
 */
data class IdeaListBean(
    val author: Author,
    var commentNum: Int,
    val content: String,
    val id: Int,
    var isLike: Int,
    var likeNum: Int,
    val location: Location,
    val medias: List<Media>,
    val mediasType: Int,
    val mood: MyMoodOrWanna,
    val publishTime: String,
    val wanna: MyMoodOrWanna,
    var ischoose: Int
) : Serializable
