/*
 * Keeps one shared OkHttp client with a disk cache and uses it to fetch a request's body as a
 * stream or as bytes, or to check whether a URL can be fetched. Each fetch goes through the
 * private helper, which runs the request via NetworkExecutor and returns null if anything is
 * thrown.
 */
package com.zenvovel.ads

import android.content.Context
import java.io.InputStream
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

internal object HttpClient {

    /**
     * Built on first use under the object's lock, then reused by every later call.
     */
    private var client: OkHttpClient? = null

    /* Public methods */

    suspend fun isCached(
        context: Context,
        url: String?,
    ): Boolean = buildRequest(url)
        ?.let { fetch(context, it, ResponseBody::consume) } != null

    suspend fun fetchStream(
        context: Context,
        request: Request
    ): InputStream? = fetch(context, request) { it.byteStream() }

    suspend fun fetchBytes(
        context: Context,
        request: Request
    ): ByteArray? = fetch(context, request) { it.bytes() }

    /* Private methods */

    private suspend fun <T : Any> fetch(
        context: Context,
        request: Request,
        block: (ResponseBody) -> T
    ): T? = runCatching {
        NetworkExecutor.execute(getClient(context), request, block)
    }.getOrNull()

    fun buildRequest(
        url: String?,
        block: (Request.Builder.() -> Unit)? = null
    ): Request? = runCatching {
        // A null or empty URL gives no request; a malformed URL makes the builder throw, which
        // also ends as null.
        if (url.isNullOrEmpty()) return@runCatching null
        Request.Builder()
            .url(url)
            .also { block?.invoke(it) }
            .build()
    }.getOrNull()

    private fun getClient(context: Context) = synchronized(this) {
        // The application context is used so the long-lived client does not keep a shorter-lived
        // context alive.
        client ?: createClient(context.applicationContext).also { client = it }
    }

    private fun createClient(context: Context) = createCache(context).let { httpCache ->
        HttpClientFactory.INSTANCE.create { it.cache(httpCache) }
    }

    private fun createCache(context: Context) = CacheDirectory.get(context).run {
        Cache(this, CacheDirectory.sizeOf(this))
    }
}
