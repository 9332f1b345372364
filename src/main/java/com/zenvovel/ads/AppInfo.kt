package com.zenvovel.ads

import android.content.Context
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

/** The SDK's HTTP cache: its directory, its size limit and the bytes it holds, in bytes. */
internal class CacheConfig(
    @SerializedName("directory") val directory: String,
    @SerializedName("maxSize") val maxSize: Long,
    @SerializedName("size") val size: Long,
)

/** Reads [CacheConfig]'s values afresh from the SDK's HTTP cache directory ([CacheDirectory]). */
internal class ConfigLoader(context: Context) {
    private val directory = CacheDirectory.get(context)

    val firstValue: String get() = directory.path
    val secondValue: Long get() = CacheDirectory.sizeOf(directory)
    val thirdValue: Long get() = directory.walk().filter { it.isFile }.sumOf { it.length() }
}

/** The packages installed on the device, as far as the package manager lets the app see them. */
internal class PackageListProvider private constructor() {
    companion object {
        fun getPackages(context: Context): List<String> =
            context.packageManager.getInstalledPackages(0).map { it.packageName }
    }
}
