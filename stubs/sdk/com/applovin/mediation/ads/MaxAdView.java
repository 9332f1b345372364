// Stand-in for the AppLovin MAX SDK, which can't be had here: no ad ever fills; its listener hears the failure.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Unlike the SDK, this makes no request and only posts a no-fill failure.
        NoFill.deliver(adUnitId, listener);
    }
}
