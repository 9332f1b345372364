package com.vallevex.showtimehub.activities;

import android.view.View;

import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import app.config.LocaleStore;
import http.Call2;
import http.Callback2;
import http.Response2;
import model.VideoItem;
import model.VideoResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MovieDetailActivity extends BaseActivity {

    private void loadTrailer() {
        genreAdapter = ApiClient.getClient(this).create(MovieService.class).getMovieVideos(cachedMovieId, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this));
        genreAdapter.enqueue(new Callback2<VideoResponse>() {
            @Override
            public void onResponse(Call2<VideoResponse> call2, Response2<VideoResponse> response2) {
                if (!response2.isSuccessful()) {
                    // Retry the same request on an unsuccessful response
                    menuHelper = call2.clone();
                    menuHelper.enqueue(this);
                    return;
                }

                // A missing body or video list returns without touching the list, the view or the
                // adapter.
                if (response2.getBody() == null) {
                    return;
                }

                if (response2.getBody().getVideos() == null) return;

                // Keep only YouTube trailers
                for (VideoItem videoItem : response2.getBody().getVideos()) {
                    // Site and type must match exactly and case-sensitively. Null entries or
                    // fields are skipped instead of throwing.
                    if (videoItem != null && videoItem.getSite() != null && videoItem.getSite().equals("YouTube") &&
                            videoItem.getType() != null && videoItem.getType().equals("Trailer")) {
                        items.add(videoItem);
                    }
                }

                // This callback only ever makes the view visible. With no match it keeps its prior
                // visibility.
                if (!items.isEmpty()) {
                    primaryTextView2.setVisibility(View.VISIBLE);
                }

                detailHelper.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call2<VideoResponse> call2, Throwable t) {

            }
        });
    }


    /**
     * Keeps only the year of a "yyyy-MM-dd" date, so "2019-07-26" shows as "2019". Null or blank
     * input clears the text. An unparseable date leaves the previous text unchanged.
     */
    private void showReleaseYear(String releaseDate) {
        if (releaseDate != null && !releaseDate.trim().isEmpty()) {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("yyyy");
            try {
                Date date = inputFormat.parse(releaseDate);
                String year = outputFormat.format(date);
                voteCountText.setText(year);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            voteCountText.setText("");
        }
    }

}
