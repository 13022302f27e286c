package com.mirotro.temper.bean

/**
 * 每条好感度的详情
 */
data class FavoreDetail(
        var source: String,
        var award: String,
        var desc: String
)
