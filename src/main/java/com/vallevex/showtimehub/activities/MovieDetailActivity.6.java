package com.vallevex.showtimehub.activities;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import base.BaseActivity;
import app.book.MovieItem;
import com.vallevex.showtimehub.database.room.AppDatabase;
import java.util.List;
import app.util2.AdBannerLoader;
import app.util2.Defaults;

public class MovieDetailActivity extends BaseActivity {

    private void observeMovies(List list) {
        AppDatabase.getDatabase(getApplicationContext())
                .movieDao()
                .getAllMovies()
                .observe(this,
                        movies -> onMoviesLoaded(this, list, (List) movies));
    }

    private void countAccessAndShowAd() {
        SharedPreferences prefs = getSharedPreferences("AdPrefs", MODE_PRIVATE);
        int currentCount = prefs.getInt("access_count", 0);
        new StringBuilder().append("Current access count: ").append(currentCount);
        // The stored count is bumped before the threshold check, so the saved value and the local
        // count match afterwards. For example, a stored 2 is saved as 3 and compared as 3.
        saveAccessCount(prefs, currentCount);
        currentCount++;

        if (currentCount >= Defaults.longValue) {
            // Only a successful show resets the counter. After a failure it keeps climbing, so
            // every later access retries the ad.
            if (tryShowAd()) {
                resetAccessCount(prefs);
            } else {
                Log.e("AdCounter", "Failed to show ad.");
            }
        } else {
            new StringBuilder().append("Access count below threshold. Current count: ").append(currentCount);
        }
    }

    private void saveAccessCount(SharedPreferences prefs, int currentCount) {
        SharedPreferences.Editor editor = prefs.edit();
        int newCount = currentCount + 1;
        editor.putInt("access_count", newCount);
        editor.apply();
        new StringBuilder().append("Access count incremented to ").append(newCount);
    }

    public static Integer parseNumber(MovieItem m) {
        // Throws NumberFormatException if the text is null or not a plain integer.
        return Integer.parseInt(m.getValueText());
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onDialogDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
        playMovie();
    }

    // Shows each enabled banner network, then either counts toward an interstitial or shows one directly
    private void loadAds() {
        if (Defaults.flagA1) {
            AdBannerLoader.showGoogleBanner(this, detailsLayout);
        }

        if (Defaults.flagA6) {
            AdBannerLoader.showNativeAd(this, detailsLayout);
        }

        if (Defaults.flagA4) {
            AdBannerLoader.showAppLovinBanner(this, detailsLayout);
        }

        if (Defaults.flagA8) {
            AdBannerLoader.showZenvovelBanner(this, detailsLayout);
        }

        if (Defaults.adsEnabled) {
            countAccessAndShowAd();
        } else {
            // With counting off, an ad is attempted on every call.
            tryShowAd();
        }
    }

}
