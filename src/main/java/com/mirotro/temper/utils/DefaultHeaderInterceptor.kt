/*
 * OkHttp interceptor that rewrites each outgoing request before passing it on. Non-POST requests
 * go through unchanged. Each POST request gets a `sign` header from `SignUtils`, built from the
 * body parameters sorted by key plus the full URL. The parameters are URL-decoded form fields or
 * the top-level scalar JSON values. POST requests then also get a fixed set of client headers.
 * Multipart bodies get no sign header. The access token is read from the shared `Constant.TOKEN`
 * each time a request is built.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.mirotro.temper.utils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.mirotro.temper.App
import com.mirotro.temper.net.Constant

import java.io.IOException
import java.net.URLDecoder

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

class DefaultHeaderInterceptor : Interceptor {
    private var authorization = ""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Only the rebuilt request goes down the chain; the response comes back untouched.
        return chain.proceed(rebuildRequest(chain.request()))
    }

    private fun rebuildRequest(request: Request): Request {
        var request = request
        val method = request.method()
        if (method == "POST") {
            request = rebuildPostRequest(request)
        }
        return request
    }

    private fun rebuildPostRequest(request: Request): Request {
        val builder = request.newBuilder()
        if (request.body()!! is FormBody) {
            val obj = HashMap<String, String>()
            val formBodyBuilder = FormBody.Builder()
            val body = request.body() as FormBody?
            var bodySize = 0
            if (body != null) {
                bodySize = body.size()
            }
            if (bodySize > 0) {
                for (i in 0 until bodySize) {
                    if (body != null) {
                        // Values are decoded here and `FormBody.Builder.add` encodes them again.
                        // So the new body carries the same fields, while the sign sees decoded
                        // text, e.g. "a%20b" becomes "a b".
                        formBodyBuilder.add(body.encodedName(i), URLDecoder.decode(body.encodedValue(i), "UTF-8"))
                    }
                    if (body != null) {
                        obj[body.encodedName(i)] = URLDecoder.decode(body.encodedValue(i), "UTF-8")
                    }
                }
            }
            Out.out("传参：" + obj.toString())
            // Swaps in the rebuilt form body, keeping the POST method.
            builder.method(request.method(), formBodyBuilder.build())
            builder.build()
            //计算签名
            val signParams = obj.toSortedMap()

            //拼接请求字段计算签名
            val sign = SignUtils.getSignOk(signParams,request.url().toString())
            //设置header
            builder.addHeader("sign",sign)

        } else if(request.body()!! is MultipartBody){
            // Multipart bodies get no `sign` header but still receive the common headers below.
            Out.out("不是传统表单==MultipartBody")
        }else {
            try{
                val buffer = Buffer()
                // Copies the whole body into memory and reads it as UTF-8 JSON. If parsing fails,
                // the outer catch lets the request go on without a `sign` header.
                request.body()!!.writeTo(buffer)
                val json = buffer.readUtf8()
                // Gson reads untyped JSON numbers as Double, so a JSON value 5 enters the sign as
                // 5.0.
                val map = Gson().fromJson(json, HashMap<String, Any>().javaClass)
                val obj1 = HashMap<String, Any>()

                // 数组和对象类型的值不参与签名
                try {
                    for (key in map.keys){
                        // Gson turns arrays into lists and objects into maps, whose `toString`
                        // starts with "[" or "{". A plain string value such as "[tag]" is skipped
                        // the same way.
                        if (map[key].toString().startsWith("[")){
                            continue
                        }
                        if (map[key].toString().startsWith("{")){
                            continue
                        }

                        // A null value is skipped and does not take part in the sign.
                        val value = map[key] ?: continue
                        obj1[key] = value
                    }
                }catch (e:Exception){

                }


                //计算签名
                val signParams1 = obj1.toSortedMap()
                //拼接请求字段计算签名
                val sign = SignUtils.getSignOk(signParams1, request.url().toString())
                //设置header
                builder.addHeader("sign", sign)

                Out.out("不是传统表单==else")
            }catch (e:Exception){
                e.printStackTrace()
                Out.out("ee="+e.message)
            }
        }
        // Runs for every POST body type, after any `sign` header has been set.
        addHeader(builder)
        return builder.build()
    }

    fun sign(signParams: HashMap<String, Any>) {

    }

    private fun addHeader(builder: Request.Builder) {
        // `addHeader` appends rather than replaces, so a header the request already has ends up
        // sent twice.
        builder.addHeader("client-version", AppUtils.getAppVersionName())
                .addHeader("platform", "android")
                .addHeader("device-id", DeviceUtils.getAndroidID())
                .addHeader("lang", "zh-CN")
                .addHeader("utm-source", App.getInstance()!!.channel())
                .addHeader("content_type", "application/json")
                .apply {
                    // With no token stored, the header is still sent with the value "1".
                    if (Constant.TOKEN != null) {
                        builder.addHeader("access-token", Constant.TOKEN.toString())
                    } else builder.addHeader("access-token", "1")
                }
    }
}
