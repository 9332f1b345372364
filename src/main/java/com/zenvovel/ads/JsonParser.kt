/*
 * Gson returns null for empty input, and its result is cast to InstallReferrerData?, so type must
 * describe that class.
 */
package com.zenvovel.ads

import java.lang.reflect.Type

/** Reads the SDK's stored JSON values (the install referrer) back with its Gson. */
internal object JsonParser {

    fun fromJson(json: String, type: Type): InstallReferrerData? = JsonConfig.getGson().fromJson(json, type)
}
