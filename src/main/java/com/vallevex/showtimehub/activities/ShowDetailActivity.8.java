package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.view.View;
import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;
import app.config.LocaleStore;
import app.trakt.watchlist.MovieHelper;
import media.CastMember;
import app.media.CreditsResponse;

import net.Call2;
import net.Callback2;
import net.Response2;

public class ShowDetailActivity extends BaseActivity {

    /**
     * Does nothing unless tracker is set and a stream URL is found for this episode; the player
     * gets its details from tracker.
     */
    private void playEpisode(String videoId, String seasonNo, String episodeNo) {
        if (tracker == null) return;

        String streamLink = MovieHelper.findStreamUrl(this, videoId, "tvshow", seasonNo, episodeNo);
        if (streamLink == null) return;

        Intent intent = new Intent(ShowDetailActivity.this, PlayerActivity.class);
        intent.putExtra("type", tracker.getType());
        intent.putExtra("server", "array");
        intent.putExtra("videoID", videoId);
        intent.putExtra("seasonNo", seasonNo);
        intent.putExtra("episodeNo", episodeNo);
        intent.putExtra("imdbID", tracker.getImdbId());
        intent.putExtra("title", tracker.getTitle());
        intent.putExtra("url", streamLink);
        intent.putExtra("videoCType", tracker.getType());
        intent.putExtra("castImageUrl", tracker.getCastImageUrl());
        intent.putExtra("videoDate", tracker.getVideoDate());
        intent.putExtra("fromContinueWatching", true);
        // CLEAR_TOP makes an existing PlayerActivity in the task come to the top, and the
        // activities above it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void loadCastCredits() {
        castAdapter = ApiClient.getClient(this).create(MovieService.class)
                .getTVShowCredits(currentIndex, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this));
        
        castAdapter.enqueue(new Callback2<CreditsResponse>() {

            @Override
            public void onResponse(Call2<CreditsResponse> call, Response2<CreditsResponse> response) {
                // Each non-success response starts another request through this same callback.
                if (!response.isSuccessful()) {
                    // Retry with a fresh copy of the same request
                    ShowDetailActivity.setPlaybackModel(ShowDetailActivity.this, call.clone());
                    ShowDetailActivity.getPlaybackModel(ShowDetailActivity.this).enqueue(this);
                    return;
                }
                
                // A null body or cast list ends here, and the adapter is not notified.
                if (response.body() == null) return;
                if (response.body().getCasts() == null) return;
                
                for (CastMember castMember : response.body().getCasts()) {
                    // Members are added to the existing list, and null or nameless entries are
                    // skipped.
                    if (castMember == null || castMember.getName() == null) continue;
                    ShowDetailActivity.getCastList(ShowDetailActivity.this).add(castMember);
                }

                // The subtitle view is only shown here, never hidden.
                if (!ShowDetailActivity.getCastList(ShowDetailActivity.this).isEmpty()) {
                    ShowDetailActivity.getSubtitleView(ShowDetailActivity.this).setVisibility(View.VISIBLE);
                }
                ShowDetailActivity.getRatingPanel(ShowDetailActivity.this).notifyDataSetChanged();
            }

            // Transport failures are not retried.
            @Override
            public void onFailure(Call2<CreditsResponse> call, Throwable t) {
            }
        });
    }


}
