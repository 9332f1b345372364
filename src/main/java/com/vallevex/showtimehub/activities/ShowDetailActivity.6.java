package com.vallevex.showtimehub.activities;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import app.ads.manager.Recent;
import base.BaseActivity;
import com.vallevex.showtimehub.database.room.AppDatabase;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import app.util2.Defaults;

public class ShowDetailActivity extends BaseActivity {

    public static void callLoadRecent(ShowDetailActivity activity, List list) {
        activity.loadRecent(list);
    }

    public static ImageButton getFavoriteButton(ShowDetailActivity activity) {
        return activity.favoriteButton;
    }

    public static ImageButton getSubtitlesButton(ShowDetailActivity activity) {
        return activity.subtitlesButton;
    }

    public static void callPlayVideo(ShowDetailActivity activity,
            Integer integer, String s1, String s2, String s3) {
        activity.playVideo(integer, s1, s2, s3);
    }

    public static String getCurrentTitle(ShowDetailActivity activity) {
        return activity.currentTitle;
    }

    public static String setCurrentTitle(ShowDetailActivity activity, String s1) {
        activity.currentTitle = s1;
        return s1;
    }

    private void loadRecent(List videos) {
        AppDatabase.getInstance(this).getRecentDao().getAll()
                .subscribe(this, result -> ShowDetailActivity.onRecentLoaded(this, videos, (List) result));
    }

    // Converts a date like "2024-01-31" into "31 January 2024"; returns "" if it can't be parsed
    public static String formatDate(String s1) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing is lenient and ignores trailing text, so "2024-02-30" gives 1 March 2024 and
            // "2024-01-31T10:00" still parses.
            Date date = format.parse(s1);
            // The same formatter is reused; the pattern changes only after parsing succeeds.
            format.applyPattern("dd MMMM yyyy");
            return format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void checkAdCounter() {
        SharedPreferences prefs = getSharedPreferences("AdPrefs", MODE_PRIVATE);
        int accessCount = prefs.getInt("access_count", 0); // Retrieve the current access count

        new StringBuilder().append("Current access count: ").append(accessCount);

        // Increment the counter after the click
        incrementAccessCount(prefs, accessCount);

        // Now check if the counter has reached the threshold
        accessCount++; // Increment to get the new count after the click

        // incrementAccessCount gets a copy of the int, so the local count is raised separately and
        // matches the stored value, e.g. stored 4 becomes 5 in both.
        if (accessCount >= Defaults.longValue) {
            boolean success = hasRequiredFlags(); // Attempt to show the ad
            if (success) {
                // Reset happens only after a shown ad; on failure the count stays at or above the
                // threshold, so the next click tries again.
                resetAccessCount(prefs); // Reset the access count after showing the ad
            } else {
                Log.e("AdCounter", "Failed to show ad.");
            }
        } else {
            new StringBuilder().append("Access count below threshold. Current count: ").append(accessCount);
        }
    }

    private void incrementAccessCount(SharedPreferences prefs, int accessCount) {
        // Increment the access count and save it
        SharedPreferences.Editor editor = prefs.edit();
        accessCount++;
        editor.putInt("access_count", accessCount);
        // apply writes to disk in the background, but the in-memory value changes at once, so the
        // next getInt sees it.
        editor.apply();

        new StringBuilder().append("Access count incremented to ").append(accessCount);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onPlayClick(View view) {
        // The click is ignored until initialized is set and a recent entry exists.
        if (initialized) {
            Recent recent = tracker;
            if (recent != null) {
                playEpisode(recent.getVideoTitle(), tracker.getSeasonNo(), tracker.getEpisodeNo());
            }
        }
    }
}
