/*
 * Keeps one Deferred per instance, started on a background scope. The first call to fetchAsync
 * launches its block, and every later call gets that same Deferred, whether it is running or done.
 */
package com.zenvovel.ads.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/** Runs one fetch at a time: callers share the fetch in flight or its finished result. */
internal abstract class AsyncManager<T> {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var deferred: Deferred<T>? = null

    /**
     * The lock makes concurrent first callers get the same Deferred. Later blocks are never run,
     * and a failed fetch stays stored, so every await rethrows its error.
     */
    fun fetchAsync(block: suspend () -> T): Deferred<T> = synchronized(this) {
        deferred ?: scope.async { block() }.also { deferred = it }
    }
}
