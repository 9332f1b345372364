package com.vallevex.showtimehub.activities;

import android.util.Log;
import android.view.View;
import com.vallevex.showtimehub.R;

import base.BaseActivity;
import app.book.MovieItem;
import app.util2.Defaults;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ItemMovieActivity extends BaseActivity {

    // Checks whether the id appears in the comma-separated id list from Defaults.
    public final boolean containsMovieId(int movieId) {
        String[] parts = Defaults.movieIds.split(",");
        for (String part : parts) {
            String trimmed = part.trim();
            // Blank entries from doubled commas and non-numeric entries are skipped instead of
            // throwing.
            if (!trimmed.isEmpty() && isInteger(trimmed) && Integer.parseInt(trimmed) == movieId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also false for null and for numbers outside the int range, since parseInt throws
     * NumberFormatException for both.
     */
    public final boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public final void onMovieIdsReceived(int page, List movies) {
        List movieIds = new ArrayList<>();
        for (MovieItem movie : (List<MovieItem>) movies) {
            try {
                // An id that fails to parse is logged and dropped, so the list passed on can be
                // shorter than the page of movies.
                movieIds.add(Integer.parseInt(movie.getId()));
            } catch (NumberFormatException e) {
                Log.e("ItemMovieActivity", "Error parsing movie ID", e);
            }
        }
        updateMovieIds(movieIds, page);
    }

    public final void onMoviesReceived(int page, List movies) {
        updateMovies(((List) movies.stream().map(item -> mapMovie(item)).collect(Collectors.toList())), page);
    }

    public final void updateEmptyState(boolean hasItems) {
        if (hasItems) {
            showResults();
        } else {
            titleText.setText(getString(R.string.no_item_found));
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }
}
