/*
 * Calls the package manager's application-info and installer lookups through the API each platform
 * level offers, so callers need no version checks.
 */
package com.zenvovel.ads.extensions

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * Unlike the PackageInfo helper, nothing is caught here, so an unknown package throws
 * NameNotFoundException rather than giving null.
 */
internal fun PackageManager.getCompatApplicationInfo(packageName: String, flags: Int): ApplicationInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getApplicationInfo(packageName, flags)
    }

/** The package that installed [packageName], or null when none is recorded. */
internal fun PackageManager.getCompatInstallerPackageName(packageName: String): String? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // From Android 11 the install source info takes the place of the deprecated installer
        // call. It throws NameNotFoundException for an unknown package.
        getInstallSourceInfo(packageName).installingPackageName
    } else {
        @Suppress("DEPRECATION")
        getInstallerPackageName(packageName)
    }
