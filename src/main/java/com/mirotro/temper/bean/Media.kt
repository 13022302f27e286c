/*
 * Media size, type and path, made Serializable for Java object serialization.
 */
package com.mirotro.temper.bean

import java.io.Serializable

data class Media(
    val height: Int,
    val mediaType: Int,
    val path: String,
    val width: Int,
) : Serializable
