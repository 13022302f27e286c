/*
 * Mutable, Serializable user record; serializing it also requires the nested LastOpinion to be
 * Serializable.
 */
package com.mirotro.temper.bean

import java.io.Serializable

data class AttracteachoterInfo(var userId:String, var nickname:String,var avatar:String,
                               var sex:String,var attractiveness:String,var chatStatus:String,var isOnline:String,var  latestOpinion:LastOpinion,var chatCid:String) :Serializable
