package com.mirotro.temper.net

object NetworkService {

    val BASE_URL = "https://api.sample.example/"

    /**
     * The service is built on first access, so BASE_URL is read only once.
     */
    val api: ApiService by lazy { ApiFactory.createService(
        BASE_URL,
        ApiService::class.java
    ) }
}
