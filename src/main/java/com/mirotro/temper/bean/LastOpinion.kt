/*
 * Serializable record of an opinion's id, text, typed media, mood and wanna.
 */
package com.mirotro.temper.bean

import java.io.Serializable

data class LastOpinion(
    var mediasType: String, var id: String,
    var content: String, var medias: List<Media>,
    var mood: MyMoodOrWanna, var wanna: MyMoodOrWanna
) : Serializable
