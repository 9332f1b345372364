package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.view.View;

import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import app.media.Episode;
import app.media.SuperEmbedService;
import app.movies.SeasonsDialogFragment;
import app.servers.ActionDialog;

import base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    /**
     * Loads the given season's episodes, shows up to ten of them inline and offers a link to the
     * full list when more exist.
     */
    public final void loadSeasonEpisodes(int seasonNo) {
        backdropLoader.setVisibility(View.VISIBLE);
        MovieService service2 = ApiClient.getClient(this).create(MovieService.class);
        service2.getTVShowSeasonEpisodes(sortOrder, seasonNo, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this))
                .enqueue(new Callback<SuperEmbedService>() {
            @Override
            public void onResponse(Call<SuperEmbedService> call2, Response<SuperEmbedService> response2) {
                imageLoader.setVisibility(View.GONE);
                if (!response2.isSuccessful()) {
                    // Retry the same request with a fresh call
                    episodeData = call2.clone();
                    // Passing this same callback sends each retry's result back through
                    // onResponse.
                    episodeData.enqueue(this);
                    return;
                }
                // An empty body or a missing episode list leaves the current list unchanged.
                if (response2.body() == null) return;
                if (response2.body().getEpisodes() == null) return;
                if (castList != null) {
                    castList.clear();
                }

                // Only the first ten episodes are shown inline
                int maxDisplay = Math.min(response2.body().getEpisodes().size(), 10);
                for (int i = 0; i < maxDisplay; i++) {
                    Episode movie = response2.body().getEpisodes().get(i);
                    // Null entries and unnamed episodes are skipped, so fewer than ten can appear.
                    if (movie != null && movie.getName() != null) {
                        castList.add(movie);
                    }
                }
                playerFragment.notifyDataSetChanged();

                // Compares against the full count: 14 episodes returned means 10 checked and the
                // link shown.
                if (response2.body().getEpisodes().size() > maxDisplay) {
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setOnClickListener(view -> openEpisodeActivity(view));
                } else titleText.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<SuperEmbedService> call2, Throwable t) {
                imageLoader.setVisibility(View.GONE);
            }

            public final void openEpisodeActivity(View view) {
                // Without ratingInfo there is no season name or number to pass, so nothing opens.
                if (ratingInfo == null) return;
                Intent newIntent = new Intent(ShowDetailActivity2.this, EpisodeActivity.class);
                newIntent.putExtra("title", overview);
                newIntent.putExtra("seasonTitle", ratingInfo.getName());
                newIntent.putExtra("seasonNo", ratingInfo.getSeasonNumber());
                newIntent.putExtra("tvId", seasonCount);
                newIntent.putExtra("backDrop", description);
                newIntent.putExtra("poster", overviewText);
                ShowDetailActivity2.this.startActivity(newIntent);
            }
        });
    }
}
