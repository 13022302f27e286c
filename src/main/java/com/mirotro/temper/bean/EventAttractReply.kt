/*
 * Wraps a single mutable Int position, with data-class equality and copy.
 */
package com.mirotro.temper.bean

data class EventAttractReply(var position:Int)
