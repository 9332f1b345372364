/*
 * Gives an app's version code as a Long at every platform level, widening the old int code before
 * Android 9.
 */
package com.zenvovel.ads.extensions

import android.content.pm.PackageInfo
import android.os.Build

internal fun PackageInfo.getCompatVersionCode(): Long =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode else @Suppress("DEPRECATION") versionCode.toLong()
