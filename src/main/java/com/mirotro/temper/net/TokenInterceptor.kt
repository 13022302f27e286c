/*
 * Runs each request and reads a copy of its JSON body. If the body's code is 1001, it fetches a
 * new access token with the stored refresh token and repeats the request once with that token,
 * returning the second response. The body is read from a cloned buffer, so the caller can still
 * consume the original response. A refresh stores the new token in Constant.TOKEN, which
 * HeaderInterceptor attaches to later requests.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.mirotro.temper.net

import android.util.Log
import com.google.gson.Gson
import com.mirotro.temper.bean.BaseBean
import com.mirotro.temper.bean.Token
import com.mirotro.temper.utils.Out
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    private val TAG = "sampletag"
    override fun intercept(chain: Interceptor.Chain): Response {

        var  response : Response= chain.proceed(chain.request()) // 这里执行了原始请求，获取到了返回的Response
        Log.e(TAG, "response.code=${response.code()}")

        var requestHeader = response.headers()
        Out.out("requestHeader:${requestHeader}")
        if (isTokenExpired(response)) {//判断token过期
            val newToken = getNewToken()
            val newRequest = chain.request().newBuilder()
                .header("access-token", newToken) //设置新的请求头
                .build()
            response=chain.proceed(newRequest)
        }
        return response

    }

    /**
     * 根据Response，判断Token是否失效
     */
    private fun isTokenExpired(response: Response): Boolean {
        return try {
            val responseBody = response.body()
            val source = response.body()!!.source()
            // Pulls the whole body into the source buffer, so clone() below can read it without
            // draining the stream handed back to the caller.
            source!!.request(Int.MAX_VALUE.toLong())
            val buffer = source!!.buffer
            var charset: Charset? = null
            val contentType = responseBody!!.contentType()
            if (contentType != null) {
                charset = contentType.charset()
            }
            // Uses the charset from Content-Type, or UTF-8 when none is declared.
            var result = buffer.clone().readString(charset ?: Charsets.UTF_8)
            val res = Gson().fromJson(result, BaseBean::class.java)
            // Only code 1001 counts as expired. A body that fails to parse, or any other
            // exception, yields false, and the first response is returned unchanged.
            res.code == 1001
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Synchronized, so concurrent expired requests on this interceptor refresh one at a time.
     */
    @Synchronized
    private fun getNewToken(): String {
        val tokenMap = HashMap<String, String>()
        // Throws NullPointerException when no refresh token has been stored.
        tokenMap["refreshToken"] = Constant.REFRESH_TOKEN!!

        val call = NetworkService.api.refreshToken(tokenMap)
        // A response with no body becomes an IOException, which OkHttp passes to the caller of the
        // original request.
        val response: BaseBean<Token> = call.execute().body()
            ?: throw IOException("refresh token request returned no body")
        val result: BaseBean<Token> = Repository.preprocessData(response)
        // When data or token is missing, TOKEN is cleared to null and the retry carries an empty
        // access-token value.
        Constant.TOKEN=result.data?.token
        return result.data?.token ?: ""

    }
}
