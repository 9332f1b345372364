package com.vallevex.showtimehub.activities;

import android.util.Log;
import android.view.View;

import base.BaseActivity;

import app.util2.AdNetworkHelper;
import app.util2.Defaults;

public class MovieDetailActivity extends BaseActivity {

    // Tries each enabled ad network in priority order; true once one has been shown.
    private boolean tryShowAd() {
        // Only the first enabled network in this order is tried, and its result is returned as is,
        // so a false from it does not fall through to the next one.
        if (Defaults.admobEnabled) return showAdMobAd();
        if (Defaults.startAppEnabled)   return showStartAppAd();
        if (Defaults.unityEnabled)  return showUnityAd();
        if (Defaults.appLovinEnabled) return showAppLovinAd();
        if (Defaults.zenvovelEnabled) return showZenvovelAd();
        return false;
    }

    private boolean showAdMobAd() {
        // True only means the helper call returned without throwing. Any exception is logged and
        // turned into false. The other show methods follow the same pattern.
        try {
            if (Defaults.admobEnabled) {
                AdNetworkHelper.showAdMob(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show AdMob ad: ", e);
        }
        return false;
    }

    private boolean showAppLovinAd() {
        try {
            if (Defaults.appLovinEnabled) {
                AdNetworkHelper.showAppLovin(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show AppLovin ad: ", e);
        }
        return false;
    }

    private boolean showStartAppAd() {
        try {
            if (Defaults.startAppEnabled) {
                AdNetworkHelper.showStartApp(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show StartApp ad: ", e);
        }
        return false;
    }

    private boolean showUnityAd() {
        try {
            if (Defaults.unityEnabled) {
                AdNetworkHelper.showUnity(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show Unity ad: ", e);
        }
        return false;
    }

    private boolean showZenvovelAd() {
        try {
            if (Defaults.zenvovelEnabled) {
                AdNetworkHelper.showZenvovel(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show Zenvovel ad: ", e);
        }
        return false;
    }

    private void refreshAdapterView() {
        // Visibility is only ever set to visible here. An empty list leaves it unchanged.
        if (!similarItems.isEmpty()) taglineText.setVisibility(View.VISIBLE);
        similarPresenter.notifyDataSetChanged();
    }

}
