/*
 * Holds access keys, token, bucket, region and domain, all as mutable Strings.
 */
package com.mirotro.temper.bean

data class OSSBean(
    var accessKey: String,
    var accessSecret: String,
    var domain: String,
    var overtime: String,
    var token: String,
    var bucket: String,
    var regionId: String
)
