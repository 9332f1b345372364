/*
 * Runs an OkHttp call on the IO dispatcher and gives a successful response's body to a reader,
 * closing the response afterwards. A second entry lets Java callers start the same suspend call
 * with their own continuation, and reads the body through when no reader is given.
 */
package com.zenvovel.ads

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

internal object NetworkExecutor {

    /**
     * The Java callers' default-argument form ([mask] and [marker] as Kotlin's own default forms
     * take them): a left-out (null) [block] only reads the body through. Returns the result or
     * COROUTINE_SUSPENDED, as a suspend call does.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun `execute$default`(
        client: OkHttpClient,
        request: Request,
        block: ((ResponseBody) -> Any?)?,
        continuation: Continuation<*>,
        mask: Int,
        marker: Any?,
    ): Any? {
        // With no reader, consume drains the body, and the result is its byte count as a Long.
        val read: (ResponseBody) -> Any? = block ?: { body -> body.consume() }
        @Suppress("UNCHECKED_CAST")
        return suspend { execute(client, request, read) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /** Runs [request] off the main thread and hands a successful response's body to [block]. */
    suspend fun <T> execute(client: OkHttpClient, request: Request, block: (ResponseBody) -> T): T =
        withContext(Dispatchers.IO) {
            // use closes the response even when block throws, so block must finish with the body
            // before it returns, since the body is closed with the response.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.url}")
                block(response.body ?: throw IOException("No body for ${request.url}"))
            }
        }
}

/** Reads the whole body (so a cache stores it) and returns its length in bytes. */
internal fun ResponseBody.consume(): Long = source().use { it.readAll(okio.blackholeSink()) }
