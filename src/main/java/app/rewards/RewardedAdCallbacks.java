/*
 * Connects the Google Mobile Ads rewarded callbacks to a provider. A successful load writes the ad
 * into the provider's rewardedAd field, and a failed load reports an error built from the
 * provider's config. An earned reward is stored in earnedReward. getCallback fits RewardedAd.load
 * and getRewardListener fits RewardedAd.show; each returns the same instance on every call.
 */
package app.rewards;

import ads.banner.AdListenerHolder;
import core.AdErrorHandler;
import core.AdErrors;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The listener holder of a {@link RewardedAdProvider}: a loaded ad is kept on the provider, a failed
 * load goes to the error handler, and the reward the user earns is kept here.
 */
public class RewardedAdCallbacks extends AdListenerHolder {
    public final AdErrorHandler errorHandler;
    public final RewardedAdProvider provider;
    /**
     * Null until the user earns a reward, and a later reward overwrites it.
     */
    public RewardItem earnedReward;

    private final RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd ad) {
            // Overwrites any ad stored on the provider earlier.
            provider.rewardedAd = ad;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // The LoadAdError is dropped, and the reported error is built from the config alone,
            // so every load failure of this provider reports the same error.
            errorHandler.handleError(AdErrors.createError(provider.config));
        }
    };

    private final OnUserEarnedRewardListener rewardListener = reward -> earnedReward = reward;

    public RewardedAdCallbacks(AdErrorHandler errorHandler, RewardedAdProvider provider) {
        this.errorHandler = errorHandler;
        this.provider = provider;
    }

    public RewardedAdLoadCallback getCallback() {
        return callback;
    }

    public OnUserEarnedRewardListener getRewardListener() {
        return rewardListener;
    }
}
