/*
 * Holds one token string, empty by default.
 */
package com.mirotro.temper.bean

data class Token(var token: String = "")
