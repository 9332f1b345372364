/*
 * Sets up process-wide services once, when Android creates the application before any activity: it
 * stores a static context, starts OneSignal push, starts each ad SDK only when its Defaults flag
 * asks for it, runs the AppStartup and ApiCallback initializers, installs a shared Picasso
 * instance and registers the notification channel. All of this runs on the main thread in
 * onCreate, so slow work here delays the first screen.
 */
package com.vallevex.showtimehub.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.onesignal.OneSignal;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.vallevex.showtimehub.R;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.zenvovel.ads.ZenvovelSdk;

import api.ApiCallback;

import app.util2.Defaults;

import startup.AppStartup;

public class MyAppClass extends Application {

    /**
     * Holds the application context for code that has none of its own; it is null until onCreate
     * runs and lives as long as the process.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run by the initializers below can already read appContext.
        appContext = this;

        //init onesignal notification //////////////////////////////////////////////////////////
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // Initialize Applovin //////////////////////////////////////////////////////////
        if((Defaults.showApplovinBannerAds)
        || (Defaults.showApplovinInterstitial)){
            // Use MAX as the mediation provider
            AppLovinSdk.getInstance( this ).setMediationProvider( AppLovinMediationProvider.MAX );
            // Initialization finishes asynchronously and the callback does nothing, so onCreate
            // continues at once without waiting for it.
            AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    // AppLovin SDK is initialized
                }
            });
        }


        ////////////////////////////////////////////////////////////////////////////////////
        if((Defaults.showUnityInterstitial)){

            // False requests live ads rather than test ads.
            boolean testMode = false;
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", testMode, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                    // Only the message is logged; the error code is dropped and no retry is made.
                    Log.e("UnityAds", "Unity Ads Could Not Load! Check error: " + message);
                }
            });
        }

        if((Defaults.showZenvovelBanners)
                || (Defaults.showZenvovelInterstitial)) {
            // To initialize zenvovel ad sdk: /////////////////////////////////////
            ZenvovelSdk.initialize(this, "YOUR_ZENVOVEL_APP_ID");
        }

        // AppStartup and ApiCallback receive the application context, which outlives every
        // activity.
        AppStartup.init(this);
        ApiCallback.init(this);

        // Picasso /////////////////////////////////////////////////////////////////////
        setupPicasso();
        createNotificationChannel();
    }

    public final void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getResources().getString(R.string.notification_channel_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Notifications must be posted with this same "channel_id" to get the high importance
            // set here.
            NotificationChannel channel = new NotificationChannel("channel_id", name, importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Calling this on every start is harmless, because registering an id that already
            // exists does not create a second channel.
            notificationManager.createNotificationChannel(channel);
        }
    }

    // Picasso mem cache size: 16% of the available memory ////////////////////////////
    public final int getMemoryCacheSize() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        double availableMem = memoryInfo.availMem;
        // availMem is in bytes, so with 2,000,000,000 bytes free the cache gets 320,000,000 bytes;
        // above about 13.4 GB free, the double-to-int cast saturates at Integer.MAX_VALUE. The
        // size is sampled once at startup and not updated later.
        return (int) (availableMem * 16.0 / 100.0);
    }

    public final void setupPicasso() {
        Picasso.Builder picassoBuilder = new Picasso.Builder(this);
        picassoBuilder.memoryCache(new LruCache(getMemoryCacheSize()));  // set Custom Mem cache size
        picassoBuilder.requestTransformer(request -> logRequest(request));   // pass request through
        picassoBuilder.listener((picasso, uri, exception) -> onImageLoadFailed(picasso, uri, exception));  //image loading failed
        // Picasso allows the singleton to be set only once, and before the first Picasso.get(),
        // which is why this runs in onCreate.
        Picasso.setSingletonInstance(picassoBuilder.build());
    }

    // passes the request through unchanged
    public static Request logRequest(Request request) {
        // Returning the same object leaves each request exactly as its caller built it.
        request.toString();
        return request;
    }

    // image loading failed
    public static void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
        // Picasso calls this for each failed load, passing the request's uri and the cause.
        uri.getPath();
    }
}
