/*
 * Holds favorability as a string, unlike AttractBean's integer, with an integer relationship.
 */
package com.mirotro.temper.bean

data class AttractResult(
    var favorability: String,
    var relationship: Int
)
