/*
 * Gson model of the HTTP cache's state, and the loader that supplies its values.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.gson.annotations.SerializedName

/** The SDK's HTTP cache: its directory, its size limit and the bytes it holds now. */
internal class CacheConfig(
    @SerializedName("directory") val directory: String,
    @SerializedName("maxSize") val maxSize: Long,
    @SerializedName("size") val size: Long,
)

/** Reads [CacheConfig]'s values afresh from the SDK's HTTP cache directory ([CacheDirectory]). */
internal class ConfigLoader(context: Context) {
    private val directory = CacheDirectory.get(context)

    /**
     * Each getter recomputes on every read. size walks the whole directory tree, so its cost grows
     * with the number of cached files.
     */
    val directoryPath: String get() = directory.path
    /**
     * maxSize applies CacheDirectory.sizeOf's 5 to 50 MB rule to this directory.
     */
    val maxSize: Long get() = CacheDirectory.sizeOf(directory)
    val size: Long get() = directory.walk().filter { it.isFile }.sumOf { it.length() }
}
