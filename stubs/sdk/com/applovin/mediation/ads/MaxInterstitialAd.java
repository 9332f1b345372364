// Stand-in for the AppLovin MAX SDK, which can't be had here: no ad ever fills; its listener hears the failure.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.deliver(adUnitId, listener);
    }

    /** Never true here, as nothing loads. */
    public boolean isReady() {
        return false;
    }

    /**
     * The body is empty, where the SDK would show a loaded ad.
     */
    public void showAd() {
    }
}
