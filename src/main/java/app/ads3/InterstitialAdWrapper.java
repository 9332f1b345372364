/*
 * Wraps an InMobi interstitial so callers can set extras, keywords and watermark data, load it
 * plainly or from server signal bytes, check readiness and show it; every method forwards directly
 * to the held ad.
 */
package app.ads3;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.WatermarkData;

import java.util.Map;

public class InterstitialAdWrapper {
    public final InMobiInterstitial interstitialAd;
    
    public InterstitialAdWrapper(final InMobiInterstitial interstitial) {
        this.interstitialAd = interstitial;
    }
    
    /**
     * Returns a boxed Boolean, autoboxed from the SDK's result.
     */
    public Boolean isReady() {
        return this.interstitialAd.isReady();
    }
    
    public void loadAd() {
        this.interstitialAd.load();
    }
    
    /**
     * Uses the byte-array load overload with the given signal.
     */
    public void loadAdBytes(final byte[] serverSignal) {
        this.interstitialAd.load(serverSignal);
    }
    
    public void setExtras(final Map map) {
        this.interstitialAd.setExtras(map);
    }
    
    public void setKeywords(final String keywords) {
        this.interstitialAd.setKeywords(keywords);
    }
    
    public void setWatermarkData(final WatermarkData watermarkData) {
        this.interstitialAd.setWatermarkData(watermarkData);
    }
    
    public void show() {
        this.interstitialAd.show();
    }
}
