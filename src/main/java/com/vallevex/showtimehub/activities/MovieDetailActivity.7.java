package com.vallevex.showtimehub.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vallevex.showtimehub.R;

import java.text.NumberFormat;

import base.BaseActivity;

import models.MovieDetails;

import app.api.ApiClient;
import app.api.MovieService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.config.LocaleStore;

public class MovieDetailActivity extends BaseActivity {

    /**
     * Fetches details for cachedMovieId in the stored region and language, then fills the screen.
     * Only a successful response with a non-null body changes any view.
     */
    private void loadMovieDetails() {
        MovieService service = ApiClient.getClient(this).create(MovieService.class);
        this.progressBar.setVisibility(View.VISIBLE);
        this.castAdapter = service.getMovieDetails(
                this.cachedMovieId,
                LocaleStore.region,
                LocaleStore.getLanguage(this)
        );

        this.castAdapter.enqueue(new Callback<MovieDetails>() {
            @Override
            public void onResponse(Call<MovieDetails> call, Response<MovieDetails> response) {
                // A non-2xx response has no parsed body, so none of the binding below runs for it.
                if (!response.isSuccessful()) {
                    // Send the same request again
                    castAdapter.enqueue(this);
                    return;
                }
                MovieDetails movie = response.body();
                // An empty body leaves the screen as it is, with details and play button still
                // hidden.
                if (movie == null) return;

                setImdbId(movie.getImdbId());
                // Show the title only while the app bar is fully collapsed
                appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                    // verticalOffset is 0 when expanded and falls to minus the scroll range when
                    // collapsed. With a range of 420, an offset of -420 gives 0.
                    if (appBarLayout.getTotalScrollRange() + verticalOffset == 0) {
                        toolbar.setTitle(response.body().getTitle() != null ? response.body().getTitle() : "");
                        toolbarLayout.setVisibility(View.VISIBLE);
                    } else {
                        toolbar.setTitle("");
                        toolbarLayout.setVisibility(View.INVISIBLE);
                    }
                });
                setSubtitle("https://image.tmdb.org/t/p/w500/" + movie.getPosterPath());

                RequestBuilder<Bitmap> posterRequest = Glide.with(MovieDetailActivity.this)
                        .asBitmap()
                        .load("https://image.tmdb.org/t/p/w500/" + response.body().getPosterPath());
                DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ;

                // Both listeners return false, so Glide still puts the result into the target
                // view.
                posterRequest.diskCacheStrategy(cacheStrategy)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                // Palette generates asynchronously, so the toolbar colour is set
                                // only once generation finishes. #191919 is passed as the default.
                                Palette.from(resource).generate(p -> toolbar.setBackgroundColor(p.ʻʼᵎʻˋˈᐧʾˈˎʽᵎʿʻʼـˎʻˎˈʻᵢⁱיˎᵎיٴʾˎﹳיٴʼʾᵎʾـٴʽٴˑᵎˎᐧٴˋـᵎˋʼˈˎʻˑᐧʻᵢˋﹳʻᐧˋˎˈᵔʻˎﾞᵢˎٴٴʻˑˋᵢﾞˎʾﹳʻﾞˋﾞʼˎᵎʻٴⁱיʿʻˈʼʻٴˎᵔ(Color.parseColor("#191919"))));
                                return false;
                            }
                        }).into(posterView);
                RequestBuilder<Bitmap> backdropRequest = Glide.with(MovieDetailActivity.this)
                        .asBitmap()
                        .load("https://image.tmdb.org/t/p/w780/" + response.body().getBackdropPath());
                backdropRequest.diskCacheStrategy(cacheStrategy)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // The backdrop spinner is hidden on both failure and success, so
                                // it never stays visible.
                                backdropView.setImageResource(R.drawable.poster_placeholder);
                                backdropProgress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                backdropProgress.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(backdropView);
                detailsContainer.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                setMovieDetails(movie.getId(), movie.getPosterPath(), movie.getTitle(), movie.getReleaseDate());
                setMovieTitle(movie.getTitle() != null ? movie.getTitle() : "N/A");
                titleText.setText(movieTitle);
                subtitle.setText(movie.getOriginalTitle() != null ? movie.getOriginalTitle() : "N/A");

                // A whitespace-only overview counts as empty. This branch does not change the
                // view's visibility.
                if (movie.getOverview() == null || movie.getOverview().trim().isEmpty()) {
                    descriptionView.setText("N/A");
                } else {
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setText(movie.getOverview());
                }

                primaryTextView.setText(movie.getOriginalLanguage() != null ? movie.getOriginalLanguage() : "N/A");
                // A null or non-positive amount shows N/A. NumberFormat groups digits by the
                // default locale, so 150000000 shows as $150,000,000 under US settings.
                durationLabel.setText(movie.getBudget() != null && movie.getBudget() > 0 ? "$" + NumberFormat.getInstance().format(movie.getBudget()) : "N/A");
                titleLabel.setText(movie.getRevenue() != null && movie.getRevenue() > 0 ? "$" + NumberFormat.getInstance().format(movie.getRevenue()) : "N/A");
                yearLabel.setText(movie.getHomepage() != null ? movie.getHomepage() : "N/A");
                setMediaInfo(movie.getReleaseDate());
                setItems(runtimeLabel, movie.getRuntime());
                setGenres(movie.getGenres());
                setDescription(runtimeLabel);

                refreshContent();
                resetLayout();
                bindViews();
            }

            @Override
            public void onFailure(Call<MovieDetails> call, Throwable t) {
                // A failure is only logged, so the progress bar and hidden views keep their state.
                t.printStackTrace();
            }
        });
    }
}
