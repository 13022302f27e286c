/*
 * Mutable address record; all fields have defaults, so no-argument construction works.
 */
package com.mirotro.temper.bean

data class IdeaAddress(
        var lat: String = "",
        var lng: String = "",
        var province: String = "",
        var city: String = "",
        var address: String = ""
)
