// Stand-in for the AppLovin MAX SDK, which can't be had here: initialisation completes at once
// and no ad is ever served.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        // This calls back at once on the caller's thread, while the SDK calls back only after
        // initialising.
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }
}
