// Stand-in for the AppLovin MAX SDK, which can't be had here: no ad ever fills; its listener hears the failure.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
