/*
 * Holds a banner and its callbacks and hands out one AdMob listener that reacts only to failed
 * loads.
 */
package app.ads2;

import ads.banner.AdListenerHolder;
import app.adevents.AdCallbackHolder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The listener holder of a {@link BannerAd2}: its AdMob listener takes the banner's view out of its
 * container when a load fails, so the next load can add it again.
 */
public class ApiCall extends AdListenerHolder {
    public final AdCallbackHolder callbackHolder;
    public final BannerAd2 banner;

    /**
     * Built once per holder, so getAdListener always returns the same object. banner is read only
     * when a load fails, after the constructor has set it. A successful load falls to AdListener's
     * default, which does nothing.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            banner.removeAdView();
        }
    };

    public ApiCall(AdCallbackHolder callbackHolder, BannerAd2 banner) {
        this.callbackHolder = callbackHolder;
        this.banner = banner;
    }

    public AdListener getAdListener() {
        return adListener;
    }
}
