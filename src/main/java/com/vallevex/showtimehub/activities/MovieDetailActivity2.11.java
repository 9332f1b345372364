package com.vallevex.showtimehub.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

import app.servers.CastAdapter4;
import app.servers.MovieAdapter;
import app.servers.VideoAdapter;
import app.trakt.watchlist.MovieHelper;
import app.util2.ActivityHelper;
import app.util2.NetworkChecker;
import base.BaseActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.vallevex.showtimehub.R;
import java.util.ArrayList;

public class MovieDetailActivity2 extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_movie_detail_2);


        // Get movie ID from intent
        id = getIntent().getIntExtra("movie_id", -1);
        // -1 is the getIntExtra default, so it marks an intent that carries no movie_id.
        if (id == -1) {
            finish();
        }


        // Saved progress under this id and the "movie" type decides the button label and whether
        // progress is read further down.
        isFavorite = MovieHelper.hasProgress(this, String.valueOf(id), "movie");









        presenter = new ActivityHelper(this);



        cardView = findViewById(R.id.play_btn);
        titleView = findViewById(R.id.playButtonText);
        appBarLayout = findViewById(R.id.app_bar);



        yearText = findViewById(R.id.text_view_title_movie_detail);
        durationText = findViewById(R.id.contentGenre);
        genreText = findViewById(R.id.releaseYear);
        castText = findViewById(R.id.contentDesc);
        languageText = findViewById(R.id.detailsOgTitle);
        taglineText = findViewById(R.id.detailsLang);
        budgetText = findViewById(R.id.firstEpiDate);
        revenueText = findViewById(R.id.lastEpiDate);
        statusText = findViewById(R.id.showStatus);
        countryText = findViewById(R.id.movieLink);
        headerLayout = findViewById(R.id.adView);

        backdropImage = findViewById(R.id.image_view_poster);
        posterImage = findViewById(R.id.image_view_backdrop);
        loadingIndicator = findViewById(R.id.progress_bar_backdrop);
        // The indicator starts hidden; nothing in this method shows it.
        loadingIndicator.setVisibility(View.GONE);

        backButton = findViewById(R.id.image_button_back_movie_detail);
        backButton.setOnClickListener(v -> onBackClick(v));

        titleText = findViewById(R.id.text_view_toolbar_title_movie_detail);
        shareButton = findViewById(R.id.image_button_fav_movie_detail);
        favoriteButton = findViewById(R.id.image_button_share_movie_detail);

        directorText = findViewById(R.id.trailerText);

        castRecycler = findViewById(R.id.trailerRv);
        new k_2().ʻʻˋᵎٴʼﾞᵎᐧˑʿʻˋיʻˋﹳٴʼᵢˎʿᵎٴٴﾞˑᵔʻʾﹳˋᵢᵢˋיʻٴˋʼʼʽٴᵎᵢʻʻﾞٴיʻיᵎˎᵢᵔʼﹳᵔיʿʽʼʽיᵔᵢˑˈᵢᐧʻٴᵔʾʻˎᵢٴᵔⁱˋⁱˎʿᵔˎˎˑᵎʻˎـᵎᵔﹳᐧˎˎˎ(castRecycler);
        // Each horizontal row starts with an empty list handed to its adapter.
        castList = new ArrayList<>();
        contentState = new VideoAdapter(this, castList);
        castRecycler.setAdapter(contentState);
        castRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        ratingText = findViewById(R.id.castText);
        similarRecycler = findViewById(R.id.castRv);
        similarMovies = new ArrayList<>();
        reviewAdapter = new CastAdapter4(this, similarMovies);
        similarRecycler.setAdapter(reviewAdapter);
        similarRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        voteCountText = findViewById(R.id.relatedText);
        reviewRecycler = findViewById(R.id.relatedRv);
        reviews = new ArrayList<>();
        similarAdapter = new MovieAdapter(this, reviews);
        reviewRecycler.setAdapter(similarAdapter);
        reviewRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // A movie that was started before offers to resume instead of play
        if (isFavorite){
            titleView.setText(getString(R.string.resume_watching));
            // Progress is read only when some was found above; otherwise adapter keeps its prior
            // value.
            adapter = MovieHelper.getProgress(this, String.valueOf(id), "movie");

        }else{

            titleView.setText(getString(R.string.play));
        }

        NetworkChecker networkChecker = new NetworkChecker(this);


        // Without a connection neither details nor ads are requested, so the rows stay empty and
        // only the play label is set.
        if (networkChecker.isNetworkAvailable()) {
            loadMovieDetails();
            setupAds();
        }
    }

}
