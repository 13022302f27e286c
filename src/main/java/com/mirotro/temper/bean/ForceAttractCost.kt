/*
 * Immutable data class holding cost, icon and successPoint, all as strings.
 */
package com.mirotro.temper.bean

data class ForceAttractCost(
        val cost: String,
        val icon: String,
        val successPoint: String
)
