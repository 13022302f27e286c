/*
 * An id and name pair, both defaulting to empty strings.
 */
package com.mirotro.temper.bean

data class TestData(var id: String = "", var name: String = "")
