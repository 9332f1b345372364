// Stand-in for the InMobi SDK's interstitial ad, which can't be had here: no ad ever fills, so it
// never becomes ready and show() has nothing to show.
package com.inmobi.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitial {
    private final Context context;
    private final long placementId;
    private final Map<String, String> extras = new HashMap<>();
    private String keywords;
    private WatermarkData watermarkData;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        // Only clears ready, whereas InMobi's interstitial would tell its event listener that the
        // load failed, and this stub has no listener to tell.
        ready = false;
    }

    public void load(byte[] response) {
        ready = false;
    }

    @SuppressWarnings("unchecked")
    public void setExtras(Map map) {
        extras.clear();
        if (map != null) {
            extras.putAll(map);
        }
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setWatermarkData(WatermarkData watermarkData) {
        this.watermarkData = watermarkData;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
    }
}
