package com.vallevex.showtimehub.activities;

import android.content.Intent;

import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import app.media.CreditsResponse;
import app.media.LogSource;
import app.movies.SeasonsDialogFragment;
import app.network.ApiResponse;
import app.network.Call2;
import app.network.Callback2;
import app.servers.ActionDialog;
import app.trakt.watchlist.MovieHelper;
import base.BaseActivity;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;

public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    // Loads the show's cast and fills the cast list; unsuccessful responses are retried.
    public final void loadCasts() {
        trailerLoader = ((MovieService) ApiClient.getClient(this).create(MovieService.class)).getTVShowCredits(sortOrder, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this));
        trailerLoader.enqueue(new Callback2() {
            @Override
            public void onError(Call2 call, Throwable t) {
            }

            @Override
            public void onResponse(Call2 call, ApiResponse response) {
                if (!response.isSuccessful()) {
                    // A fresh copy of the call is sent with this same callback, so unsuccessful
                    // responses keep retrying with no limit or delay; onError does nothing, so
                    // transport failures end the load.
                    ShowDetailActivity2.setDetailData2(ShowDetailActivity2.this, call.clone());
                    ShowDetailActivity2.getDetailData2(ShowDetailActivity2.this).enqueue(this);
                } else if (response.body() != null && ((CreditsResponse) response.body()).getCasts() != null) {
                    for (LogSource casts : ((CreditsResponse) response.body()).getCasts()) {
                        // Null entries and entries without a name are skipped.
                        if (!(casts == null || casts.getName() == null)) {
                            ShowDetailActivity2.getEpisodes2(ShowDetailActivity2.this).add(casts);
                        }
                    }
                    // setVisibility(0) is View.VISIBLE; the cast title stays as it was when
                    // nothing was added.
                    if (!ShowDetailActivity2.getEpisodes2(ShowDetailActivity2.this).isEmpty()) {
                        ShowDetailActivity2.getTitleView3(ShowDetailActivity2.this).setVisibility(0);
                    }
                    ShowDetailActivity2.getToolbarHelper(ShowDetailActivity2.this).notifyDataSetChanged();
                }
            }
        });
    }

    // Resolves the stream for the given episode and opens it in the player.
    public final void openPlayer(String url, String seasonNo, String episodeNo) {
        // Without callback data, or when no stream URL resolves, nothing opens.
        if (callback != null) {
            String enUrl = MovieHelper.getStreamUrl(this, url, "tvshow", seasonNo, episodeNo);
            if (enUrl != null) {
                Intent intent = new Intent(this, PlayerActivity.class);
                intent.putExtra("type", callback.getType());
                intent.putExtra("server", "array");
                // videoID keeps the unresolved input while "url" carries the resolved stream.
                intent.putExtra("videoID", url);
                intent.putExtra("seasonNo", seasonNo);
                intent.putExtra("episodeNo", episodeNo);
                intent.putExtra("imdbID", callback.getImdbId());
                intent.putExtra("title", callback.getTitle());
                intent.putExtra("url", enUrl);
                intent.putExtra("videoCType", callback.getType());
                intent.putExtra("castImageUrl", callback.getCastImageUrl());
                intent.putExtra("videoDate", callback.getVideoDate());
                intent.putExtra("fromContinueWatching", true);
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP and 268435456 is FLAG_ACTIVITY_NEW_TASK, so
                // an existing player instance on the stack is reused and activities above it are
                // cleared.
                intent.setFlags(67108864 | 268435456);
                startActivity(intent);
            }
        }
    }
}
