package com.vallevex.showtimehub.activities;

import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import com.vallevex.showtimehub.R;
import app.config.LocaleStore;
import app.trakt.watchlist.FavouriteManager;
import java.util.List;
import app.media.Genre;
import media.ImageUrls;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.Defaults;
import app.util2.FeatureFlags;

public class ShowDetailActivity extends BaseActivity {

    private void bindFavoriteButton(Integer id, String name,
            String posterUrl, String thumbnailUrl) {
        if (id == null) return;
        FeatureFlags.featureFlagOne = true;
        // The tag records which icon is shown: 0 with the filled icon, 1 with the outline.
        if (FavouriteManager.isFavouriteTvShow(this, id)) {
            playButton.setTag(0);
            playButton.setImageResource(R.drawable.ic_fav_filled);
        } else {
            playButton.setTag(1);
            playButton.setImageResource(R.drawable.ic_fav_outline);
        }
        playButton.setOnClickListener(v -> toggleWatchlist(id, name, posterUrl, thumbnailUrl, v));
        shareButton.setOnClickListener(v -> shareShow(posterUrl, v));
    }

    private void loadSimilarShows() {
        MovieService apiService =
                ApiClient.getClient(this).create(MovieService.class);
        imageLoader = apiService.getSimilarTVShows(
                currentIndex, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this), 1);

        imageLoader.enqueue(new Callback<ImageUrls>() {
            @Override
            public void onResponse(Call<ImageUrls> call,
                    Response<ImageUrls> response) {
                // A Retrofit Call can run only once, so the retry clones it; passing this same
                // callback makes the retried response go through this same handling.
                if (!response.isSuccessful()) {
                    // Retry the same request with a fresh call
                    setCacheHandler(ShowDetailActivity.this, call.clone());
                    getCacheHandler(ShowDetailActivity.this).enqueue(this);
                    return;
                }
                // A missing body or missing results still resets state, just as a successful
                // append does.
                if (response.body() != null && response.body().getResults() != null) {
                    // The flag picks between appending to the genre list with a reset and handing
                    // the results to updateList.
                    if (!Defaults.useListUpdate) {
                        getGenreList(ShowDetailActivity.this)
                            .addAll(response.body().getResults());
                        resetState2(ShowDetailActivity.this);
                    } else {
                        updateList(ShowDetailActivity.this,
                                response.body().getResults());
                    }
                } else {
                    resetState2(ShowDetailActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ImageUrls> call, Throwable t) {}
        });
    }

    /**
     * A null list leaves the text empty and null entries are skipped; for example, Drama and
     * Comedy give "Drama, Comedy".
     */
    private void displayGenres(List<Genre> genres) {
        String text = "";
        if (genres != null) {
            for (int i = 0; i < genres.size(); i++) {
                if (genres.get(i) != null) {
                    if (i == genres.size() - 1) {
                        text = text.concat(genres.get(i).getGenreName());
                    } else {
                        text = text.concat(genres.get(i).getGenreName() + ", ");
                    }
                }
            }
        }
        overviewText.setText(text);
    }

}
