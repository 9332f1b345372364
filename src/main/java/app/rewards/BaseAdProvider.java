/*
 * Holds the state that rewarded-ad adapters share, and subclasses supply loadAd. Every field
 * except listenerHolder and rewardedAd is fixed at construction.
 */
package app.rewards;

import android.content.Context;

import ads.banner.AdListenerHolder;
import app.ads.AdConfig;
import app.ads.AdLoadCallback;
import core.AdEventListener;
import settings.AdSettings;

import com.google.android.gms.ads.AdRequest;

/**
 * Base of an AdMob rewarded ad adapter: the context, the ad unit's config and settings, the event
 * listener that hears its errors, the listener holder its loads report to and the ad once one
 * has loaded.
 */
public abstract class BaseAdProvider {
    public final Context context;
    public final AdConfig config;
    public final AdSettings settings;
    public final AdEventListener eventListener;
    /**
     * Neither final nor set by the constructor, so it stays null until a subclass or caller
     * assigns it.
     */
    public AdListenerHolder listenerHolder;
    /**
     * Typed as Object, so readers must cast it. It is null until something assigns a loaded ad.
     */
    public Object rewardedAd;

    public BaseAdProvider(Context context, AdConfig config, AdSettings settings, AdEventListener eventListener) {
        this.context = context;
        this.config = config;
        this.settings = settings;
        this.eventListener = eventListener;
    }

    public abstract void loadAd(AdRequest adRequest, AdLoadCallback callback);
}
