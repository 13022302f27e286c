/*
 * Pairs a mutable MatchBean list with an integer lastId.
 */
package com.mirotro.temper.bean

import java.util.ArrayList

data class MatchListBean(
    var list: ArrayList<MatchBean>,
    var lastId: Int
) {
    /**
     * As a body property, it is left out of equals, hashCode and copy.
     */
    var isRefresh: Boolean = false
}
