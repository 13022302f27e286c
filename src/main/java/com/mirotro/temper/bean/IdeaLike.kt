/*
 * Wraps a mutable isLike integer flag plus a settable position.
 */
package com.mirotro.temper.bean

/**
 * 灵感的喜欢
 */
data class IdeaLike(
        var isLike: Int
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var position = 0
}
