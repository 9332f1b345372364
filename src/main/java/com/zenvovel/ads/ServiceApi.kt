package com.zenvovel.ads

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** The SDK's backend calls. */
internal interface ServiceApi {

    @POST("install")
    suspend fun recordInstall(@Body data: RequestData)
}

// The same service ServiceLocatorKt.getService() gives (ApiClient + RetrofitFactory): the SDK's base
// URL, its Gson, and a client carrying RequestInterceptor; built once, on first use.
private val service by lazy {
    Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(JsonConfig.getGson()))
        .baseUrl("https://api.adnetwork.example/")
        .client(HttpClientFactory.INSTANCE.invoke())
        .build()
        .create(ServiceApi::class.java)
}

internal fun getApiService(): ServiceApi = service
