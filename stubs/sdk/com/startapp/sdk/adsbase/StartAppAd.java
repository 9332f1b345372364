// Stand-in for the Start.io (StartApp) SDK, which can't be had here: no ad ever fills; a banner's listener hears the failure.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    static boolean splashDisabled;

    public static void disableSplash() {
        splashDisabled = true;
    }

    /** Shows an interstitial when one has loaded; none ever loads here. */
    public static void showAd(Context context) {
        Log.w("StartAppAd", "No ad to show (app id " + StartAppSDK.appId + ")");
    }
}
