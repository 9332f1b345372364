package com.vallevex.showtimehub.activities;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.vallevex.showtimehub.R;

import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import app.config.LocaleStore;
import java.text.NumberFormat;
import model.MovieDetails;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieDetailActivity2 extends BaseActivity {

    private void loadMovieDetails() {

        MovieService MovieAPI = ApiClient.getClient(this).create(MovieService.class);

        loadingIndicator.setVisibility(View.VISIBLE);

        movieDetailsCall = MovieAPI.getMovieDetails(movieId, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this));

        movieDetailsCall.enqueue(new Callback<MovieDetails>() {
            @Override
            public void onResponse(@NonNull Call<MovieDetails> call, @NonNull Response<MovieDetails> response) {

                if (!response.isSuccessful()) {

                    MovieDetailActivity2.getMovieDetailsCall(MovieDetailActivity2.this).enqueue(this);
                    return;
                }

                // The body is read only after a success status. A null body ends the callback
                // before any view is touched.
                var moviesResponse = response.body();

                if (moviesResponse == null) {
                    return;
                }

                MovieDetailActivity2.setImdbId(MovieDetailActivity2.this, moviesResponse.getImdbId());

                // Show the title in the toolbar only while the app bar is fully collapsed
                MovieDetailActivity2.getAppBarLayout(MovieDetailActivity2.this).addOnOffsetChangedListener(
                        (layout, i) -> onAppBarOffsetChanged(moviesResponse, layout, i));

                MovieDetailActivity2.expandAppBar(MovieDetailActivity2.this);

                var moviePoster = "https://image.tmdb.org/t/p/w500/" + moviesResponse.getPosterPath();

                MovieDetailActivity2.setPosterUrl(MovieDetailActivity2.this, moviePoster);

                Glide.with(MovieDetailActivity2.this)
                        .asBitmap()
                        .load("https://image.tmdb.org/t/p/original/" + moviesResponse.getBackdropPath())
                        .diskCacheStrategy(DiskCacheStrategy.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e,
                                                        Object model,
                                                        @NonNull Target<Bitmap> target,
                                                        boolean isFirstResource) {
                                // Set a default image when load fails
                                MovieDetailActivity2.getBackdropView(MovieDetailActivity2.this)
                                        .setImageResource(R.drawable.poster_placeholder);

                                MovieDetailActivity2.getBackdropProgress(MovieDetailActivity2.this)
                                        .setVisibility(View.GONE);

                                // Returning false lets Glide still pass the failure on to the
                                // target after the placeholder is set.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@NonNull Bitmap resource,
                                                           @NonNull Object model,
                                                           Target<Bitmap> target,
                                                           @NonNull DataSource dataSource,
                                                           boolean isFirstResource) {
                                // Hide the progress indicator when image is ready
                                MovieDetailActivity2.getBackdropProgress(MovieDetailActivity2.this)
                                        .setVisibility(View.GONE);
                                // Returning false leaves Glide to put the bitmap into the backdrop
                                // view. Returning true would leave the view unset.
                                return false;
                            }
                        })
                        .into(MovieDetailActivity2.getBackdropView(MovieDetailActivity2.this));

                MovieDetailActivity2.getBackButton(MovieDetailActivity2.this).setVisibility(View.VISIBLE);
                MovieDetailActivity2.getShareButton(MovieDetailActivity2.this).setVisibility(View.VISIBLE);


                MovieDetailActivity2.showReleaseInfo(MovieDetailActivity2.this, moviesResponse.getId(),
                        moviesResponse.getPosterPath(), moviesResponse.getTitle(), moviesResponse.getReleaseDate());

                // The stored title is read back by the title view and by bindTextOnLayout, so it
                // must be set first. A null title becomes "N/A" for both.
                MovieDetailActivity2.setMovieTitle(MovieDetailActivity2.this,
                        moviesResponse.getTitle() != null ? moviesResponse.getTitle() : "N/A");

                MovieDetailActivity2.getTitleView(MovieDetailActivity2.this)
                        .setText(MovieDetailActivity2.getMovieTitle(MovieDetailActivity2.this));

                MovieDetailActivity2.getOriginalTitleView(MovieDetailActivity2.this)
                        .setText(moviesResponse.getOriginalTitle() != null ? moviesResponse.getOriginalTitle() : "N/A");

                // An overview that is only whitespace counts as empty. INVISIBLE keeps the view's
                // space in the layout, unlike GONE.
                if (moviesResponse.getOverview() != null && !moviesResponse.getOverview().trim().isEmpty()) {

                    MovieDetailActivity2.getOverviewView(MovieDetailActivity2.this).setVisibility(View.VISIBLE);
                    MovieDetailActivity2.getOverviewView(MovieDetailActivity2.this).setText(moviesResponse.getOverview());

                    bindTextOnLayout(MovieDetailActivity2.getOverviewView(MovieDetailActivity2.this),
                            MovieDetailActivity2.getMovieTitle(MovieDetailActivity2.this), moviesResponse.getOverview());

                } else {

                    MovieDetailActivity2.getOverviewView(MovieDetailActivity2.this).setVisibility(View.INVISIBLE);
                }

                MovieDetailActivity2.getLanguageView(MovieDetailActivity2.this)
                        .setText(moviesResponse.getOriginalLanguage() != null ? moviesResponse.getOriginalLanguage() : "N/A");

                // A null, zero or negative budget shows "N/A". Otherwise the amount is grouped by
                // the default locale, so 150000000 shows as "$150,000,000" under a US locale.
                MovieDetailActivity2.getBudgetView(MovieDetailActivity2.this)
                        .setText(moviesResponse.getBudget() != null && moviesResponse.getBudget() > 0 ?
                                "$" + NumberFormat.getInstance().format(moviesResponse.getBudget()) : "N/A");

                // Revenue follows the same rule as the budget: only a positive value is formatted.
                Long revenue = moviesResponse.getRevenue();
                MovieDetailActivity2.getRevenueView(MovieDetailActivity2.this)
                        .setText(revenue != null && revenue > 0 ?
                                "$" + NumberFormat.getInstance().format(revenue) : "N/A");

                MovieDetailActivity2.getHomepageView(MovieDetailActivity2.this)
                        .setText(moviesResponse.getHomepage() != null ? moviesResponse.getHomepage() : "N/A");

                // The release date is stored first because the next three calls read it back
                // through getReleaseDate.
                MovieDetailActivity2.setReleaseDate(MovieDetailActivity2.this, moviesResponse.getReleaseDate());
                MovieDetailActivity2.showReleaseAndRuntime(MovieDetailActivity2.this,
                        MovieDetailActivity2.getReleaseDate(MovieDetailActivity2.this), moviesResponse.getRuntime());
                MovieDetailActivity2.setGenres(MovieDetailActivity2.this, moviesResponse.getGenres());
                MovieDetailActivity2.showReleaseYear(MovieDetailActivity2.this,
                        MovieDetailActivity2.getReleaseDate(MovieDetailActivity2.this));

                MovieDetailActivity2.updateMovieDetails(MovieDetailActivity2.this, moviesResponse.getGenres(),
                        MovieDetailActivity2.getReleaseDate(MovieDetailActivity2.this),
                        moviesResponse.getRuntime(), moviesResponse.getVoteAverage());

                MovieDetailActivity2.resetViews(MovieDetailActivity2.this);

                MovieDetailActivity2.startPlayback(MovieDetailActivity2.this);
                MovieDetailActivity2.loadCredits(MovieDetailActivity2.this);

            }

            @Override
            public void onFailure(@NonNull Call<MovieDetails> call, @NonNull Throwable throwable) {

                // A network failure only prints the trace. Unlike a non-success response, the call
                // is not enqueued again.
                throwable.printStackTrace();
            }

            public final void onAppBarOffsetChanged(MovieDetails moviesResponse, AppBarLayout layout, int i) {
                // The offset is 0 when the bar is fully expanded and minus the total scroll range
                // when fully collapsed, so the sum is 0 only at full collapse. With a range of
                // 300, an offset of -300 gives 0, and -120 gives 180.
                int collapseOffset = layout.getTotalScrollRange() + i;
                if (collapseOffset == 0) {
                    // App Bar is fully collapsed
                    MovieDetailActivity2.getCollapsedTitleView(MovieDetailActivity2.this)
                            .setText(moviesResponse.getTitle() != null ? moviesResponse.getTitle() : "");
                    MovieDetailActivity2.getCollapsedTitleView(MovieDetailActivity2.this)
                            .setVisibility(View.VISIBLE);
                } else {
                    // App Bar is partially expanded
                    MovieDetailActivity2.getCollapsedTitleView(MovieDetailActivity2.this).setText("");
                    MovieDetailActivity2.getCollapsedTitleView(MovieDetailActivity2.this)
                            .setVisibility(View.INVISIBLE);
                }
            }

        });

    }

}
