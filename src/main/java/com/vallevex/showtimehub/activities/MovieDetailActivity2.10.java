package com.vallevex.showtimehub.activities;

import android.util.Log;
import android.view.View;

import base.BaseActivity;
import app.util2.AdNetworkHelper;
import app.util2.Defaults;

public class MovieDetailActivity2 extends BaseActivity {

    /**
     * Exact opposite of showBannerHideFallback, so exactly one of yearText and backdropImage is
     * visible after either call.
     */
    private void hideBannerShowFallback() {
        yearText.setVisibility(View.GONE);
        backdropImage.setVisibility(View.VISIBLE);
    }

    private void showBannerHideFallback() {
        yearText.setVisibility(View.VISIBLE);
        backdropImage.setVisibility(View.GONE);
    }

    /**
     * True only when the AdMob flag is set and the show call returns normally. A disabled flag or
     * any thrown Exception gives false, and the exception is logged rather than rethrown. The
     * other tryShow methods follow the same rule for their own flags.
     */
    private boolean tryShowAdMobAd() {
        try {
            if (Defaults.adMobEnabled) {
                AdNetworkHelper.showAdMobAd(this);
                return true;
            }
        } catch (Exception e) {
            // Logged under the shared "AdCounter" tag, as in every tryShow method.
            Log.e("AdCounter", "Failed to show AdMob ad: ", e);
        }
        return false;
    }

    private boolean tryShowAppLovinAd() {
        try {
            if (Defaults.appLovinEnabled) {
                AdNetworkHelper.showAppLovinAd(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show AppLovin ad: ", e);
        }
        return false;
    }

    private boolean tryShowStartAppAd() {
        try {
            if (Defaults.startAppEnabled) {
                AdNetworkHelper.showStartAppAd(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show StartApp ad: ", e);
        }
        return false;
    }

    private boolean tryShowUnityAd() {
        try {
            if (Defaults.unityEnabled) {
                AdNetworkHelper.showUnityAd(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show Unity ad: ", e);
        }
        return false;
    }

    private boolean tryShowZenvovelAd() {
        try {
            if (Defaults.zenvovelEnabled) {
                AdNetworkHelper.showZenvovelAd(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show Zenvovel ad: ", e);
        }
        return false;
    }
}
