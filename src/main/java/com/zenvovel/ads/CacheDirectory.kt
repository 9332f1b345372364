/*
 * Locates the SDK's HTTP cache directory under the app's cache directory and works out its size
 * limit.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.StatFs
import java.io.File

internal object CacheDirectory {

    private const val MIN_SIZE = 5L * 1024 * 1024
    private const val MAX_SIZE = 50L * 1024 * 1024

    /**
     * mkdirs creates the directory on each call if it is missing, and its result is ignored.
     */
    fun get(context: Context): File = File(context.cacheDir, "zenvovel-http").apply { mkdirs() }

    /** Two percent of the directory's disk, kept between 5 and 50 MB. */
    fun sizeOf(directory: File): Long {
        // This uses the disk's total size, not its free space. If StatFs fails, the size is 0 and
        // the limit falls to 5 MB. For example, 64 GB gives 1.28 GB, which is capped at 50 MB.
        val available = runCatching { StatFs(directory.absolutePath).let { it.blockCountLong * it.blockSizeLong } }
            .getOrDefault(0L)
        return (available / 50).coerceIn(MIN_SIZE, MAX_SIZE)
    }
}
