package com.vallevex.showtimehub.activities;

import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import app.config.LocaleStore;
import http.Call2;
import http.Callback2;
import http.Response2;
import app.media.Genre;
import media.MediaListResponse;
import app.movies.SeasonsDialogFragment;
import app.util2.Defaults;
import app.servers.ActionDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ShowDetailActivity2 extends BaseActivity implements
        SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    /**
     * Builds one " • "-joined line from the first genre, the release year, the season count and
     * the rating; a part is skipped when its input is missing.
     */
    public final void setMetaText(List genres, String releaseDate, Double voteAverage) {
        String text = "";
        if (genres != null && !genres.isEmpty() && genres.get(0) != null && ((Genre) genres.get(0)).getGenreName() != null) {
            text = ((Genre) genres.get(0)).getGenreName() + " • ";
        }
        if (releaseDate != null && !releaseDate.trim().isEmpty()) {
            // Only the year is shown, e.g. "2019-05-03" becomes "2019"; an unparsable date drops
            // just this part.
            DateFormat TMDbDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            DateFormat displayDate = new SimpleDateFormat("yyyy", Locale.getDefault());
            try {
                text = text + displayDate.format(TMDbDate.parse(releaseDate)) + " • ";
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
        }
        if (seasons != null && !seasons.isEmpty()) {
            // One season gives "1 Season • ", three give "3 Seasons • ".
            String season = (seasons.size() == 1) ? "Season" : "Seasons";
            text = text + seasons.size() + " " + season + " • ";
        }
        // A rating of 0 counts as missing; 7.0 shows as "★ 7.0".
        if (voteAverage != null && voteAverage != 0) {
            text = text + String.format("★ %.1f", voteAverage);
        }
        runtimeText.setText(text);
    }

    public final void loadSimilarShows() {
        MovieService movieService = (MovieService) ApiClient.getClient(this).create(MovieService.class);
        call = movieService.getSimilarTVShows(sortOrder, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this), 1);
        call.enqueue(new Callback2() {

            @Override
            public void onResponse(Call2 call, Response2 response) {
                // A failed response re-enqueues with this same callback, so it keeps retrying
                // until a success.
                if (!response.isSuccessful()) {
                    ShowDetailActivity2.setGenreData(ShowDetailActivity2.this, call.clone());
                    ShowDetailActivity2.getCastData(ShowDetailActivity2.this).enqueue(this);
                } else {
                    if(response.body()!=null && ((MediaListResponse) response.body()).getResults()!=null){
                        if(!Defaults.replaceResults){
                            ShowDetailActivity2.getCastList2(ShowDetailActivity2.this).addAll(((MediaListResponse) response.body()).getResults());
                            ShowDetailActivity2.refreshContent(ShowDetailActivity2.this);
                        }else{
                            ShowDetailActivity2.setSeasons(ShowDetailActivity2.this, ((MediaListResponse) response.body()).getResults());
                        }

                    }
                    else{
                        // A missing body or result list still refreshes the content.
                        ShowDetailActivity2.refreshContent(ShowDetailActivity2.this);
                    }
                }
            }

            // Transport errors are neither retried nor shown.
            @Override
            public void onError(Call2 call, Throwable throwable) {

            }
        });
    }
}
