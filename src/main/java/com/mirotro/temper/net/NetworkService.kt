/*
 * Builds the ApiService lazily on first access, against a base URL that the temper.baseUrl system
 * property can override.
 */
package com.mirotro.temper.net

object NetworkService {

    val BASE_URL: String = System.getProperty("temper.baseUrl", "https://api.sample.example/")

    @get:JvmName("api")
    val api: ApiService by lazy { ApiFactory.createService(
        BASE_URL,
        ApiService::class.java
    ) }

    fun getApi() = api
}
