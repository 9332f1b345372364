/*
 * Small models for asking the backend for configuration, plus a warning logger. ConfigClient.load
 * only builds the request from the SDK's app id and the package name, and the asset key in that
 * request may be null.
 */
package com.zenvovel.ads

import android.content.Context
import android.util.Log

/** The SDK's configuration as the backend gives it for an asset key. */
class Config(val assetKey: String, val packageName: String)

/** A configuration request: the asset key the app initialized the SDK with, and the app. */
class ConfigRequest(val assetKey: String?, val packageName: String)

internal object ConfigClient {

    fun load(context: Context) = ConfigRequest(ZenvovelSdk.getAppId(), context.packageName)
}

/** Warnings meant for the app's developer go to the log under the app's package name. */
internal fun logWarning(context: Context, message: String) {
    Log.w(context.packageName, message)
}
