/*
 * Generic pairing of a lastId with a reassignable ArrayList of any element type.
 */
package com.mirotro.temper.bean

import java.util.ArrayList

data class ListWrapperBean<T>(val lastId: Int, var list: ArrayList<T>)
