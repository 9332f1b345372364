/*
 * Lets a coroutine use the Play install referrer service: it waits for the connection, runs the
 * block only when the service answers OK, and disconnects afterwards.
 */
package com.zenvovel.ads

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Connects, runs [block] on the connected client, and always ends the connection. */
internal suspend fun <R> InstallReferrerClient.use(block: suspend InstallReferrerClient.() -> R): R {
    // Both listener callbacks resume only while the coroutine is active, so a later disconnect
    // after setup cannot resume it a second time.
    val code = suspendCancellableCoroutine { cont ->
        startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (cont.isActive) cont.resume(responseCode)
            }

            override fun onInstallReferrerServiceDisconnected() {
                if (cont.isActive) cont.resume(InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED)
            }
        })
    }
    try {
        // Any response code other than OK throws IllegalStateException, and the finally still ends
        // the connection.
        check(code == InstallReferrerClient.InstallReferrerResponse.OK) { "Install referrer service answered $code" }
        return block()
    } finally {
        endConnection()
    }
}
