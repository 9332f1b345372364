// Stand-in for one of the embedded ad SDK's banner creatives, which the sources lack and which can't
// be had: it parses no ad response, so the SDK never picks it and shows no banner.
package com.zenvovel.ads;

import android.view.View;

public final class SecondaryAdView extends BannerAd<View> {
    public SecondaryAdView(View adView, AdResponse response, BannerAd.BannerAdListener listener) {
        super(adView, response, listener);
    }

    public static boolean canParse(AdResponse response) {
        return false;
    }
}
