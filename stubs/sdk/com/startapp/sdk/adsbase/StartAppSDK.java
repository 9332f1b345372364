// Stand-in for the Start.io (StartApp) SDK, which can't be had here: no ad ever fills; a banner's listener hears the failure.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    static String appId;

    private StartAppSDK() {
    }

    public static void init(Context context, String id, boolean returnAdsEnabled) {
        // returnAdsEnabled is ignored, whereas Start.io's init turns return ads on with it.
        appId = id;
    }
}
