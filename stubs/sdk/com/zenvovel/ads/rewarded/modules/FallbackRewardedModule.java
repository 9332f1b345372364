// Stand-in for one of the embedded ad SDK's rewarded creatives, which the sources lack and which
// can't be had: it parses no ad response, so the SDK never picks it and shows no rewarded ad.
package com.zenvovel.ads.rewarded.modules;

import android.content.Context;

import com.zenvovel.ads.AdResponse;

public final class FallbackRewardedModule extends BaseRewardedModule {
    public FallbackRewardedModule(Context context, AdResponse response, BaseRewardedModule.Listener listener) {
        super(context, response, listener);
    }

    public static boolean canParse(AdResponse response) {
        return false;
    }
}
