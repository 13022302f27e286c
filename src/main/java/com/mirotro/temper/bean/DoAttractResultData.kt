/*
 * Holds a result with an integer relationship and a favorability kept as a String.
 */
package com.mirotro.temper.bean

data class DoAttractResultData(
    var relationship: Int,
    var favorability: String
)
