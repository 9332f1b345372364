package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import base.BaseActivity;
import com.vallevex.showtimehub.R;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.media.Season;
import app.movies.SeasonsDialogFragment;
import app.util2.ConnectivityHelper;
import app.util2.Defaults;
import app.player2.ServerSheet;
import app.servers.ActionDialog;

public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    public final void onSeasonSelected() {
        Season season = findSeasonOne();
        // Seasons with no number or no episodes are skipped; playback always starts at episode 1
        // and is never treated as a next episode.
        if (season == null || season.getSeasonNumber() == null || season.getEpisodeCount() == null || season.getEpisodeCount() == 0 ) return;
        String airDate = season.getAirDate();
        if (airDate == null) return;
        String formattedAirDate = formatDate(airDate);
        handleEpisodeDate(season.getSeasonNumber(), 1, formattedAirDate, false);
    }

    public final void openEpisodeLinks(int seasonNumber, int episodeNumber, String airDate) {
        if (!Defaults.flagB5) {
            Intent intent2 = new Intent(this, LinksActivity.class);
            intent2.putExtra("type", "tvshow");
            intent2.putExtra("server", "number");
            intent2.putExtra("videoID", String.valueOf(sortOrder));
            intent2.putExtra("seasonNo", String.valueOf(seasonNumber));
            intent2.putExtra("episodeNo", String.valueOf(episodeNumber));
            intent2.putExtra("title", title);
            intent2.putExtra("castImageUrl", overview);
            intent2.putExtra("videoDate", airDate);
            // CLEAR_TOP removes anything above an existing LinksActivity instead of stacking a
            // second one.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent2);
        } else {
            // Links are resolved off the main thread; the handler posts results back to the UI
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            // A new executor is created on every call and handed to the task along with the
            // main-thread handler.
            executor.execute(() -> {
                loadEpisodeLinksInBackground(seasonNumber, episodeNumber, airDate, handler, executor);
            });
        }
    }

    public final void handleEpisodeDate(int seasonNumber, int episodeNumber, String airDate, boolean isNextEpisode) {
        final Date currentDate;
        // The air-date check and dialogs run only when offline or when Defaults.flagB14 is set;
        // otherwise the server sheet opens without looking at airDate or isNextEpisode.
        if (!ConnectivityHelper.isConnected() || Defaults.flagB14) {
            try {
                // airDate must match "dd MMMM yyyy" with month names in the device locale, so
                // formatDate output has to use the same pattern; a parse failure logs and does
                // nothing.
                currentDate = (new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())).parse(airDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }
            // A date parses to midnight, so an episode counts as published from the start of its
            // air day.
            if (currentDate.after(new Date())) {
                Toast.makeText(this, R.string.episode_not_published, Toast.LENGTH_SHORT).show();
            } else if (isNextEpisode) {
                new AlertDialog
                        .Builder(this, R.style.MyAlertDialogTheme)
                        .setTitle(R.string.continue_watching_title)
                        .setMessage(R.string.continue_watching_message)
                        .setPositiveButton(R.string.continue_watching_yes,
                                (dialog, which) -> onSeasonEpisodeDialogClick(seasonNumber, episodeNumber, dialog, which))
                        .setNegativeButton(R.string.pick_new,
                                (dialog, which) -> onEpisodeDialogClick(seasonNumber, episodeNumber, airDate, dialog, which))
                        .show();
            } else {
                openEpisodeLinks(seasonNumber, episodeNumber, airDate);
            }
        } else {
                ServerSheet.newInstance(getSupportFragmentManager(), String.valueOf(sortOrder) ,"tvshow", title, seasonNumber, episodeNumber);
        }
    }

    public final void resetAccessCount(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply() writes asynchronously, so an immediate read elsewhere in this process already
        // sees 0.
        editor.putInt("access_count", 0);
        editor.apply();
    }

}
