package com.vallevex.showtimehub.activities;

import android.view.View;

import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import config.AppConfig;
import http.Call2;
import http.Callback2;
import http.Response2;
import model.CastMember;
import model.Credits;
import model.Genre;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MovieDetailActivity extends BaseActivity {

    private void loadCast() {
        creditsCall = ApiClient.getClient(this).create(MovieService.class)
                .getMovieCredits(cachedMovieId, AppConfig.API_KEY, AppConfig.getLanguage(this));
        creditsCall.enqueue(new Callback2<Credits>() {
            @Override
            public void onResponse(Call2<Credits> call, Response2<Credits> response) {
                if (!response.isSuccessful()) {
                    // Retry the request with a fresh copy of the call
                    MovieDetailActivity.setCreditsCall(MovieDetailActivity.this, call.clone());
                    MovieDetailActivity.getCreditsCall(MovieDetailActivity.this).enqueue(this);
                    return;
                }

                // A null body or cast list leaves the cast list, container and adapter as they
                // were.
                if (response.getBody() == null || response.getBody().getCasts() == null)
                    return;

                for (CastMember castMember : response.getBody().getCasts()) {
                    // Entries that are null or have no name are skipped.
                    if (castMember != null && castMember.getName() != null) {
                        MovieDetailActivity.getCastList(MovieDetailActivity.this).add(castMember);
                    }
                }

                // The container is only ever made visible here, never hidden.
                if (!MovieDetailActivity.getCastList(MovieDetailActivity.this).isEmpty()) {
                    MovieDetailActivity.getCastContainer(MovieDetailActivity.this).setVisibility(View.VISIBLE);
                }
                MovieDetailActivity.getCastAdapter(MovieDetailActivity.this).notifyDataSetChanged();
            }

            // Failures are ignored, so the cast section keeps its current state.
            @Override
            public void onFailure(Call2<Credits> call, Throwable t) {
            }
        });
    }

    private void bindReleaseDateAndRuntime(String releaseDateIn, Integer runtimeIn) {
        String releaseDate = "";
        String runtime = "";
        if (releaseDateIn != null && !releaseDateIn.trim().isEmpty()) {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("MMM d, yyyy");
            // A ParseException leaves the release date empty rather than "N/A".
            try {
                Date date = inputFormat.parse(releaseDateIn);
                releaseDate = releaseDate + outputFormat.format(date);
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        } else {
            releaseDate = releaseDate.concat("N/A");
        }

        // Worked values: null or 0 gives "N/A", 45 gives "45 min(s)", 60 gives "1 hr 0 mins", 135
        // gives "2 hr 15 mins".
        if (runtimeIn == null || runtimeIn == 0) {
            runtime = runtime.concat("N/A");

        } else if (runtimeIn < 60) {
            runtime = runtime.concat(runtimeIn + " min(s)");
        } else
            runtime = runtime.concat(runtimeIn / 60 + " hr " + (runtimeIn % 60) + " mins");

        releaseDateText.setText(releaseDate);
        runtimeText.setText(runtime);
    }

    private void bindGenres(List<Genre> genres) {
        String genreText = "";
        if (genres != null) {
            for (int i = 0; i < genres.size(); i++) {
                if (genres.get(i) != null) {
                    // Non-null entries before the last index get a ", " separator. A null list
                    // gives empty text.
                    if (i == genres.size() - 1)
                        genreText = genreText.concat(genres.get(i).getGenreName());
                    else
                        genreText = genreText.concat(genres.get(i).getGenreName() + ", ");
                }
            }
        }
        genresText.setText(genreText);
    }
}
