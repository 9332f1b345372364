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

import com.google.android.material.appbar.AppBarLayout;
import com.vallevex.showtimehub.R;
import java.util.ArrayList;

import app.servers.ActionDialog;
import app.servers.CastAdapter3;
import app.servers.PosterAdapter3;
import app.servers.VideoAdapter;

import base.BaseActivity;
import app.util2.ActivityHelper;
import app.util2.NetworkChecker;

import app.trakt.watchlist.MovieHelper;

import app.movies.SeasonsDialogFragment;

/**
 * Detail screen for one TV show, which also receives season selections and action dialog events.
 */
public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail_2);
        // The show id comes from the "tv_show_id" extra, and -1 marks it as absent.
        sortOrder = getIntent().getIntExtra("tv_show_id", -1);
        if (sortOrder == -1) { finish(); }
        // True only when watch progress is stored for this id under the "tvshow" type; it decides
        // which label the play card shows.
        isFavorite = MovieHelper.hasWatchProgress(this, String.valueOf(sortOrder), "tvshow");
        adapter = new ActivityHelper(this); appBar = (AppBarLayout) findViewById(R.ViewIds.app_bar); genreText = (TextView) findViewById(R.ViewIds.text_view_title_movie_detail);
        ratingText = (TextView) findViewById(R.ViewIds.contentGenre); runtimeText = (TextView) findViewById(R.ViewIds.releaseYear); descriptionText = (TextView) findViewById(R.ViewIds.contentDesc);
        countryText = (TextView) findViewById(R.ViewIds.detailsOgTitle); languageText = (TextView) findViewById(R.ViewIds.detailsLang); releaseDateText = (TextView) findViewById(R.ViewIds.firstEpiDate);
        durationText = (TextView) findViewById(R.ViewIds.lastEpiDate); votesText = (TextView) findViewById(R.ViewIds.showStatus); episodeProgress = (TextView) findViewById(R.ViewIds.movieLink);
        contentLayout = (RelativeLayout) findViewById(R.ViewIds.adView); backdropImage = (ImageView) findViewById(R.ViewIds.image_view_poster); posterImage = (ImageView) findViewById(R.ViewIds.image_view_backdrop);
        loadingProgress = (ProgressBar) findViewById(R.ViewIds.progress_bar_backdrop); loadingProgress.setVisibility(View.GONE);
        infoCard = (CardView) findViewById(R.ViewIds.play_btn); yearText = (TextView) findViewById(R.ViewIds.playButtonText);
        // The button found by the back id calls onBackClicked.
        favoriteButton = (ImageButton) findViewById(R.ViewIds.image_button_back_movie_detail); favoriteButton.setOnClickListener(view -> onBackClicked(view));
        titleText = (TextView) findViewById(R.ViewIds.text_view_toolbar_title_movie_detail); shareButton = (ImageButton) findViewById(R.ViewIds.image_button_fav_movie_detail);
        playButton = (ImageButton) findViewById(R.ViewIds.image_button_share_movie_detail);
        seasonPicker = (TextView) findViewById(R.ViewIds.seasonText); castLoader = (TextView) findViewById(R.ViewIds.seeAllTextView); imageLoader = (ProgressBar) findViewById(R.ViewIds.seasonEpisodesProgress);
        castList = (RecyclerView) findViewById(R.ViewIds.seasonEpisodesRecyclerView);
        // One list is kept in apiClient and also handed to ActionDialog as its items.
        ArrayList episodeItems = (ArrayList) (apiClient = new ArrayList<>());
        ActionDialog actionDialog = episodeAdapter = new ActionDialog(episodeItems, this);
        // Each list here scrolls horizontally without reversing its item order.
        castList.setAdapter(actionDialog); castList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This activity receives ActionDialog events through its ActionListener implementation.
        episodeAdapter.setListener(this);
        trailerText = (TextView) findViewById(R.ViewIds.trailerText); seasonList = (RecyclerView) findViewById(R.ViewIds.trailerRv);
        new k_2().ʻʻˋᵎٴʼﾞᵎᐧˑʿʻˋיʻˋﹳٴʼᵢˎʿᵎٴٴﾞˑᵔʻʾﹳˋᵢᵢˋיʻٴˋʼʼʽٴᵎᵢʻʻﾞٴיʻיᵎˎᵢᵔʼﹳᵔיʿʽʼʽיᵔᵢˑˈᵢᐧʻٴᵔʾʻˎᵢٴᵔⁱˋⁱˎʿᵔˎˎˑᵎʻˎـᵎᵔﹳᐧˎˎˎ(seasonList);
        ArrayList trailerItems = (ArrayList) (synopsisText = new ArrayList<>());
        VideoAdapter videoAdapter = trailerAdapter = new VideoAdapter(this, trailerItems); seasonList.setAdapter(videoAdapter);
        seasonList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        castText = (TextView) findViewById(R.ViewIds.castText); episodeList = (RecyclerView) findViewById(R.ViewIds.castRv);
        ArrayList castItems = (ArrayList) (reviewList = new ArrayList<>());
        CastAdapter3 castAdapter3 = castAdapter = new CastAdapter3(this, castItems);
        episodeList.setAdapter(castAdapter3); episodeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        relatedText = (TextView) findViewById(R.ViewIds.relatedText); similarList = (RecyclerView) findViewById(R.ViewIds.relatedRv);
        ArrayList relatedItems = (ArrayList) (episodes = new ArrayList<>());
        PosterAdapter3 posterAdapter3 = relatedAdapter = new PosterAdapter3(this, relatedItems);
        similarList.setAdapter(posterAdapter3); similarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        seasons = new ArrayList<>();
        if (isFavorite) {
            // Progress can be reported as present yet still come back null, so the null case falls
            // back to the play-first-episode label.
            if ((callback = MovieHelper.getWatchProgress(this, String.valueOf(sortOrder), "tvshow")) != null) {
                // Builds a label from the saved season and episode, e.g. season 2, episode 5 gives
                // "Resume S2:E5".
                String resumeText = "Resume S" + callback.getSeason() +
                ":E" + callback.getEpisode();
                yearText.setText(resumeText);
            } else { yearText.setText(getString(R.string.play_first_episode)); }
        }
        else { yearText.setText(getString(R.string.play_first_episode)); }
        // Details load only when connected; offline, the lists stay empty and only the play label
        // is set.
        if (new NetworkChecker(this).isConnected()) { loadShowDetails(); runConditionalUpdates(); }
    } /* onCreate() */

}
