/*
 * Pairs an ideaId with its Media list and a mediasType code.
 */
package com.mirotro.temper.bean

data class IdeaInfo(
        val ideaId: Int,
        val medias: ArrayList<Media>,
        val mediasType: Int
)
