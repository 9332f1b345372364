/*
 * Writes debug and error lines to Logcat under one tag. An optional throwable's stack trace
 * follows the message.
 */
package com.zenvovel.ads

import android.util.Log

internal object ZenvovelLog {

    private const val TAG = "Zenvovel"

    fun d(message: String, error: Throwable? = null) {
        Log.d(TAG, message, error)
    }

    fun e(message: String, error: Throwable? = null) {
        Log.e(TAG, message, error)
    }
}
