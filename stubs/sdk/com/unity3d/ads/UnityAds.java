// Stand-in for the Unity Ads SDK, which can't be had here: initialisation fails, so no ad is
// ever served.
package com.unity3d.ads;

import android.content.Context;

public final class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, NO_FILL }

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR,
                "Unity Ads is not available on this machine");
    }

    /** The SDK never initialises here, so every load fails. */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED,
                "Unity Ads is not available on this machine");
    }

    /** Only reached after a successful load, which never happens here. */
    public static void show(android.app.Activity activity, String placementId) {
    }
}
