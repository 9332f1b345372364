package com.zenvovel.ads.extensions

import android.content.SharedPreferences
import com.zenvovel.ads.JsonConfig

/** Stores [value] as JSON (a null value as the JSON null). */
internal fun SharedPreferences.Editor.put(key: String, value: Any?): SharedPreferences.Editor =
    putString(key, JsonConfig.getGson().toJson(value))
