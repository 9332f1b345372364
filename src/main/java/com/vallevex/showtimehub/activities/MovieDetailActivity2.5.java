package com.vallevex.showtimehub.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import base.BaseActivity;
import app.book.MovieItem;
import app.util2.AdBannerLoader;
import app.util2.Defaults;

public class MovieDetailActivity2 extends BaseActivity {

    /**
     * Ye method interstitial ads show karne se pehle access count check karta hai.
     * Agar count threshold tak pohoncha to ad show hota hai, aur count reset ho jaata hai.
     */
    private void checkAndShowAd() {
        // The count lives in the "AdPrefs" file, so it carries over between activity instances and
        // app restarts.
        SharedPreferences sharedPreferences = getSharedPreferences("AdPrefs", Context.MODE_PRIVATE);
        int accessCount = sharedPreferences.getInt("access_count", 0);

        new StringBuilder().append("Current access count: ").append(accessCount);

        // Access count increment karein
        incrementAccessCount(sharedPreferences, accessCount);

        // Threshold check karein ke ad show hona chahiye ya nahi
        if ((accessCount + 1) >= Defaults.longValue) {
            // The local accessCount still holds the value read before the increment, so the stored
            // count is accessCount + 1 and the threshold is tested against that.
            boolean isShown = isAnyFlagEnabled();
            if (isShown) {
                // The count resets only when isAnyFlagEnabled returns true; otherwise it stays at
                // or above the threshold, so every later call tries again.
                resetAccessCount(sharedPreferences);
            } else {
                Log.e("AdCounter", "Failed to show ad.");
            }
        } else {
            new StringBuilder().append("Access count below threshold. Current count: ").append(accessCount + 1);
        }
    }

    /**
     * Ye method access count increment karta hai.
     *
     * @param sharedPreferences SharedPreferences instance jo count ko store karta hai.
     * @param accessCount       Current access count jise increment karna hai.
     */
    private void incrementAccessCount(SharedPreferences sharedPreferences, int accessCount) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        accessCount++;
        editor.putInt("access_count", accessCount);
        // apply() writes to disk in the background, but later reads of these preferences see the
        // new count at once.
        editor.apply();

        new StringBuilder().append("Access count incremented to ").append(accessCount);
    }

    /**
     * Parses the item's value as an Integer.
     *
     * @param movie The MovieItem whose value will be converted.
     * @return Integer value.
     */
    public static Integer parseInteger(MovieItem movie) {
        // Throws NumberFormatException when the value is null or not a whole number.
        return Integer.parseInt(movie.getValue());
    }

    /**
     * Handles the back button click event.
     *
     * @param view The view that was clicked.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Sets up different types of ads based on flag values.
     */
    private void setupAds() {

        // Each banner flag is checked on its own, so several banners can load into headerLayout in
        // this order.
        if (Defaults.flagA1) {

            AdBannerLoader.showGoogleBanner(this, headerLayout);
        }

        if (Defaults.flagA6) {

            AdBannerLoader.showStartAppBanner(this, headerLayout);
        }

        if (Defaults.flagA4) {

            AdBannerLoader.showAppLovinBanner(this, headerLayout);
        }

        if (Defaults.flagA8) {

            AdBannerLoader.showZenvovelBanner(this, headerLayout);
        }



        // Interstitial ad handling
        if (Defaults.flagA2) {

            checkAndShowAd();

        } else {

            isAnyFlagEnabled();

        }

    }

}
