// Stand-in for the Start.io (StartApp) SDK, which can't be had here: no ad ever fills; a banner's listener hears the failure.
package com.startapp.sdk.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onImpression(View view);

    void onClick(View view);
}
