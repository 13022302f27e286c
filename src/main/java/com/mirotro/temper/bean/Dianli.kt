/*
 * Pairs two mutable string values, floatFavorability and floatElectricity.
 */
package com.mirotro.temper.bean

data class Dianli(var floatFavorability : String,var floatElectricity : String)
