/*
 * Serializable address with city and province, keeping latitude and longitude as strings.
 */
package com.mirotro.temper.bean

import java.io.Serializable

data class Location(val address: String, val city: String, val lat: String, val lng: String, val province: String) :
    Serializable
