package com.vallevex.showtimehub.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import app.book.CrewIdMapper;
import app.media.TvShow;
import app.movies.SeasonsDialogFragment;
import app.servers.ActionDialog;
import app.util2.Defaults;
import base.BaseActivity;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.database.room.AppDatabase;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

public class ShowDetailActivity2 extends BaseActivity implements
        SeasonsDialogFragment.SeasonSelectedListener,
        ActionDialog.ActionListener {

    public final void trackAccessAndShowAd() {
        SharedPreferences prefs = getSharedPreferences("AdPrefs", Context.MODE_PRIVATE);

        int accessCount = prefs.getInt("access_count", 0);

        // The count is stored before the threshold check, so a failed ad still leaves it raised
        // and the next access tries again.
        incrementAccessCount(prefs, accessCount);

        // The ad is due once the access count reaches the configured threshold
        if (accessCount + 1 >= Defaults.longValue) {
            if (hasAnyStatusFlag()) {
                // The count resets only after a shown ad; otherwise it keeps growing past the
                // threshold.
                resetAccessCount(prefs);
            } else {
                Log.e("AdCounter", "Failed to show ad.");
            }
        }
    }

    public final void incrementAccessCount(SharedPreferences prefs, int currentCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("access_count", currentCount + 1);
        editor.apply();
    }


    /**
     * An entry id that is not a decimal integer makes parseInt throw before episodes is cleared;
     * an empty key list leaves episodes empty.
     */
    public final void filterItemsByIds(List<TvShow> items, List<CrewIdMapper> targetKeysList) {
        // Use a Set for fast lookup of valid IDs
        Set<Integer> validIds = targetKeysList.stream()
                .map(CrewIdMapper::getEntryId)
                .map(Integer::parseInt)
                .collect(Collectors.toSet());

        // Clear the episodes and filter matching items
        episodes.clear();

        Set<Integer> seenIds = new HashSet<>(); // Track seen IDs to avoid duplicates

        // Filter items in a single pass using a Set for lookup efficiency
        for (TvShow item : items) {
            // The first matching item per id is kept and the input order is preserved.
            if (validIds.contains(item.getId()) && seenIds.add(item.getId())) {
                episodes.add(item);
            }
        }
        refreshEntryList();
    }

    /**
     * Handles clicks on the back button.
     *
     * @param view the clicked view
     */
    public final void onBackClicked(View view) {
        onBackPressed();
    }

    public final void onSeasonEpisodeDialogClick(int seasonNo, int episodeNo, DialogInterface dialog, int which) {
        dialog.dismiss();
        showEpisodeOptions(String.valueOf(videoId), String.valueOf(seasonNo), String.valueOf(episodeNo));
    }

    public final void onEpisodeDialogClick(int seasonNo, int episodeNo, String releasedAt, DialogInterface dialog, int which) {
        dialog.dismiss();
        openEpisodeLinks(seasonNo, episodeNo, releasedAt);
    }


    // Looks up the stored links of an episode in the background and opens them on the main thread
    public final void loadEpisodeLinks(int seasonNo, int episodeNo, String releasedAt, Handler handler,
            ExecutorService executor) {
        // Seasons and episodes arrive 1-based but stored link keys are 0-based, so season 2
        // episode 5 looks up "<videoId>_S1E4".
        String episodeIdentifier = videoId + "_S" + (seasonNo - 1) + "E" + (episodeNo - 1);
        // This query runs on the calling thread, so callers run this method on the executor rather
        // than the main thread.
        CrewIdMapper links = AppDatabase.getInstance(this).linksDao().getByEpisodeId(episodeIdentifier);
        if (links != null && !links.getLinks().isEmpty()) {
            Intent intent = new Intent(this, LinksActivity.class);
            intent.putExtra("type", "tvshow");
            intent.putExtra("server", "number");
            intent.putExtra("videoID", String.valueOf(videoId));
            intent.putExtra("seasonNo", String.valueOf(seasonNo));
            intent.putExtra("episodeNo", String.valueOf(episodeNo));
            intent.putExtra("title", title);
            intent.putExtra("castImageUrl", overview);
            intent.putExtra("videoDate", releasedAt);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Starting the activity and showing the toast are posted to the handler so that UI
            // work happens on its thread.
            handler.post(() -> launchIntent(intent));
        } else {
            handler.post(() -> showNoShowsFound(seasonNo, episodeNo));
        }
        // Shutting down lets the running task finish but rejects new ones, so each executor serves
        // one lookup.
        executor.shutdown();
    }

    public final void launchIntent(Intent intent) {
        startActivity(intent);
    }


    public final void showNoShowsFound(int seasonNo, int episodeNo) {
        Toast.makeText(this, R.string.no_video_found, Toast.LENGTH_SHORT).show();
    }

}
