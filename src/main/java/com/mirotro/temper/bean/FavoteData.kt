package com.mirotro.temper.bean

/**
 * 好感度的详情列表
 */
data class FavoteData(
        var favorability: String,
        var items: List<FavoreDetail>
)
