/*
 * Holds the emoji strings in the mutable array of a nested Dict.
 */
package com.mirotro.temper.bean

/**
 * res/raw/emojilist: {"dict": {"array": [...]}}
 */
class EmojiListBean(var dict: Dict) {
    class Dict(var array: MutableList<String>)
}
