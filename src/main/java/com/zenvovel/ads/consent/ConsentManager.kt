/*
 * Reads the IAB TCF values the app's consent platform stored in the default preferences. It parses
 * the TC string into consent data, and uses the gdprApplies and purpose flags to decide whether
 * data may be collected. Each call reads the preferences afresh, and nothing is cached.
 */
@file:Suppress("DEPRECATION")

package com.zenvovel.ads.consent

import android.content.Context
import android.preference.PreferenceManager
import com.zenvovel.ads.ConsentDataMapper
import com.zenvovel.ads.consent.models.ConsentData

/**
 * The user's consent as the app's consent platform stored it, under the IAB TCF keys in the app's
 * default preferences.
 */
object ConsentManager {

    private fun preferences(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

    /** The stored consent, or null when there is none or it can't be read. */
    @JvmStatic
    fun get(context: Context): ConsentData? = runCatching {
        preferences(context).getString("IABTCF_TCString", null)?.let { ConsentDataMapper.INSTANCE.parseConsentData(it) }
    }.getOrNull()

    /**
     * Whether the SDK may collect data: where GDPR applies, only with consent to purpose 1 (store
     * and access information on the device); elsewhere always.
     */
    @JvmStatic
    fun canCollectData(context: Context): Boolean {
        val preferences = preferences(context)
        // A missing gdprApplies key reads as 0, so collection is then allowed.
        if (preferences.getInt("IABTCF_gdprApplies", 0) != 1) return true
        // The purposes string holds one digit per purpose, purpose 1 first. For example, "0111"
        // blocks collection, and a missing string gives null, which is not true.
        return preferences.getString("IABTCF_PurposeConsents", null)?.startsWith("1") == true
    }
}
