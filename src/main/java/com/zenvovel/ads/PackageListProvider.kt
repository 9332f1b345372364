/*
 * Lists the package names the package manager reports for the device; the private constructor
 * leaves the companion's function as the only entry.
 */
package com.zenvovel.ads

import android.content.Context

/** The packages installed on the device, as far as the package manager lets the app see them. */
internal class PackageListProvider private constructor() {
    companion object {
        /**
         * Flags 0 asks for no extra package details, and only the names are kept.
         */
        fun getPackages(context: Context): List<String> =
            context.packageManager.getInstalledPackages(0).map { it.packageName }
    }
}
