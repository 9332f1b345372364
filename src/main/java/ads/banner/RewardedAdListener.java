/*
 * Supplies the two AdMob callbacks that a rewarded load and show need, both writing to the same
 * adapter: the load callback stores the loaded ad and the reward listener clears it. Each getter
 * call builds a new callback object over the same handler and adapter.
 */
package ads.banner;

import ads.core.AdError2;
import ads.core.AdErrorHandler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * A rewarded adapter's AdMob callbacks: a loaded ad is kept as the adapter's tag until it has
 * rewarded the user (a rewarded ad shows once); a failed load goes to the error handler.
 */
public class RewardedAdListener extends AdListenerHolder {
    private final AdErrorHandler errorHandler;
    private final AdLoader2 adapter;

    public RewardedAdListener(AdErrorHandler errorHandler, AdLoader2 adapter) {
        this.errorHandler = errorHandler;
        this.adapter = adapter;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                adapter.setTag(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The LoadAdError's code and message are not passed on; only the adapter's config
                // goes into the error.
                errorHandler.handleError(AdError2.createError(adapter.config));
            }
        };
    }

    public OnUserEarnedRewardListener getRewardListener() {
        // Runs when the user earns a reward; the reward's amount and type are ignored.
        return reward -> adapter.setTag(null);
    }
}
