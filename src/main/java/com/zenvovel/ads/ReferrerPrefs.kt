package com.zenvovel.ads

import android.content.Context
import android.content.SharedPreferences

/** The SDK's own preferences file, holding the cached install referrer and its recorded flag. */
internal object ReferrerPrefs {

    fun getPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("com.zenvovel.ads", Context.MODE_PRIVATE)
}
