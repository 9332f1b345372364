package com.vallevex.showtimehub.activities;

import app.util2.AdBannerLoader;
import app.util2.Defaults;

public class ShowDetailActivity2 extends base.BaseActivity implements app.movies.SeasonsDialogFragment.SeasonSelectedListener, app.servers.ActionDialog.ActionListener {
    public final void showConditionalUpdateAfterFirstOpen() {

        // Show each banner whose flag is set
        if (Defaults.flagA1) {
            AdBannerLoader.showGoogleBanner(this, adContainer);
        }

        // Flags are not exclusive: each set flag requests its own banner into the same
        // adContainer.
        if (Defaults.flagA6) {
            AdBannerLoader.showStartAppBanner(this, adContainer);
        }

        if (Defaults.flagA4) {
            AdBannerLoader.showAppLovinBanner(this, adContainer);
        }

        if (Defaults.flagA8) {
            AdBannerLoader.showZenvovelBanner(this, adContainer);
        }

        // Exactly one follow-up runs, after all banner requests, whichever banners were shown.
        if (Defaults.title) {
            trackAccessAndShowAd();
        } else {
            hasAnyStatusFlag();
        }
    }
}
