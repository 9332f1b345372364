// Stand-in for the Google Mobile Ads SDK (AdMob), which can't be had here: no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** Nothing fills: the banner stays empty and its listener, if any, hears the failure. */
    public void loadAd(AdRequest request) {
        // Unlike the SDK, which throws if size or unit id is unset, this loads without either.
        LoadAdError.deliverNoFill(adUnitId, error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }
}
