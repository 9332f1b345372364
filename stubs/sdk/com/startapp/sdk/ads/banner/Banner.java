// Stand-in for the Start.io (StartApp) SDK, which can't be had here: no ad ever fills; a banner's listener hears the failure.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    private final BannerListener listener;

    public Banner(Context context) {
        this(context, null);
    }

    /** A banner made with a listener loads at once, as the SDK's does. */
    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
        if (listener != null) {
            loadAd();
        }
    }

    public void loadAd() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
        }
    }
}
