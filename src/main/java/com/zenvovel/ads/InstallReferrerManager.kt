/*
 * Gets the app's install referrer, storing it as JSON in shared preferences under
 * "installReferrer" so later calls read storage instead of querying the client. fetchAsync passes
 * loadOrFetch to the AsyncManager base and, when the result is not null, calls
 * InstallReferrerRecorder.recordWhenReady. loadOrFetch uses the stored value if the key exists,
 * otherwise queries a reused client, maps its referrer and saves it. Any failure along the way
 * yields null.
 */
package com.zenvovel.ads

import android.content.Context
import androidx.core.content.edit
import com.android.installreferrer.api.InstallReferrerClient
import com.zenvovel.ads.extensions.put
import com.zenvovel.ads.utils.AsyncManager

internal object InstallReferrerManager : AsyncManager<InstallReferrerData?>() {

    /**
     * Built on first use by getClient and reused after that.
     */
    private var client: InstallReferrerClient? = null

    fun fetchAsync(context: Context) =
        fetchAsync { loadOrFetch(context).also { if (it != null) InstallReferrerRecorder.recordWhenReady(context) } }

    private fun getClient(context: Context) = client ?: buildClient(context).also { client = it }

    fun hasCachedReferrer(context: Context): Boolean {
        val sp = PreferencesManager.get(context)
        return sp.contains("installReferrer")
    }

    fun readCachedReferrer(context: Context): InstallReferrerData? {
        val sp = PreferencesManager.get(context)
        // A missing key and JSON that fails to parse both give null.
        return runCatching {
            sp.getString("installReferrer", null)
                ?.let { JsonParser.fromJson(it, ReferrerInfoTypeToken().type) }
        }.getOrNull()
    }

    private fun buildClient(context: Context): InstallReferrerClient =
        InstallReferrerClient.newBuilder(context)
            .build()

    // Uses the cached referrer if present, otherwise queries the client and caches the result
    private suspend fun loadOrFetch(context: Context): InstallReferrerData? = runCatching {
        if (hasCachedReferrer(context)) {
            readCachedReferrer(context)
        } else {
            val client = getClient(context)
            val referrer = client.use {
                // A failed read or mapping gives null, which is still passed to saveReferrer.
                runCatching {
                    installReferrer
                        ?.let { InstallReferrerMapper.INSTANCE.map(it) }
                }.getOrNull()
            }
            saveReferrer(context, referrer)
            referrer
        }
    }.getOrNull()

    private fun saveReferrer(context: Context, value: InstallReferrerData?) {
        PreferencesManager.get(context).edit {
            put("installReferrer", value)
        }
    }

    /**
     * Passes the full InstallReferrerData type to JsonParser when reading the stored JSON.
     */
    private class ReferrerInfoTypeToken : com.google.gson.reflect.TypeToken<InstallReferrerData>()

}
