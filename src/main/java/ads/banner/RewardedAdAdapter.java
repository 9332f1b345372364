/*
 * Loads and shows rewarded ads through the Google Mobile Ads SDK, reading the ad unit from the
 * config's placement. One RewardedAdListener, created at construction, supplies both the load
 * callback and the reward listener used when showing.
 */
package ads.banner;

import ads.core.AdError2;
import ads.core.AdErrorHandler;
import app.tracking.AdEventListener;
import app.ads.AdConfig;
import app.ads.AdDisplay;
import app.ads.AdLoadCallback;
import app.request.AdSource;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdAdapter extends AdLoader2 implements AdDisplay {

    public RewardedAdAdapter(Context context, AdSource source,
                             AdConfig config, AdEventListener adEventTracker,
                             AdErrorHandler adErrorHandler) {
        super(context, config, source, adEventTracker);
        // Must be set here because performLoad and showAd both cast this holder to
        // RewardedAdListener.
        listenerHolder = new RewardedAdListener(adErrorHandler, this);
    }

    @Override
    public void showAd(Activity activity) {
        // Whatever sits in tag is treated as a loaded RewardedAd; any other non-null type would
        // throw ClassCastException.
        Object loadedAd = tag;
        if (loadedAd != null) {
            ((RewardedAd) loadedAd).show(activity, ((RewardedAdListener) listenerHolder).getRewardListener());
        } else {
            // Nothing has been loaded yet, so report the failure instead of showing
            tracker.handleError(AdError2.createError(config));
        }
    }

    @Override
    public void performLoad(AdRequest request, AdLoadCallback listener) {
        // RewardedAd.load returns nothing, so the outcome arrives only through the holder's load
        // callback.
        RewardedAd.load(context, config.getPlacement(), request, ((RewardedAdListener) listenerHolder).getLoadCallback());
    }

}
