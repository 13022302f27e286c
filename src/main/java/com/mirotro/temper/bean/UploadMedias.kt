package com.mirotro.temper.bean

//上传图片、视屏对象
data class UploadMedias(
    var mediaType: Int,
    var path: String,
    var width: Int,
    var height: Int
)
