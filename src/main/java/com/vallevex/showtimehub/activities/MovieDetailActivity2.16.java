package com.vallevex.showtimehub.activities;

import android.view.View;

import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import app.config.LocaleStore;
import models.MovieResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieDetailActivity2 extends BaseActivity {

    public final void loadSimilarMovies() {
        // Always requests page 1 of the similar-movies results.
        avatarLoader = ApiClient.getClient(this).create(MovieService.class)
                .getSimilarMovies(collapseOffset, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this), 1);
        avatarLoader.enqueue(new Callback<MovieResponse>() {
            @Override
            public void onResponse(Call<MovieResponse> call, Response<MovieResponse> response) {
                if (!response.isSuccessful()) {
                    // Retry with a fresh copy of the failed request
                    MovieDetailActivity2.setGenreIcon(MovieDetailActivity2.this, call.clone());
                    // A Retrofit Call can run only once, hence the clone; reusing this callback
                    // means every unsuccessful response starts another attempt.
                    MovieDetailActivity2.getTrailerButton(MovieDetailActivity2.this).enqueue(this);

                } else if (response.body() != null && response.body().getResults() != null) {
                    // The flag chooses between appending results to the existing list and
                    // replacing it outright.
                    if (!app.util2.Defaults.replaceResults) {
                        MovieDetailActivity2.getGenreList(MovieDetailActivity2.this).addAll(response.body().getResults());
                        MovieDetailActivity2.clearDetails(MovieDetailActivity2.this);
                    } else {
                        MovieDetailActivity2.setReviewList(MovieDetailActivity2.this, response.body().getResults());
                    }

                } else {
                    // A successful response lacking a body or results still calls clearDetails, as
                    // the append branch does.
                    MovieDetailActivity2.clearDetails(MovieDetailActivity2.this);
                }
            }

            @Override
            public void onFailure(Call<MovieResponse> call, Throwable t) {

            }
        });

    }

    public final void updateSimilarMoviesView() {
        // This only ever makes the view visible, so it stays shown after the list empties.
        if (!reviews.isEmpty()) {
            voteCountText.setVisibility(View.VISIBLE);
        }
        similarAdapter.notifyDataSetChanged();
    }

}
