/*
 * Builds the install report body: it waits for the install referrer, then adds the app's meta-data
 * values only in the extended form. Gson writes each field under its SerializedName key.
 */
package com.zenvovel.ads

import com.google.gson.annotations.SerializedName

/** Body of the SDK's install report: the app and, in the extended form, its meta-data values. */
internal class RequestData(
    @SerializedName("packageName") val packageName: String,
    @SerializedName("installReferrer") val installReferrer: InstallReferrerData?,
    @SerializedName("utm") val utm: String?,
    @SerializedName("mediation") val mediation: List<String>?,
)

internal object RequestDataFactory {

    suspend fun create(context: android.content.Context, extended: Boolean): RequestData {
        val referrer = InstallReferrerManager.fetchAsync(context).await()
        // Outside the extended form, meta is null, so utm and mediation are sent as null.
        val meta = if (extended) AppMetaData.getInstance(context) else null
        return RequestData(context.packageName, referrer, meta?.utmValue, meta?.mediationKeysValue)
    }
}
