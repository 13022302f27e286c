/*
 * Adds fixed client headers to each OkHttp request passing through it: app version, platform,
 * device ID, language and content type. It also adds the current access token whenever
 * Constant.TOKEN holds one.
 */
package com.mirotro.temper.net

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.addHeader("client-version", AppUtils.getAppVersionName())
        builder.addHeader("platform", "android")
        builder.addHeader("device-id", DeviceUtils.getAndroidID())
        builder.addHeader("lang", "zh-CN")
        builder.addHeader("content_type", "application/json")
        // While TOKEN is null the access-token header is left off entirely rather than sent empty.
        if (com.mirotro.temper.net.Constant.TOKEN != null) {
            builder.addHeader("access-token", com.mirotro.temper.net.Constant.TOKEN.toString())
        }
        return chain.proceed(builder.build())
    }
}
