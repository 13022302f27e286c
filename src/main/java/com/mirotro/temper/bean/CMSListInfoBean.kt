package com.mirotro.temper.bean

/**
 * 活动列表数据
 */
data class CMSListInfoBean(
    val bizId: String,
    val bizType: Int,
    val content: String,//内容
    val createTime: String,
    val id: String,
    val ideaId: Int,
    val ideaInfo: IdeaInfo,
    val nickname: String,
    val userId: String
)
