/*
 * Abstract ad adapter: subclasses get the four construction values as public final fields and
 * implement loadAd, which takes an AdRequest and a load callback.
 */
package app.ads2;

import android.content.Context;

import ads.banner.AdListenerHolder;
import app.ads.AdConfig;
import app.ads.AdLoadCallback;
import app.adevents.AdEventListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

/**
 * Base of an AdMob ad adapter: the context, the ad unit's config, the query info and
 * event listener it was made with, and the listener holder its loads report to.
 */
public abstract class BaseAdView2 {
    public final Context context;
    public final AdConfig config;
    public final QueryInfo queryInfo;
    public final AdEventListener eventListener;
    /**
     * Not set by the constructor, so it stays null until a subclass or caller assigns it; it is
     * the only field that can change.
     */
    public AdListenerHolder listenerHolder;

    public BaseAdView2(Context context, AdConfig config, QueryInfo queryInfo, AdEventListener eventListener) {
        this.context = context;
        this.config = config;
        this.queryInfo = queryInfo;
        this.eventListener = eventListener;
    }

    public abstract void loadAd(AdRequest adRequest, AdLoadCallback adLoadCallback);
}
