// Stand-in for the entry point of the embedded Zenvovel ad SDK, which the first commit lacks: it
// records the app id and serves no ads.
package com.zenvovel.ads;

import android.content.Context;

public final class ZenvovelSdk {
    static Context context;
    static String appId;

    private ZenvovelSdk() {
    }

    public static void initialize(Context ctx, String id) {
        context = ctx.getApplicationContext();
        appId = id;
    }
}
