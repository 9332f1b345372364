package com.vallevex.showtimehub.activities;

import android.content.SharedPreferences;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;
import com.vallevex.showtimehub.R;

import app.api.ApiClient;
import app.api.MovieService;
import api.config.ApiConfig;
import base.BaseActivity;
import app.trakt.watchlist.FavouriteManager;
import app.util2.AdBannerLoader;
import app.util2.Defaults;
import app.util2.ShareHelper;

public class ShowDetailActivity extends BaseActivity {

    private void toggleWatchlist(final Integer showId, final String title, final String poster, final String year, final View view) {
        if (UserSession.isLoggedIn()) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // Tag 0 marks the show as already in the watchlist.
            if ((int) playButton.getTag() == 0) {
                FavouriteManager.removeFavouriteTvShow(this, showId);
                // The tag and icon change together so the next tap takes the opposite branch.
                playButton.setTag(1);
                playButton.setImageResource(R.drawable.ic_fav_outline);
                Toast.makeText(this, getResources().getString(R.string.removed_watchlist), Toast.LENGTH_SHORT).show();
            } else {
                FavouriteManager.addFavouriteTvShow(this, showId, title, poster, year);
                playButton.setTag(0);
                playButton.setImageResource(R.drawable.ic_fav_filled);
                Toast.makeText(this, getResources().getString(R.string.added_watchlist), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.login_now), Toast.LENGTH_LONG).show();
        }
    }

    private void shareShow(String title, View view) {
        String shareMessage = "Hey, watch '" + title + "' on " + getResources().getString(R.string.app_name) + " App. " +
                getResources().getString(R.string.app_name) + " App let's you watch FREE HD Movies, & TV Shows. Download it now: " + getResources().getString(R.string.app_website);
        ShareHelper.share(this, shareMessage);
    }

    private void checkAndRequestPermissions() {
        // Each flag is checked on its own, so several banners can be shown into emptyText2 at
        // once.
        if (Defaults.flagA1) {
            AdBannerLoader.showGoogleBanner(this, emptyText2);
        }
        if (Defaults.flagA6) {
            AdBannerLoader.showStartAppBanner(this, emptyText2);
        }
        if (Defaults.flagA4) {
            AdBannerLoader.showAppLovinBanner(this, emptyText2);
        }
        if (Defaults.flagA8) {
            AdBannerLoader.showZenvovelBanner(this, emptyText2);
        }
        // Exactly one of these two runs, after any banners enabled by the flags above.
        if (!Defaults.adsEnabled) {
            hasRequiredFlags();
        } else {
            loadAds();
        }
    }

    private void loadTvShowDetails() {
        MovieService adapter = ApiClient.getClient(this).create(MovieService.class);
        // The indicator is shown before the request, and this method never hides it.
        loadingIndicator.setVisibility(View.VISIBLE);
        seasonsAdapter = adapter.getTVShowDetails(tvShowId, ApiConfig.apiKey, ApiConfig.getLanguage(this));
        seasonsAdapter.enqueue(new TvDetailListener(this));
    }

    private void resetAccessCount(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("access_count", 0);
        // apply() updates the in-memory value at once and writes it to disk in the background.
        editor.apply();
    }
}
