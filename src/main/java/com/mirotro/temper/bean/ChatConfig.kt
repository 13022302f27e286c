/*
 * Immutable chat setting that carries a single appId string.
 */
package com.mirotro.temper.bean

data class ChatConfig(
    val appId: String,
)
