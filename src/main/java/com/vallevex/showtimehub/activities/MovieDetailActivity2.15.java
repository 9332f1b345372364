package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.BaseActivity;
import models.Genre;
import app.util2.Defaults;

public class MovieDetailActivity2 extends BaseActivity {

    public final void launchVideoLinks() {
        if (Defaults.loadLinksAsync) {
            // Each call creates a new single-thread executor. The handler is bound to the main
            // looper so that openVideoLinks can post UI work back to the main thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());

            executor.execute(() -> {
                openVideoLinks(handler, executor);
            });
        } else {
            Intent intent = new Intent(this, LinksActivity.class);
            intent.putExtra("type", "movie");
            intent.putExtra("server", "number");
            intent.putExtra("videoID", String.valueOf(videoID));
            intent.putExtra("imdbID", imdbID);
            intent.putExtra("title", poster);
            intent.putExtra("castImageUrl", castImageUrl);
            intent.putExtra("videoDate", _videoDate);

            // CLEAR_TOP reuses an existing LinksActivity in the task and finishes any activities
            // above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    public final void showReleaseDate(String releaseDate, Integer runtime) {
        String releaseDateText = "";

        // --- Release date, or "N/A" when missing ---
        if (releaseDate != null && !releaseDate.trim().isEmpty()) {
            SimpleDateFormat inputFormatReleaseDate = new SimpleDateFormat("yyyy-MM-dd");
            // The month abbreviation follows the default locale. In English, "2021-03-05" becomes
            // "Mar 5, 2021".
            SimpleDateFormat outputFormatReleaseDate = new SimpleDateFormat("MMM d, yyyy");
            try {
                Date formatedDate = inputFormatReleaseDate.parse(releaseDate);
                // If parsing fails, releaseDateText stays empty, so the status line is cleared
                // rather than showing "N/A".
                releaseDateText += outputFormatReleaseDate.format(formatedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            releaseDateText = "N/A";
        }

        statusText.setText(releaseDateText);
    }


    public final void showMovieSubtitle(List<Genre> genres, String releaseDate, Integer runtime, Double imdbRating) {
        String subtitle = "";

        // --- First genre ---
        if (genres != null && !genres.isEmpty() && genres.get(0) != null && genres.get(0).getGenreName() != null) {
            subtitle += genres.get(0).getGenreName() + " • ";
        }

        // --- Release year ---
        if (releaseDate != null && !releaseDate.trim().isEmpty()) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
            try {
                Date date = inputFormat.parse(releaseDate);
                String releaseDateOnly = outputFormat.format(date);
                subtitle += releaseDateOnly + " • ";
            } catch (ParseException e) {
                // A bad date drops only the year segment; the other parts are still added.
                e.printStackTrace();
            }
        }

        // --- Runtime in hrs and mins format ---
        if (runtime != null && runtime != 0) {
            if (runtime < 60) {
                subtitle += runtime + " min • ";
            } else {
                // For example, 135 gives "2 hr 15 min • ", and 120 gives "2 hr 0 min • ".
                int hours = runtime / 60;
                int minutes = runtime % 60;
                subtitle += hours + " hr " + minutes + " min • ";
            }
        }

        // --- IMDB rating ---
        if (imdbRating != null && imdbRating != 0) {
            // This is rounded to one decimal place using the default locale, so 7.46 becomes "★
            // 7.5".
            subtitle += String.format("★ %.1f", imdbRating);
        }

        genreText.setText(subtitle);
    }

}
