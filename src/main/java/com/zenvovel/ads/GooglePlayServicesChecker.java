/*
 * Reports whether Google Play services are usable, counting only a ConnectionResult.SUCCESS status
 * from GoogleApiAvailability as available, so any other status yields false.
 */
package com.zenvovel.ads;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class GooglePlayServicesChecker {

    public static final GooglePlayServicesChecker INSTANCE = new GooglePlayServicesChecker();

    private GoogleApiAvailability getGoogleApiAvailability() {
        return GoogleApiAvailability.getInstance();
    }

    public final boolean isAvailable(Context context) {
        return getGoogleApiAvailability().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /** Whether Play services are available to a location source's context. */
    public static boolean isAvailable(LocationSourceBase source) {
        // The static overload forwards the source's context to the singleton check.
        return INSTANCE.isAvailable(source.getContext());
    }

    private GooglePlayServicesChecker() {}
}
