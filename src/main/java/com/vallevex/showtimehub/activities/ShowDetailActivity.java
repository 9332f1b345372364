package com.vallevex.showtimehub.activities;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.servers.CastAdapter3;
import app.servers.PosterAdapter3;
import app.servers.VideoAdapter;

import base.BaseActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import calls.Call2;

import java.util.List;

/**
 * Every field is public and nothing here assigns one, so each reference starts null and
 * currentIndex starts at 0 until outside code sets them.
 */
public class ShowDetailActivity extends BaseActivity {

    public int currentIndex;

    public CollapsingToolbarLayout collapsingToolbar;
    public LinearLayout actionsContainer;
    public AppBarLayout appBar;
    public Toolbar toolbar;
    public ImageView backdropImage;
    public ImageView posterImage;
    public ProgressBar loadingIndicator;

    public ImageButton playButton;
    public ImageButton favoriteButton;
    public ImageButton shareButton;

    public TextView titleText;
    public TextView subtitleText;
    public TextView overviewText;
    public TextView genresText;
    public TextView ratingText;
    public TextView yearText;
    public TextView runtimeText;
    public TextView airDateText;
    public TextView statusText;
    public TextView networkText;
    public TextView castText;
    public TextView directorText;
    public TextView voteCountText;
    public TextView taglineText;
    public TextView durationText;

    public PosterAdapter3 repository;
    public CastAdapter3 viewModel;
    public VideoAdapter presenter;

    public RecyclerView seasonsRecycler;
    public RecyclerView episodesRecycler;
    public RecyclerView castRecycler;

    /**
     * These are raw List types, so the compiler checks no element type, and every element read
     * back comes out as Object and needs a cast.
     */
    public List seasonsList;
    public List episodesList;
    public List castList;

    public Call2 seasonsAdapter;
    public Call2 episodesAdapter;
    public Call2 castAdapter;
    public Call2 imageLoader;
}
