/*
 * Builds Retrofit service proxies that all share one lazily created OkHttpClient. createService
 * makes a new Retrofit on each call but always hands it mClient, so every service created here
 * uses the same timeouts and interceptor chain. The chain adds default headers, then the token
 * interceptor, then full-body HTTP logging routed to LogUtil.v, but the logging step is added only
 * in debug mode. Responses are parsed with the shared MGson instance.
 */
package com.mirotro.temper.net

import com.mirotro.temper.App
import com.mirotro.temper.comm.LogUtil
import com.mirotro.temper.comm.gson.MGson
import com.mirotro.temper.utils.DefaultHeaderInterceptor
import com.mirotro.temper.utils.Out
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiFactory {

    /**
     * A new Retrofit is built on every call, so callers should keep the returned proxy rather than
     * call this per request. Retrofit throws if baseUrl's path does not end in a slash.
     */
    fun <T> createService(baseUrl: String, clazz: Class<T>): T {
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create(MGson.getInstance()))
                .build()
        return retrofit.create(clazz)
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to createService still
     * share a single client.
     */
    private val mClient: OkHttpClient by lazy {
        newClient()
    }

    /**
     * This is only ever created when debug mode is on, because newClient reads it only inside that
     * branch.
     */
    private val mLoggingInterceptor by lazy {
        HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { msg -> LogUtil.v(msg) })
    }

    private class LoggingInterceptor : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val sb=StringBuilder()
            val t1 = System.nanoTime()
            val request = chain.request()
            sb.append(request.method + "\n")
            sb.append("Sending request\n" + request.url)
            if (request.method == "POST") {
                sb.append("?")

                if (request.body is FormBody) {
                    val body =    request.body  as FormBody
                    val bodySize = body?.size
                    bodySize?.let {
                        for (i in 0 until it){
                            sb.append( body.name(i) + "=" +body.value(i) )
                            if (i!= body.size-1){
                                sb.append( "&")
                            }

                        }
                    }

                }

            }

            sb.append("\n" +request.headers )
            Out.out("返回AA==$sb")
            val response = chain.proceed(request)
            sb.clear()
            Out.out("返回BB==" + sb
                    .append("Received response in " + (System.nanoTime() - t1) / 1e6 + "ms\n")
                    .append("code" + response.code + "\n"))
            return response
        }
    }
    private fun newClient(): OkHttpClient {

        val builder = OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(10, TimeUnit.SECONDS)
            addInterceptor(DefaultHeaderInterceptor() )//添加默认请求头
            addInterceptor(TokenInterceptor() )
            // Interceptors run in the order they are added, so the logger sees each request after
            // the default headers and token handling have been applied.
            if (App.isDebugMode()) {
                mLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                addInterceptor(mLoggingInterceptor)
            }

        }


        return builder.build()


    }
}
