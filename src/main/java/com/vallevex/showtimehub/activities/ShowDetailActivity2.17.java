package com.vallevex.showtimehub.activities;

import android.view.View;

import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import app.movies.SeasonsDialogFragment;
import app.servers.ActionDialog;
import base.BaseActivity;
import model.VideoItem;
import model.VideoList;
import net.Call2;
import net.Callback2;
import net.Response2;

public class ShowDetailActivity2 extends BaseActivity implements
         SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    // Loads the show's YouTube trailers; an unsuccessful response is retried with a cloned call.
    public final void loadTrailers() {
        MovieService videoApi = ApiClient.getClient(this).create(MovieService.class);
       castLoader2 = videoApi.getTVShowVideos(showId, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this));

       castLoader2.enqueue(new  Callback2() {
            @Override
            public void onResponse( Call2 call,  Response2 response) {

                if (!response.isSuccessful()) {
                    // The retry re-enqueues this same callback, so its response gets the same
                    // checks and filtering.
                    setTrailerData(ShowDetailActivity2.this,(call.clone()));
                    getTrailerData(ShowDetailActivity2.this).enqueue(this);
                    return;
                }

                // A missing body or video list ends here without changing visibility or notifying.
                if (response.body() == null) return;
                if (((VideoList) response.body()).getVideos() == null) return;

                for (VideoItem trailer : ((VideoList) response.body()).getVideos()) {
                    if (trailer == null) continue;
                    // Only YouTube trailers are kept
                    if (trailer.getSite() == null || !trailer.getSite().equals("YouTube")) continue;
                    // Matches are exact and case-sensitive, and entries with a null site or type
                    // are dropped.
                    if (trailer.getType() == null || !trailer.getType().equals("Trailer")) continue;

                    getGenreList(ShowDetailActivity2.this).add(trailer);
                }
                // The list is appended to, never cleared, and this only ever shows the view, never
                // hides it.
                if (!getGenreList(ShowDetailActivity2.this).isEmpty()) {
                    getSummaryText(ShowDetailActivity2.this).setVisibility(View.VISIBLE);
                }
                getFontHolder(ShowDetailActivity2.this).notifyDataSetChanged();

            }

            // Failures are ignored, with no retry and no UI change.
            @Override
            public void onError(Call2 call, Throwable t) {
            }
        });
    }


}
