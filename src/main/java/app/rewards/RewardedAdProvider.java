package app.rewards;

import core.AdErrors;
import core.AdErrorHandler;
import core.AdEventListener;
import app.ads.AdConfig;
import app.ads.AdDisplay;
import app.ads.AdLoadCallback;
import settings.AdSettings;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdProvider extends BaseAdProvider implements AdDisplay {

    public RewardedAdProvider(Context context,
            AdSettings settings,
            AdConfig config,
            AdEventListener eventListener,
            AdErrorHandler errorHandler){
        super(context, config, settings, eventListener);
        // The listener holder gets this provider so its callbacks can act on it. showAd and loadAd
        // cast it to RewardedAdCallbacks, so it must stay that type.
        this.listenerHolder = new RewardedAdCallbacks(errorHandler, this);
    }

    // Displays the loaded ad if there is one; otherwise reports an error
    @Override
    public void showAd(Activity activity) {
        if (rewardedAd != null) {
            ((RewardedAd)rewardedAd).show(activity, ((RewardedAdCallbacks)listenerHolder).getRewardListener());

        } else {
            // The error is built from this provider's config.
            eventListener.handleError(AdErrors.createError(config));
        }
    }

    // Starts an asynchronous ad load using Google Mobile Ads SDK
    @Override
    public void loadAd(AdRequest adRequest, AdLoadCallback callback) {
        // Load results go to the listener holder's callback, not to the callback argument.
        RewardedAd.load(
                context,
                config.getPlacement(),
                adRequest,
                ((RewardedAdCallbacks)listenerHolder).getCallback()
        );
    }

}
