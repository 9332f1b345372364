package com.vallevex.showtimehub.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.k_2;

import com.vallevex.showtimehub.R;
import java.util.ArrayList;

import app.servers.VideoAdapter;
import app.servers.PosterAdapter3;
import app.servers.CastAdapter3;

import base.BaseActivity;
import app.util2.NetworkChecker;
import app.util2.ActivityHelper;
import app.trakt.watchlist.MovieHelper;
import app.request.RequestHelper;

/**
 * Detail screen for one TV show, keyed by the "tv_show_id" intent extra, with trailer, cast and
 * related lists and an optional resume button.
 */
public class ShowDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        // A missing extra yields -1, which marks the id as absent.
        currentIndex = getIntent().getIntExtra("tv_show_id", -1);

        if (currentIndex == -1) {
            finish();
        }
        // The id is turned into a string and paired with "tvshow"; the tracker lookup further down
        // uses the same key, so both calls must stay in step.
        initialized = MovieHelper.initialize(this, String.valueOf(currentIndex), "tvshow");
        castList2 = new ActivityHelper(this);

        summaryCard = findViewById(R.id.play_btn);
        ratingText2 = findViewById(R.id.playButtonText);

        // Top Section
        collapsingToolbar = findViewById(R.id.toolbar_layout);
        appBar = findViewById(R.id.app_bar);
        subtitleText = findViewById(R.id.text_view_title_movie_detail);
        overviewText = findViewById(R.id.contentGenre);
        ratingText = findViewById(R.id.releaseYear);
        actionsContainer = findViewById(R.id.ratingLayout);        /*Rating*/
        titleText = findViewById(R.id.contentRating);
        yearText = findViewById(R.id.contentDesc);
        genresText = findViewById(R.id.text_view_runtime);
        castText = findViewById(R.id.detailsOgTitle);
        networkText = findViewById(R.id.detailsLang);
        directorText = findViewById(R.id.firstEpiDate);
        voteCountText = findViewById(R.id.lastEpiDate);
        statusText = findViewById(R.id.showStatus);
        taglineText = findViewById(R.id.movieLink);
        episodesView = (RecyclerView) findViewById(R.id.seasonRecyclerView);
        adView = findViewById(R.id.adView);

        posterImage = findViewById(R.id.image_view_poster);
        backdropImage = findViewById(R.id.image_view_backdrop);
        progressBackdrop = findViewById(R.id.progress_bar_backdrop);
        // The backdrop spinner starts hidden.
        progressBackdrop.setVisibility(View.GONE);

        backButton = findViewById(R.id.image_button_back_movie_detail);
        backButton.setOnClickListener(view -> onBackClick(view));
        favoriteButton = findViewById(R.id.image_button_fav_movie_detail);
        shareButton = findViewById(R.id.image_button_share_movie_detail);

// Trailer Section
        trailerText = findViewById(R.id.trailerText);
        seasonsRecycler = (RecyclerView) findViewById(R.id.trailerRv);
        SnapHelper snapHelperTrailerRv = new k_2();
        snapHelperTrailerRv.attachToRecyclerView(seasonsRecycler);
        // Each horizontal list starts empty and is bound to its adapter before any data is loaded.
        episodesList = new ArrayList<>();
        videoAdapter = new VideoAdapter(this, episodesList);
        seasonsRecycler.setAdapter(videoAdapter);
        seasonsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

// Cast Section
        relatedText = findViewById(R.id.castText);
        castRecycler = (RecyclerView) findViewById(R.id.castRv);
        seasonsList = new ArrayList<>();
        castAdapter = new CastAdapter3(this, seasonsList);
        castRecycler.setAdapter(castAdapter);
        castRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

// Similar Section
        castRecycler2 = findViewById(R.id.relatedText);
        relatedRv = (RecyclerView) findViewById(R.id.relatedRv);
        castList = new ArrayList<>();
        similarAdapter = new PosterAdapter3(this, castList);
        relatedRv.setAdapter(similarAdapter);
        relatedRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        episodes = new ArrayList<>();

        // Offer to resume when a saved position exists for this show
        if (initialized) {
            tracker = MovieHelper.findTracker(this, String.valueOf(currentIndex), "tvshow");
            if (tracker != null) {
                summaryCard.setVisibility(View.VISIBLE);
                // For season 2, episode 5 the button reads "Resume S2:E5".
                String seasonNumber = "Resume S" + tracker.getCurrentSeason() + ":E" + tracker.getCurrentEpisode();
                ratingText2.setText(seasonNumber);
            } else {
                summaryCard.setVisibility(View.GONE);
            }
        } else {
            summaryCard.setVisibility(View.GONE);
        }

        // The listener is set whether or not a tracker exists; a GONE card takes no clicks, so it
        // only fires when resume is offered.
        summaryCard.setOnClickListener(view -> onPlayClick(view));

        // Load the details only when a network is available
        NetworkChecker networkChecker = new NetworkChecker(this);
        // When offline, no details load, no permissions are requested and repository is not
        // obtained here.
        if (networkChecker.isNetworkAvailable()) {
            loadTvShowDetails();
            checkAndRequestPermissions();
            repository = RequestHelper.getInstance(this);
        }
    }
}
