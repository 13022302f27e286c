package com.mirotro.temper.bean

import java.io.Serializable

/**
 * Serializable, so instances can be written whole; list contents must serialize too.
 */
data class CalculationResultData(
    var id:String,
    var realWanna:String,//当前设计通的主气质
    var appraisal:String,//适用分析-气质
    var appraisalDesc:String,//适用分析-气质描述
    var samePoint:String,//相同点
    var sameList:List<String>,//相同点 列表
    var matchPoint:String,//匹配点
    var matchList:List<String>//匹配点列表
):Serializable
