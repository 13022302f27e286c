/*
 * Pairs a task id with latitude and longitude, all kept as strings.
 */
package com.mirotro.temper.bean

data class InviteTaskInfo(var lat:String,var lng:String,var taskId:String)
