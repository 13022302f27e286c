/*
 * Wraps one number, held as a String rather than a numeric type.
 */
package com.mirotro.temper.bean

data class JustNumber(var number:String)
