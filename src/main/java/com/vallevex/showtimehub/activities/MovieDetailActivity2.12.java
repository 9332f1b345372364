package com.vallevex.showtimehub.activities;

import android.content.Intent;
import android.widget.TextView;
import base.BaseActivity;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;
import app.trakt.watchlist.MovieHelper;
import app.util2.NetworkDnsChecker;

public class MovieDetailActivity2 extends BaseActivity {

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (posterLoader != null) posterLoader.cancel();
        if (backdropLoader != null) backdropLoader.cancel();
        if (thumbLoader != null) thumbLoader.cancel();
        if (avatarLoader != null) avatarLoader.cancel();
        if (logoLoader != null) logoLoader.cancel();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Leave for the forbidden screen when the device check fails
        NetworkDnsChecker dnsChecker = new NetworkDnsChecker(this);
        // The check runs on every resume, so a device that fails it later is still caught.
        isLoading = dnsChecker.hasBlockedPrivateDns(this);
        if (isLoading) {
            Intent intent = new Intent(this, ForbiddenActivity.class);
            // CLEAR_TASK with NEW_TASK empties the whole task, so Back cannot return to this
            // screen or any earlier one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public final void playMovie() {
        if (adapter == null) return;
        String isoPlaybackUrl = MovieHelper.resolveUrl(this, adapter.getVideoTitle(), adapter.getType(),
                adapter.getSeasonNo(), adapter.getEpisodeNo());
        // Without a resolved URL nothing is launched.
        if (isoPlaybackUrl == null) {
            return;
        }

        Intent playerIntent = new Intent(this, PlayerActivity.class);
        playerIntent.putExtra("type", adapter.getType());
        playerIntent.putExtra("server", "array");
        playerIntent.putExtra("videoID", adapter.getVideoTitle());
        playerIntent.putExtra("seasonNo", adapter.getSeasonNo());
        playerIntent.putExtra("episodeNo", adapter.getEpisodeNo());
        playerIntent.putExtra("imdbID", adapter.getImdbId());
        playerIntent.putExtra("title", adapter.getTitle());
        playerIntent.putExtra("url", isoPlaybackUrl);
        playerIntent.putExtra("videoCType", adapter.getType());
        playerIntent.putExtra("castImageUrl", adapter.getCastImageUrl());
        playerIntent.putExtra("videoDate", adapter.getVideoId());
        playerIntent.putExtra("fromContinueWatching", true);
        // With CLEAR_TOP, an existing player instance in the task and anything above it are
        // removed before the new one starts.
        playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(playerIntent);
    }

    public void bindTextOnLayout(TextView tv, String overview, String runtimeAndGenre) {
        if (overview == null || runtimeAndGenre == null) return;
        // Remember the original text before the layout pass changes it
        if (tv.getTag() == null) tv.setTag(tv.getText());
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new TextLayoutListener(this, tv, overview, runtimeAndGenre));
    }

}
