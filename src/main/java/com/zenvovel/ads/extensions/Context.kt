/*
 * Fetches this app's PackageInfo through the API that fits the running platform: the flag-object
 * form from Android 13 on, and the int form before it.
 */
package com.zenvovel.ads.extensions

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/** This app's own package info, or null when the package manager can't give it. */
internal fun Context.getPackageInfo(flags: Int): PackageInfo? = runCatching {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The int flags are widened to a long for PackageInfoFlags.
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, flags)
    }
}.getOrNull()
