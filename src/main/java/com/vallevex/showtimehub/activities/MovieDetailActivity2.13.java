package com.vallevex.showtimehub.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;
import base.BaseActivity;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.database.room.AppDatabase;
import app.book.MovieItem;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;
import model.Movie;

public class MovieDetailActivity2 extends BaseActivity {

    public final void loadDatabaseResults(final List getMovieOriginIds) {
        AppDatabase database = AppDatabase.getInstance(getApplicationContext());
        database.movieDao().loadAll().observe(this, movies -> {
            filterMatchingItems((List<Movie>) movies, getMovieOriginIds);
        });
    }

    public final void filterMatchingItems(final List<Movie> dbItems, List originIDs) {
        // Using Streams to filter and collect results
        List<Integer> idList = (List<Integer>) originIDs.stream()
                .map(item -> parseInteger(item))
                .collect(Collectors.toList());

        // Clearing first keeps repeated calls from piling up duplicates. If nothing matches, the
        // list stays empty.
        reviews.clear();

        for (Movie item : dbItems) {
            // contains() scans the list, so the cost grows with database rows times IDs.
            if (idList.contains(item.getId())) {
                reviews.add(item);
            }
        }
        updateSimilarMoviesView();
    }

    public final void onPositiveDialogClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
        playMovie();
    }

    public final void onNegativeDialogClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
        launchVideoLinks();
    }

    public final void launchIntent(final Intent videoLinks) {
        startActivity(videoLinks);
    }

    public final void showNoVideoFound() {
        Toast.makeText(MovieDetailActivity2.this,
                R.string.no_video_found, Toast.LENGTH_SHORT).show();
        new StringBuilder().append("No data found for movies with id: ")
                .append(videoId);
    }

    public final void openVideoLinks(final Handler handler, final ExecutorService executor) {
        AppDatabase database = AppDatabase.getInstance(this);
        // This query runs synchronously on the calling thread. All UI work goes back through the
        // handler.
        MovieItem movieItem = database.movieDao().findById(String.valueOf(videoId));

        // Navigation needs a stored movie with at least one link. Otherwise the user gets a toast.
        if (movieItem != null && movieItem.getLinks() != null && !movieItem.getLinks().isEmpty()) {
            final Intent videoLinks = new Intent(MovieDetailActivity2.this, LinksActivity.class);
            videoLinks.putExtra("type", "movie");
            videoLinks.putExtra("server", "number");
            videoLinks.putExtra("videoID", String.valueOf(videoId));
            videoLinks.putExtra("imdbID", movieTitle);
            videoLinks.putExtra("title", posterUrl);
            videoLinks.putExtra("castImageUrl", subtitle);
            videoLinks.putExtra("videoDate", synopsis);
            videoLinks.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(videoLinks);

            handler.post(() -> launchIntent(videoLinks));
        } else {
            handler.post(this::showNoVideoFound);
        }

        // Shutting down rejects new tasks, so the executor cannot be reused after this call.
        executor.shutdown();
    }
}
