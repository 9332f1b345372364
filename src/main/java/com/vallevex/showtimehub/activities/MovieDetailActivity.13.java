package com.vallevex.showtimehub.activities;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vallevex.showtimehub.R;

import java.util.ArrayList;

import adapters.CastAdapter;
import app.servers.MovieAdapter;
import app.servers.VideoAdapter;

import app.trakt.watchlist.MovieHelper;
import app.util2.ActivityHelper;
import app.util2.NetworkChecker;

import base.BaseActivity;

/**
 * Detail screen for one movie, picked by the int extra "movie_id"; it binds views, sets up three
 * horizontal lists, and labels the play button from saved playback state.
 */
public class MovieDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, or every findViewById below returns null.
        setContentView(R.layout.activity_movie_detail);

        toolbar = (Toolbar) findViewById(R.ViewIds.toolbar);
        setToolbar(toolbar);
        setTitle("");
        Intent intent = getIntent();

        // -1 is the default when the extra is absent, so it marks a launch without a movie id.
        cachedMovieId = intent.getIntExtra("movie_id", -1);
        if (cachedMovieId == -1) {
            finish();
        }
        // The id goes to MovieHelper as a String with the "movie" type; the result picks the play
        // button label below.
        isLoading = MovieHelper.loadMovie(this, String.valueOf(cachedMovieId), "movie");
        dataSource = new ActivityHelper(this);

        playButton = (CardView) findViewById(R.ViewIds.play_btn);
        playButtonText = (TextView) findViewById(R.ViewIds.playButtonText);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.ViewIds.toolbar_layout);
        appBar = (AppBarLayout) findViewById(R.ViewIds.app_bar);
        titleText = (TextView) findViewById(R.ViewIds.text_view_title_movie_detail);

        genreText = (TextView) findViewById(R.ViewIds.contentGenre);
        releaseYearText = (TextView) findViewById(R.ViewIds.releaseYear);
        ratingText = (TextView) findViewById(R.ViewIds.contentRating);
        descriptionText = (TextView) findViewById(R.ViewIds.contentDesc);
        runtimeText = (TextView) findViewById(R.ViewIds.text_view_runtime);
        originalTitleText = (TextView) findViewById(R.ViewIds.detailsOgTitle);
        languageText = (TextView) findViewById(R.ViewIds.detailsLang);
        firstEpisodeDateText = (TextView) findViewById(R.ViewIds.firstEpiDate);
        lastEpisodeDateText = (TextView) findViewById(R.ViewIds.lastEpiDate);
        statusText = (TextView) findViewById(R.ViewIds.showStatus);
        movieLinkText = (TextView) findViewById(R.ViewIds.movieLink);
        adLayout = (RelativeLayout) findViewById(R.ViewIds.adView);

        posterImage = (ImageView) findViewById(R.ViewIds.image_view_poster);
        backdropImage = (ImageView) findViewById(R.ViewIds.image_view_backdrop);
        progressBar = (ProgressBar) findViewById(R.ViewIds.progress_bar_backdrop);
        // The backdrop spinner starts hidden.
        progressBar.setVisibility(View.GONE);
        backButton = (ImageButton) findViewById(R.ViewIds.image_button_back_movie_detail);

        backButton.setOnClickListener(view -> onBackClicked(view));
        favoriteButton = (ImageButton) findViewById(R.ViewIds.image_button_fav_movie_detail);
        shareButton = (ImageButton) findViewById(R.ViewIds.image_button_share_movie_detail);

        trailerText = (TextView) findViewById(R.ViewIds.trailerText);
        trailerRecycler = (RecyclerView) findViewById(R.ViewIds.trailerRv);
        // Snap helper for the horizontal trailer list
        new androidx.recyclerview.widget.k_2().ʻʻˋᵎٴʼﾞᵎᐧˑʿʻˋיʻˋﹳٴʼᵢˎʿᵎٴٴﾞˑᵔʻʾﹳˋᵢᵢˋיʻٴˋʼʼʽٴᵎᵢʻʻﾞٴיʻיᵎˎᵢᵔʼﹳᵔיʿʽʼʽיᵔᵢˑˈᵢᐧʻٴᵔʾʻˎᵢٴᵔⁱˋⁱˎʿᵔˎˎˑᵎʻˎـᵎᵔﹳᐧˎˎˎ(trailerRecycler);
        // Trailers, cast and related movies each start with an empty list, bound to its adapter
        // with a horizontal, non-reversed layout.
        trailerList = new ArrayList<>();
        trailerAdapter = new VideoAdapter(this, trailerList);
        trailerRecycler.setAdapter(trailerAdapter);
        trailerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        castText = (TextView) findViewById(R.ViewIds.castText);
        castRecycler = (RecyclerView) findViewById(R.ViewIds.castRv);
        castList = new ArrayList<>();
        castAdapter = new CastAdapter(this, castList);
        castRecycler.setAdapter(castAdapter);
        castRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        relatedText = (TextView) findViewById(R.ViewIds.relatedText);
        relatedRecycler = (RecyclerView) findViewById(R.ViewIds.relatedRv);
        relatedList = new ArrayList<>();
        relatedAdapter = new MovieAdapter(this, relatedList);
        relatedRecycler.setAdapter(relatedAdapter);
        relatedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // A saved playback state turns the play button into "resume"
        if (isLoading) {
            playButtonText.setText(getString(R.string.resume_watching));
            // sessionHelper is only assigned when saved state exists; on a fresh start it stays
            // unset.
            sessionHelper = MovieHelper.loadSession(this, String.valueOf(cachedMovieId), "movie");
        } else {
            playButtonText.setText(getString(R.string.watch_now));
        }

        playButton.setOnClickListener(view -> onActionClick(view));
        NetworkChecker networkChecker = new NetworkChecker(this);
        // Ads are set up and requested only with a connection, initAds before loadAds; with none,
        // adLayout is left as inflated.
        if (networkChecker.isNetworkAvailable()) {
            initAds();
            loadAds();
        }

    }

}
