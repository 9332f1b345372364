/*
 * Plays one video passed in by intent, filling the screen, with the framework's playback controls.
 * onCreate makes the VideoView the whole content view, attaches a MediaController, starts playback
 * once the stream is prepared, and records the title in the continue-watching store as soon as a
 * URL is set. onPause pauses playback and onDestroy stops it.
 */
package com.vallevex.showtimehub.videoplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.manager.Recent;
import app.trakt.watchlist.MovieHelper;

/**
 * The in-app player: plays the stream given in the "url" extra with the framework's VideoView and
 * shows the "title" extra as the screen title. What it plays goes into the continue-watching store
 * (MovieHelper), under the content type given as "videoCType" ("type" names the source there).
 */
public class PlayerActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }

        videoView = new VideoView(this);
        setContentView(videoView);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // Playback starts on its own as soon as the stream is prepared, so the user does not have
        // to press play.
        videoView.setOnPreparedListener(player -> videoView.start());
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            // The record is saved when playback is requested, before the stream has loaded. With
            // no url, nothing is played or recorded.
            recordPlayed(url, title);
        }
    }

    private void recordPlayed(String url, String title) {
        Intent intent = getIntent();
        // Every field except title comes straight from an intent extra and is null when that extra
        // is absent; the url is saved along with it.
        MovieHelper.saveProgress(this, new Recent(intent.getStringExtra("videoID"), intent.getStringExtra("imdbID"),
                intent.getStringExtra("castImageUrl"), title, intent.getStringExtra("videoDate"),
                intent.getStringExtra("videoCType"), intent.getStringExtra("seasonNo"),
                intent.getStringExtra("episodeNo")), url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the media player that the view holds.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
