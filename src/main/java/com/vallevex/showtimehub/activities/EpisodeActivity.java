/*
 * Shows one season's episodes. onCreate reads the show id and season from the intent, wires the
 * ActionDialog adapter over the shared episodes list, and calls loadEpisodes, which fetches the
 * season and fills that list in place. The adapter reports taps back through ActionListener; this
 * opens ServerSheet for the tapped episode or the description dialog. The pending Retrofit call is
 * kept in seasonCall so onDestroy can cancel it.
 */
package com.vallevex.showtimehub.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevex.showtimehub.R;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import app.media.Episode;
import app.media.Season;
import app.movies.DescriptionDialogFragment;
import app.player2.ServerSheet;
import app.servers.ActionDialog;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One season of a show: all its episodes; picking one opens the server sheet for that episode.
 * Extras: title, seasonTitle, seasonNo, tvId, backDrop, poster.
 */
public class EpisodeActivity extends BaseActivity implements ActionDialog.ActionListener {
    public String showTitle;
    public int seasonNo;
    public int tvId;
    /**
     * Shared with the adapter by reference, so it is filled in place and followed by
     * notifyDataSetChanged; being final, it is never replaced.
     */
    public final List<Episode> episodes = new ArrayList<>();
    public ActionDialog episodeAdapter;
    public ProgressBar progressBar;
    public Call<Season> seasonCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episode);
        showTitle = getIntent().getStringExtra("title");
        // Missing extras fall back to season 1 and id -1, and these values go into the request
        // unchanged.
        seasonNo = getIntent().getIntExtra("seasonNo", 1);
        tvId = getIntent().getIntExtra("tvId", -1);

        ((TextView) findViewById(R.id.episodeShowTitle)).setText(showTitle);
        ((TextView) findViewById(R.id.episodeSeasonTitle)).setText(getIntent().getStringExtra("seasonTitle"));
        findViewById(R.id.episodeBack).setOnClickListener(v -> onBackPressed());
        progressBar = findViewById(R.id.episodesProgress);

        RecyclerView list = findViewById(R.id.episodesRecyclerView);
        // The adapter gets the activity and also registers it as its listener, so taps land in
        // onEpisodeSelected and showDialog.
        episodeAdapter = new ActionDialog(episodes, this);
        episodeAdapter.setListener(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(episodeAdapter);
        loadEpisodes();
    }

    public final void loadEpisodes() {
        progressBar.setVisibility(View.VISIBLE);
        // The request is built on each call from ApiClient, using LocaleStore's API key and the
        // current language.
        seasonCall = ApiClient.getClient(this).create(MovieService.class)
                .getTVShowSeasonEpisodes(tvId, seasonNo, LocaleStore.API_KEY, LocaleStore.getLanguage(this));
        seasonCall.enqueue(new Callback<Season>() {
            @Override
            public void onResponse(Call<Season> call, Response<Season> response) {
                // The spinner is hidden first on every response, so the early return below still
                // clears it.
                progressBar.setVisibility(View.GONE);
                if (!response.isSuccessful() || response.body() == null || response.body().getEpisodes() == null) return;
                for (Episode episode : response.body().getEpisodes()) {
                    // Null entries and episodes without a name are skipped, so the adapter never
                    // receives them.
                    if (episode != null && episode.getName() != null) episodes.add(episode);
                }
                episodeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<Season> call, Throwable t) {
                // Failures, including the cancellation from onDestroy, only hide the spinner and
                // leave the list as it was.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onEpisodeSelected(Episode episode, boolean isWatched) {
        // The show id is passed as text with type "tvshow". The season and episode numbers come
        // from the tapped episode, not from this screen's seasonNo.
        ServerSheet.newInstance(getSupportFragmentManager(), String.valueOf(tvId), "tvshow", showTitle,
                episode.getSeasonNumber(), episode.getEpisodeNumber());
    }

    @Override
    public void showDialog(String description, String title) {
        DescriptionDialogFragment.showDescription(getSupportFragmentManager(), title, description);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the season request if it is still in flight; Retrofit then reports it through
        // onFailure, which only hides the spinner.
        if (seasonCall != null) seasonCall.cancel();
    }
}
