/*
 * Holds one string, official, and has no logic of its own.
 */
package com.mirotro.temper.bean

data class DownPage(
    val official: String
)
