package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import base.BaseActivity;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;
import app.trakt.watchlist.MovieHelper;
import app.ads.manager.Recent;

public class MovieDetailActivity extends BaseActivity {

    // Static accessors for views held by the activity
    public static ProgressBar getProgressBar(MovieDetailActivity activity){

        return activity.progressBar;
    }

    public static ImageButton getWatchlistButton(MovieDetailActivity activity){

        return activity.watchlistButton;
    }

    public static ImageButton getShareButton(MovieDetailActivity activity){

        return activity.shareButton;
    }

    // Resumes the continue-watching entry in the player
    private void playMovie() {

        Recent selectedMovie = continueWatchingItem;
        // With no continue-watching entry there is nothing to resume, so no URL lookup is made.
        if (selectedMovie == null) return;

        final String url = MovieHelper.resolvePlaybackUrl(
                this,
                selectedMovie.getVideoId(),
                continueWatchingItem.getType(),
                continueWatchingItem.getSeasonNo(),
                continueWatchingItem.getEpisodeNo());

        // Nothing could be resolved for this entry, so return without opening the player.
        if (url == null) return;

        Intent intent = new Intent(this, PlayerActivity.class);

        // The item type is sent under both "type" and "videoCType".
        intent.putExtra("type", continueWatchingItem.getType());
        intent.putExtra("server", "array");
        intent.putExtra("videoID", continueWatchingItem.getVideoId());
        intent.putExtra("seasonNo", continueWatchingItem.getSeasonNo());
        intent.putExtra("episodeNo", continueWatchingItem.getEpisodeNo());
        intent.putExtra("imdbID", continueWatchingItem.getImdbId());
        intent.putExtra("title", continueWatchingItem.getVideoTitle());
        intent.putExtra("url", url);
        intent.putExtra("videoCType", continueWatchingItem.getType());
        intent.putExtra("castImageUrl", continueWatchingItem.getCastImageUrl());
        intent.putExtra("videoDate", continueWatchingItem.getVideoDate());
        intent.putExtra("fromContinueWatching", true);
        // setFlags replaces any flags already on the intent. CLEAR_TOP closes activities above an
        // existing PlayerActivity in the task instead of stacking a second player.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }
}
