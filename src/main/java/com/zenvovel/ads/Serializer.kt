/*
 * Writes values as JSON with a given Gson. A Java-facing bridge falls back to the SDK's shared
 * Gson.
 */
package com.zenvovel.ads

import com.google.gson.Gson

/** Turns request bodies into JSON, with the SDK's Gson unless another is given. */
internal object Serializer {

    /**
     * Gson writes a null value as the text null rather than failing.
     */
    fun toJson(value: Any?, gson: Gson): String = gson.toJson(value)

    /** The Java callers' default-argument form: bit 2 of [mask] takes the SDK's Gson. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun `toJson$default`(serializer: Serializer, value: Any?, gson: Gson?, mask: Int, marker: Any?): String =
        serializer.toJson(value, if (mask and 2 != 0 || gson == null) JsonConfig.getGson() else gson)
}
