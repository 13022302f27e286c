/*
 * Carries one user's profile, online status and relationship values.
 */
package com.mirotro.temper.bean

data class IdeaLikeBean(
    var attractive: String,
    val avatar: String,
    val chatCid: String,
    val isOnline: Int,
    val nickname: String,
    var relationship: Int,
    val sex: String,
    val userId: String,

    ) {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var page: Int = 1

}
