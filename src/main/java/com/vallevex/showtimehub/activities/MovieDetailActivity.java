package com.vallevex.showtimehub.activities;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.servers.CastAdapter4;
import app.servers.MovieAdapter;
import app.servers.VideoAdapter;

import base.BaseActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

/**
 * Holds only fields: every reference is null and cachedMovieId is 0 until something assigns them,
 * so check before use.
 */
public class MovieDetailActivity extends BaseActivity{

    public Toolbar toolbar;
    public ImageView posterImage;
    public ImageView backdropImage;
    public ProgressBar progressBar;

    // Action Buttons
    public ImageButton favoriteButton;
    public ImageButton watchlistButton;
    public ImageButton shareButton;

    // Text Views
    public TextView titleText;
    public TextView originalTitleText;
    public TextView overviewText;
    public TextView ratingText;
    public TextView voteCountText;
    public TextView releaseDateText;
    public TextView runtimeText;
    public TextView genresText;
    public TextView taglineText;
    public TextView budgetText;
    public TextView revenueText;
    public TextView statusText;
    public TextView languageText;
    public TextView popularityText;
    public TextView directorText;


    // RecyclerViews
    public RecyclerView castRecycler;
    public RecyclerView similarRecycler;
    public RecyclerView reviewsRecycler;
    /**
     * The declared type decides what this adapter binds: a VideoAdapter here, a CastAdapter4 for
     * reviewsAdapter.
     */
    public VideoAdapter castAdapter;
    public CastAdapter4 reviewsAdapter;
    public MovieAdapter similarAdapter;

    // Collapsing Toolbar
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBar;

    // Data
    public List genreList;
    public List keywordList;
    public List reviewList;

    public int cachedMovieId;
}
