/*
 * Loads an image ad's picture through a remote or local loader, chosen by a URL check.
 */
package com.zenvovel.ads

import android.content.Context

internal object ImageCache {

    fun isImage(adResponse: AdResponse) = adResponse.format == AdFormat.IMAGE

    suspend fun prepare(context: Context, response: AdResponse) {
        // Throws IllegalArgumentException if the response has no image URL.
        val imageUrl = requireNotNull(response.imageUrl)

        val success =
            if (!ImageUrlChecker.check(imageUrl)) {
                RemoteImageLoader.load(context, imageUrl)
            } else {
                LocalImageLoader.load(context, imageUrl)
            }

        // A false result from either loader throws IllegalArgumentException.
        require(success)
    }

}
