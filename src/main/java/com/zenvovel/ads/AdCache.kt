package com.zenvovel.ads

import android.content.Context

object AdCache {

    private val loaders = sequenceOf(ImageCache)

    /**
     * Prepares the cache for the given ad response.
     *
     * @param context Context instance
     * @param response AdResponse instance
     * @return True if no error occurred while preparing the cache, false otherwise.
     */
    suspend fun prepare(context: Context, response: AdResponse): Boolean {
        // Any exception from matching or preparing yields false. When no loader matches, nothing
        // is prepared and the result is still true.
        return runCatching {
            loaders.filter { it.isImage(response) }
                .firstOrNull()
                ?.prepare(context, response)
        }.isSuccess
    }

}
