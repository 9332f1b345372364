/*
 * Fetches the SDK config by building a request with ConfigClient.load and running it through
 * ZenvovelSdk's service, logging the outcome before returning the config or rethrowing.
 */
package com.zenvovel.ads

import android.content.Context

internal object ConfigFetcher {

    suspend fun fetch(context: Context): Config {
        // runCatching catches anything request throws, so the failure is logged before getOrThrow
        // rethrows it to the caller.
        return runCatching { request(context) }
            .onFailure(this::logFetchError)
            .onSuccess { logFetchSuccess() }
            .getOrThrow()
    }

    private suspend fun request(context: Context): Config {
        val service = ZenvovelSdk.getService()
        val request = ConfigClient.load(context)
        val result = service.execute(request)
        if (!result.isSuccess())
            logWarning(context, "Zenvovel SDK failed to initialize - ${result.errorMessage()}")
        return result.getOrThrow()
    }

    private fun logFetchError(error: Throwable) {
        ZenvovelLog.e("Config could not be fetched", error)
    }

    private fun logFetchSuccess() {
        ZenvovelLog.d("Config fetched successfully")
    }

    private fun Result<Config>.errorMessage(): String {
        // Falls back to the asset-key hint when getError yields null or an error with no message.
        return getError()?.message ?: "Please, check your asset key"
    }

}
