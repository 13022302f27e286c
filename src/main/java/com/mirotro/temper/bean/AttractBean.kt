/*
 * Holds a relationship code and favorability score, both integers.
 */
package com.mirotro.temper.bean

/**
 * 好感，关系详情
 */
data class AttractBean(
    //关系
    var relationship: Int,
    //好感
    var favorability: Int
) {
    /**
     * userId is declared outside the constructor, so equals, hashCode, toString and copy ignore
     * it; it starts empty.
     */
    var userId: String = ""
}
