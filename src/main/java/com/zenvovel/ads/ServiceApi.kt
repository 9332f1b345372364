/*
 * Declares the install-report POST that Retrofit turns into a call, with the report serialized as
 * the request body.
 */
package com.zenvovel.ads

import retrofit2.http.Body
import retrofit2.http.POST

/** The SDK's backend calls, built by [ApiClient] on its base URL. */
internal interface ServiceApi {

    /**
     * The relative path install is resolved against the client's base URL.
     */
    @POST("install")
    suspend fun recordInstall(@Body data: RequestData)
}

/** The install recorder's name for [ServiceLocatorKt.getService]: the one service, built on first use. */
internal fun getApiService(): ServiceApi = ServiceLocatorKt.getService()
