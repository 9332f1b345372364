// Stand-in for one of the embedded ad SDK's app-open creatives, which the sources lack and which
// can't be had: it parses no ad response, so the SDK never picks it and shows no app-open ad.
package com.zenvovel.ads.appopen.modules;

import android.content.Context;

import com.zenvovel.ads.AdResponse;

public final class TertiaryAppOpenModule extends BaseAppOpenModule {
    public TertiaryAppOpenModule(Context context, AdResponse response, BaseAppOpenModule.Listener listener) {
        super(context, response, listener);
    }

    public static boolean canParse(AdResponse response) {
        return false;
    }
}
