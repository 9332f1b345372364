package com.vallevex.showtimehub.activities;

import android.util.Log;
import android.view.View;
import app.util2.AdNetworkHelper;
import app.util2.Defaults;
import base.BaseActivity;
import app.movies.SeasonsDialogFragment;
import app.servers.ActionDialog;

public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    /**
     * Keeps genreText and backdropImage in opposite visibility; showAdPlaceholder swaps them back.
     */
    public final void hideAdPlaceholder() {
        genreText.setVisibility(View.GONE);
        backdropImage.setVisibility(View.VISIBLE);
    }

    /**
     * True only if the AdMob flag is on and the show call returns without throwing. Any exception
     * is logged and reported as false. The four methods below follow the same rule for their own
     * network.
     */
    public final boolean showAdMobAd() {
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

    public final boolean showAppLovinAd() {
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

    public final boolean showStartAppAd() {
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

    public final boolean showUnityAd() {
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

    public final boolean showZenvovelAd() {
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

    public final void refreshEntryList() {
        // The studio label is only ever made visible here, never hidden, so an emptied list leaves
        // it unchanged. The adapter is notified either way.
        if (!episodes.isEmpty()) studioText.setVisibility(View.VISIBLE);
        episodeAdapter.notifyDataSetChanged();
    }

    public final void showAdPlaceholder() {
        genreText.setVisibility(View.VISIBLE);
        backdropImage.setVisibility(View.GONE);
    }

    public final void showInterstitialDialog() {
        // Does nothing until seasons is set.
        if (seasons != null) SeasonsDialogFragment.newInstance(getSupportFragmentManager(), seasons, seasonPosition);
    }
}
