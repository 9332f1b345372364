package com.zenvovel.ads

import com.google.gson.annotations.SerializedName

/** The host app as the SDK reports it: package, install source, installed packages and version. */
internal class AppInfo(
    @SerializedName("packageName") val packageName: String,
    @SerializedName("cache") val cache: CacheConfig,
    @SerializedName("installer") val installer: String?,
    @SerializedName("installReferrer") val installReferrer: InstallReferrerData?,
    @SerializedName("packages") val packages: List<String>,
    @SerializedName("platform") val platform: String,
    @SerializedName("sdkVersion") val sdkVersion: String,
    @SerializedName("utm") val utm: String?,
    @SerializedName("versionCode") val versionCode: Long?,
    @SerializedName("versionName") val versionName: String?,
)
