package com.vallevex.showtimehub.activities;

import android.util.Log;
import android.view.View;

import base.BaseActivity;

import app.util2.AdNetworkHelper;

import app.util2.Defaults;

public class ShowDetailActivity extends BaseActivity {
    /**
     * Returns true only when AdMob is enabled and the show call returns without throwing. A
     * disabled flag or any exception gives false, and the exception is only logged.
     */
    private boolean showAdMobAd() {
        try {
            if (Defaults.adMobEnabled) {
                AdNetworkHelper.showAdMob(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show AdMob ad: ", e);
        }
        return false;
    }

    /**
     * The same contract applies here and to the other network methods below.
     */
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

    // Shows the status text once there are items, then refreshes the list.
    private void refreshList() {
        // This only ever sets the text visible, so an empty list leaves it as it was.
        if (!titleItems.isEmpty()) {
            statusText.setVisibility(View.VISIBLE);
        }
        // This runs on every refresh, whether or not the list is empty.
        repository.notifyDataSetChanged();
    }
}
