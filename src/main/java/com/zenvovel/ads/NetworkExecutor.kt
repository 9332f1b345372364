package com.zenvovel.ads

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

internal object NetworkExecutor {

    /** Runs [request] off the main thread and hands a successful response's body to [block]. */
    suspend fun <T> execute(client: OkHttpClient, request: Request, block: (ResponseBody) -> T): T =
        withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.url}")
                block(response.body ?: throw IOException("No body for ${request.url}"))
            }
        }
}

/** Reads the whole body (so a cache stores it) and returns its length in bytes. */
internal fun ResponseBody.consume(): Long = source().use { it.readAll(okio.blackholeSink()) }
