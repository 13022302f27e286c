package com.mirotro.temper.bean

/**
 * An electricity task; completed and received are 0/1.
 */
data class TaskBean(
    var id: String = "",
    var name: String = "",
    var icon: String = "",
    var electricity: String = "",
    var completed: Int = 0,
    var received: Int = 0
)
