/*
 * Gives the SDK's private preferences file, reached through two names that return the same file.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.SharedPreferences

/** The SDK's own preferences file, holding the cached install referrer and its recorded flag. */
internal object PreferencesManager {

    /**
     * MODE_PRIVATE keeps the file to this app; DataManager reads age and gender from a file of the
     * same name.
     */
    fun get(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("com.zenvovel.ads", Context.MODE_PRIVATE)
}

/** The install-referrer recorder's name for the same preferences. */
internal object ReferrerPrefs {

    fun getPreferences(context: Context): SharedPreferences = PreferencesManager.get(context)
}
