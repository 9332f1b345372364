package com.vallevex.showtimehub.activities;

import android.view.View;

import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import app.config.LocaleStore;
import model.VideoItem;
import model.VideoResponse;
import net.Call2;
import net.Callback2;
import net.Response2;
import app.util2.Defaults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MovieDetailActivity2 extends BaseActivity {

    /**
     * Shows only the year part of a "yyyy-MM-dd" date, e.g. "2019-07-26" becomes "2019". Null or
     * blank input clears the text.
     */
    private void setReleaseYear(String movieReleaseDate) {
        if (movieReleaseDate == null || movieReleaseDate.trim().isEmpty()) {
            genreText.setText("");
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat year = new SimpleDateFormat("yyyy");
        try {
            Date date = sdf.parse(movieReleaseDate);
            genreText.setText(year.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // ############ TRAILER #############
    // Load all trailers of a movie.
    private void loadTrailers() {
        MovieService apiService = ApiClient.getClient(MovieDetailActivity2.this).create(MovieService.class);
        backdropLoader = apiService.getMovieVideos(movieId,
                LocaleStore.TMDB_API_KEY,
                LocaleStore.getLanguage(MovieDetailActivity2.this));
        backdropLoader.enqueue(new Callback2() {
                    @Override
                    public void onResponse(Call2 call, Response2 response) {
                        if (response.isSuccessful()) {
                            // Check if response is null.
                            if (response.body() == null) return;
                            // Check if video is null.
                            if (((VideoResponse) response.body()).getVideos() == null) return;
                            // Loop through the videos and split up the trailers from teasers and other things.
                            for (VideoItem item : ((VideoResponse) response.body()).getVideos()) {
                                if (item != null) {
                                    // Only add the items with the specified sites and type.
                                    if (item.getSite() != null && item.getSite().equals("YouTube")) {
                                        // Matching is exact and case-sensitive, so teasers, clips
                                        // and non-YouTube videos are dropped.
                                        if (item.getType() != null && item.getType().equals("Trailer")) {
                                            // Appends to the existing list; it is not cleared
                                            // before the loop.
                                            getTrailerList(MovieDetailActivity2.this).add(item);
                                        }
                                    }
                                }
                            }
                            // Check if the trailer is not empty.
                            if (!getTrailerList(MovieDetailActivity2.this).isEmpty()) {
                                // Show title.
                                getTitleView3(MovieDetailActivity2.this).setVisibility(View.VISIBLE);
                            }

                            // Notify the adapter that the data has been changed for the trailers.
                            getInfoPanel(MovieDetailActivity2.this).notifyDataSetChanged();
                        } else {
                            // Retry the request.
                            retryCall(MovieDetailActivity2.this, call.clone());
                            // Only an unsuccessful response schedules a retry and shows the retry
                            // view.
                            getTitleView2(MovieDetailActivity2.this).showRetry(this);
                        }
                    }

                    // A transport failure does nothing: no retry and no retry view.
                    @Override
                    public void onFailure(Call2 call, Throwable t) {

                    }
                });
    }

    // Returns the result of the check belonging to the first enabled flag, or false if none is enabled.
    private boolean isAnyFlagEnabled() {
        boolean hasAd = false;
        // The order sets priority. Only the first enabled flag's check runs, and a false result
        // does not fall through to later flags.
        if (Defaults.flagA2) {
            hasAd = tryShowAdMobAd();
        } else if (Defaults.flagA7) {
            hasAd = tryShowStartAppAd();
        } else if (Defaults.flagA3) {
            hasAd = tryShowUnityAd();
        } else if (Defaults.flagA5) {
            hasAd = tryShowAppLovinAd();
        } else if (Defaults.flagA9) {
            hasAd = tryShowZenvovelAd();
        }
        return hasAd;
    }

}
