/*
 * Reads the app's manifest meta-data bundle and exposes the ad application ID, the UTM string and
 * the keys whose value is the mediation marker. Each value is computed from that one bundle on
 * first access and then reused. getInstance keeps one shared instance built from the application
 * context.
 */
package com.zenvovel.ads

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager

import com.zenvovel.ads.extensions.getCompatApplicationInfo

class AppMetaData private constructor(application: Application) {

    // Private properties

    private val metaData = lazy {
        // A failed package-manager lookup yields null here, which also makes every derived value
        // null.
        runCatching {
            application.packageManager
                .getCompatApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                .metaData
        }.getOrNull()
    }

    private val applicationId = lazy {
        metaDataValue?.getString("com.google.android.gms.ads.APPLICATION_ID")
    }

    // Meta-data keys whose value is the mediation marker
    private val mediationKeys = lazy {
        metaDataValue?.keySet()?.filter {
            metaDataValue?.let { bundle -> ConsentStrings.getString(bundle, it) } == "com.zenvovel.ads.mediation"
        }
    }

    private val utm = lazy {
        metaDataValue?.getString("com.zenvovel.ads.utm")
    }

    // Properties: Values

    val metaDataValue get() = metaData.value
    val applicationIdValue get() = applicationId.value
    val mediationKeysValue get() = mediationKeys.value
    val utmValue get() = utm.value

    // Constructors

    constructor(context: Context) : this(context.applicationContext as Application)

    // Companion

    companion object {

        private var instance: AppMetaData? = null

        // The first call creates and stores the instance, and later calls return it whatever
        // context they pass.
        fun getInstance(context: Context): AppMetaData {
            return instance ?: AppMetaData(context).also {
                instance = it
            }
        }

    }

}
