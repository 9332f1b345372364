// Stand-in for the banner of the embedded Zenvovel ad SDK, which the sources lack: it never fills and stays empty.
package com.zenvovel.ads.banner;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.zenvovel.ads.AdSize;

public class BannerAd extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public BannerAd(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        Log.w("BannerAd", "No fill for ad unit " + adUnitId);
    }
}
