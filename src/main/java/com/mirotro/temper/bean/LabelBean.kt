/*
 * Holds a label's title, key and value.
 */
package com.mirotro.temper.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson maps value to the JSON field val.
 */
data class LabelBean(
        var title : String,
        var key : String,
        @SerializedName("val") var value : String
)
