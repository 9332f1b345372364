package com.vallevex.showtimehub.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.vallevex.showtimehub.R;

import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import cache.ImageCachePolicy;
import app.config.LocaleStore;
import app.media.Season;
import app.media.Show;
import app.movies.SeasonsDialogFragment;
import net.Call2;
import net.Callback2;
import net.Response2;
import app.servers.ActionDialog;
import target.BitmapViewTarget;
import transition.ImageTransition;

public class ShowDetailActivity2 extends BaseActivity
    implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    /**
     * A short helper method for loading a TV show information
     * given its ID.
     */
    public final void loadShowDetails() {
        final MovieService service = ApiClient.getClient(this)
                .create(MovieService.class);

        loadingProgress.setVisibility(View.VISIBLE);

        posterLoader = service.getTVShowDetails(
                sortOrder, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this)
        );

        posterLoader.enqueue(new Callback2<Show>() {
            @Override
            public void onResponse(Call2<Show> call, Response2<Show> response) {
                // An unsuccessful response is retried by enqueuing a clone of this call with this
                // same callback, so the retry's result comes back through this method. Transport
                // failures go to onError instead and are not retried.
                if (!response.isSuccessful()) {
                    // retry the same request
                    posterLoader.clone().enqueue(this);
                    return;
                }

                final Show show = response.body();
                // An empty body returns before any view is changed.
                if (show == null) {
                    return;
                }

                // The listener captures this show, so the collapsed toolbar title always comes
                // from the response that registered it.
                appBarLayout.addOnOffsetChangedListener((layout, i) ->
                        onAppBarOffsetChanged(show, layout, i));

                initPlayer();

                favouriteButton.setVisibility(View.VISIBLE);

                watchlistButton.setVisibility(View.VISIBLE);

                bindEpisode(show.getId(), show.getPosterPath(), show.getName(), show.getFirstAirDate());

                setOverview(show.getName());

                // Missing text fields show "N/A", except the name, which shows as empty.
                showNameView.setText(show.getName() != null ? show.getName() : "");
                runtimeView.setText(show.getOriginalName() != null ? show.getOriginalName() : "N/A");
                // A blank overview leaves the view INVISIBLE rather than GONE, so the layout keeps
                // its space.
                if (show.getOverview() != null && !show.getOverview().trim().isEmpty()) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(show.getOverview());
                    setTextWhenLaidOut(statusView, show.getName(), show.getOverview());
                } else {
                    statusView.setVisibility(View.INVISIBLE);
                }
                titleView.setText(show.getOriginalLanguage() != null ? show.getOriginalLanguage() : "N/A");
                subtitleView.setText(show.getFirstAirDate() != null ? show.getFirstAirDate() : "N/A");
                ratingView.setText(show.getLastAirDate() != null ? show.getLastAirDate() : "N/A");
                genreView.setText(show.getHomepage() != null ? show.getHomepage() : "N/A");
                durationView.setText(show.getStatus() != null ? show.getStatus() : "N/A");

                setDescription("https://image.tmdb.org/t/p/w500/" + show.getPosterPath());
                setBackdropUrl(show.getBackdropPath() != null ? "https://image.tmdb.org/t/p/w500/" + show.getBackdropPath() : posterUrl);
                playerFragment.setDescription(description);

                String backdrop_path = "";

                // fall back to the poster when there is no backdrop
                if (response.body().getBackdropPath() != null && !response.body().getBackdropPath()
                        .isEmpty()) {
                    backdrop_path = response.body().getBackdropPath();
                }
                else {
                    backdrop_path = response.body().getPosterPath();
                }

                // The cover uses the original-size image, while the description and backdrop URLs
                // above use w500.
                Glide.with(ShowDetailActivity2.this).asBitmap()
                        .load("https://image.tmdb.org/t/p/original/" + backdrop_path)
                        .diskCacheStrategy(ImageCachePolicy.DEFAULT)
                        .into(new BitmapViewTarget(coverImage) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                super.onLoadCleared(placeholder);
                                progressBar.setVisibility(View.GONE);
                            }

                            // On failure the placeholder replaces whatever the target showed, and
                            // the spinner is hidden as in every other terminal state.
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                coverImage.setImageResource(R.drawable.poster_placeholder);
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, ImageTransition<? super Bitmap> transition) {
                                super.onResourceReady(resource, transition);
                                progressBar.setVisibility(View.GONE);
                            }
                        });

                // Seasons with zero episodes or an empty name are left out. showEpisodes runs
                // whenever a season list is present, even if no season qualified.
                if (response.body().getSeasons() != null) {
                    for (Season season : response.body().getSeasons()){
                        if (season.getEpisodeCount() != 0){
                            if (season.getName().isEmpty() == true){
                                continue;
                            }
                            else {
                                episodes3.add(season);
                            }
                        }
                    }
                    showEpisodes();
                }
                else {
                    // A show with no season list hides this view instead of listing episodes.
                    titleView2.setVisibility(View.GONE);
                }
                setGenres(response.body().getGenres());

                showMessage(response.body().getFirstAirDate());

                setMetadata(response.body().getGenres(),response.body().getFirstAirDate(),response.body().getVoteAverage());

                loadDetails();

                hideProgress();
                showProgress();

            }

            // The offset is zero when expanded and negative when scrolled up. For example, with a
            // scroll range of 300, an offset of -300 gives 300 + -300 == 0, which means fully
            // collapsed.
            public final void onAppBarOffsetChanged(Show show, AppBarLayout appBarLayout, int offset) {
                // show the title in the toolbar only when the app bar is fully collapsed
                if (appBarLayout.getTotalScrollRange() + offset == 0) {
                    subtitleView2.setText(show.getName() != null ? show.getName() : "");
                    subtitleView2.setVisibility(View.VISIBLE);
                } else {
                    subtitleView2.setText("");
                    subtitleView2.setVisibility(View.INVISIBLE);
                }
            }

            // Failures are only printed, and the views keep their current state.
            @Override
            public void onError(Call2<Show> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

}
