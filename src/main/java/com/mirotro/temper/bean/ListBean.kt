/*
 * Pairs an ArrayList of IdeaListBean items with an integer lastId.
 */
package com.mirotro.temper.bean

import java.util.ArrayList

data class ListBean(val list: ArrayList<IdeaListBean>, val lastId: Int)
