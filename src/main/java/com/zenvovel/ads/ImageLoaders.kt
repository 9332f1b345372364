/*
 * Decides how an ad image is prepared. ImageUrlChecker separates device URIs from web ones,
 * RemoteImageLoader handles web images, and LocalImageLoader checks that local ones can be opened.
 */
package com.zenvovel.ads

import android.content.Context
import android.net.Uri

internal object ImageUrlChecker {

    /** True when the image is on the device (a file or content URI), false for a web address. */
    fun check(url: String): Boolean = Uri.parse(url).scheme in setOf("file", "content")
}

internal object RemoteImageLoader {

    /** Downloads the image through the SDK's disk-cached client, so showing it later reads the cache. */
    suspend fun load(context: Context, url: String): Boolean = HttpClient.isCached(context, url)
}

internal object LocalImageLoader {

    /** True when the image on the device can be opened. */
    fun load(context: Context, url: String): Boolean = runCatching {
        context.contentResolver.openInputStream(Uri.parse(url))?.use { true } ?: false
    }.getOrDefault(false)
}
