package com.vallevex.showtimehub.activities;
import com.vallevex.showtimehub.R;

import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import base.BaseActivity;
import app.trakt.watchlist.FavouriteManager;
import model.TraktService;
import net.Call2;
import net.Callback2;
import net.Response2;
import app.util2.Defaults;
import app.util2.FeatureFlags;

/**
 * Displays detailed information about a movie.
 */
public class MovieDetailActivity extends BaseActivity {

    /**
     * Returns before anything is bound when movieId is null, so neither button gets a click
     * listener.
     */
    private void bindWatchlistButtons(final Integer movieId, final String title, final String posterUrl, final String backdropUrl) {
        if (movieId == null) return;

        // Set only once a non-null movie id has arrived.
        FeatureFlags.movieDetailShown = true;

        boolean isAdded = FavouriteManager.isFavouriteMovie(this, movieId);
        // The tag holds the current state (0 when already a favourite, 1 when not), and the icon
        // is chosen to match it.
        watchlistButton.setTag(isAdded ? 0 : 1);
        watchlistButton.setImageResource(isAdded ? R.drawable.ic_fav_filled : R.drawable.ic_fav_outline);

        watchlistButton.setOnClickListener(view -> toggleWatchlist(movieId, title, posterUrl, backdropUrl, view));
        shareButton.setOnClickListener(view -> shareMovie(posterUrl, view));
    }

    private void loadSimilarMovies() {
        MovieService service = ApiClient.getClient(this)
                .create(MovieService.class);

        // Only the first page of similar movies is requested, in the stored language.
        trailerAdapter = service.getSimilarMovies(
                cachedMovieId,
                LocaleStore.PREFS_NAME,
                LocaleStore.getLanguage(this),
                1
        );

        trailerAdapter.enqueue(new Callback2<TraktService>() {
            @Override
            public void onResponse(
                    Call2<TraktService> call,
                    Response2<TraktService> response
            ) {
                if (!response.isSuccessful()) {
                    // Retry the request with a fresh copy of the call.
                    setTrailerInfo(call.clone());
                    // The same callback instance is reused, so the retried response passes through
                    // these checks again.
                    getTrailerInfo().enqueue(this);
                    return;
                }

                // A missing body or result list leaves the list unchanged and only refreshes the
                // content.
                if (response.body() == null || response.body().getResults() == null) {
                    refreshContent2();
                    return;
                }

                // With the flag off, results are appended to the current list; with it on, the
                // list is replaced.
                if (!Defaults.replaceSimilarResults) {
                    getGenreList().addAll(response.body().getResults());
                    refreshContent2();
                } else {
                    setGenreList(response.body().getResults());
                }
            }

            @Override
            public void onFailure(
                    Call2<TraktService> call,
                    Throwable t
            ) {
            }
        });
    }
}
