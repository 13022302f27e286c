package com.mirotro.temper.bean

/**
 * All eleven channel fields are non-null Strings with no defaults, so every one must be supplied.
 */
data class DownLoadUrls(
    var guanfang: String, //  官方渠道
    var ucStore: String,  //  uc
    var s360Store: String,//  360
    var cpaStore: String, //   cpa
    var oppoStore: String,// oppo
    var vivoStore: String,//  vivo
    var baiduStore: String,//  百度
    var otherStore: String,// 其他渠道
    var huaweiStore: String,//华为
    var tencentStore: String,//应用宝
    var oceanengineStore: String //头条信息流
)
