/*
 * Stateless ad entry points that screens call directly; each takes the Activity that shows the ad
 * and reads its unit ids from Defaults. The interstitial methods are fire-and-forget: the load is
 * asynchronous and the show happens in the load callback. So a call returns before anything is
 * shown, and no ad object is kept for reuse. showInterstitial routes to AdMob, showBanner attaches
 * its view to the activity's content root, and showNative and loadRewarded only load.
 */
package app.util2;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * Interstitials: each method loads one full-screen ad from its network and shows it once loaded;
 * a failed load is only logged, so the screen goes on.
 */
public abstract class AdNetworkHelper {
    private static final String TAG = "AdNetworkHelper";
    /** Unity's default interstitial placement. */
    private static final String UNITY_PLACEMENT = "Interstitial_Android";

    public static void showAdMob(Activity activity) {
        // Each call makes its own request, and the ad it loads is shown straight away in the
        // callback.
        InterstitialAd.load(activity, Defaults.admobInterstitialAdsId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Showing needs an Activity, which is why these methods take one rather
                        // than a Context.
                        ad.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.e(TAG, "AdMob interstitial failed to load: " + error.getMessage());
                    }
                });
    }

    public static void showStartApp(Activity activity) {
        // Init runs on every call, right before showAd, so the SDK is set up even when no other
        // screen has initialised it.
        StartAppSDK.init(activity, Defaults.startappId, false);
        StartAppAd.showAd(activity);
    }

    public static void showUnity(Activity activity) {
        // Loads the fixed placement; the listener gets the placement id back and shows exactly
        // that one.
        UnityAds.load(UNITY_PLACEMENT, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                UnityAds.show(activity, placementId);
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.e(TAG, "Unity interstitial failed to load: " + error + " " + message);
            }
        });
    }

    public static void showAppLovin(Activity activity) {
        // A new MaxInterstitialAd is made per call. The listener is set before loadAd so the load
        // result cannot arrive unheard.
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(Defaults.applovinMaxIrId, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Showing from onAdLoaded means display happens only after a successful load.
                interstitialAd.showAd();
            }

            // Display, hide and click need no action here; the listener interface requires these
            // methods.
            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.e(TAG, "AppLovin interstitial failed to load: " + error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.e(TAG, "AppLovin interstitial failed to show: " + error.getMessage());
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * The embedded ad SDK has no interstitial entry point in the sources (only its banner), so
     * there is nothing to load; this only logs.
     */
    public static void showZenvovel(Activity activity) {
        Log.w(TAG, "No Zenvovel interstitial available");
    }

    // Screens without an ad container of their own (the person screen)

    /** An AdMob banner at the bottom of the screen. */
    public static void showBanner(Activity activity) {
        // The banner is built in code rather than inflated, so any activity can take one without a
        // layout slot.
        AdView adView = new AdView(activity);
        adView.setAdUnitId(Defaults.admobBannerAdsId);
        adView.setAdSize(AdSize.BANNER);
        // The params are FrameLayout ones because the content root is a FrameLayout. MATCH_PARENT
        // width with BOTTOM gravity lays the banner across the bottom edge, over whatever the
        // screen shows there.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(adView, params);
        // The banner is attached first and then loaded; it stays empty until the ad arrives.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitial(Activity activity) {
        // AdMob is the only network this entry point uses.
        showAdMob(activity);
    }

    /** Loads an AdMob native ad; these screens have no place to show one, so it is only loaded. */
    public static void showNative(Activity activity) {
        // The loaded native ad is handed to the callback, logged and then dropped.
        new AdLoader.Builder(activity, Defaults.admobNativeAdsId)
                .forNativeAd(ad -> Log.d(TAG, "Native ad loaded"))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static void loadRewarded(Activity activity) {
        // Only the failure callback is overridden, so a loaded rewarded ad is neither kept nor
        // shown by this method.
        RewardedAd.load(activity, Defaults.admobRewardedAdsId, new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.e(TAG, "AdMob rewarded ad failed to load: " + error.getMessage());
                    }
                });
    }

    /** No app-open ad unit is configured for these screens; this only logs. */
    public static void loadAppOpen(Activity activity) {
        Log.w(TAG, "No app-open ad available");
    }
}
