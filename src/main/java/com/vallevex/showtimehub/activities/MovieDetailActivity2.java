package com.vallevex.showtimehub.activities;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import java.util.List;

import app.servers.CastAdapter4;
import app.servers.MovieAdapter;
import app.servers.VideoAdapter;
import base.BaseActivity;
import network.Call2;

/**
 * Holds state for the movie detail screen only; every field is public and keeps its Java default
 * (null, or zero for collapseOffset) until assigned.
 */
public class MovieDetailActivity2 extends BaseActivity {

    public String movieTitle;
    public String posterUrl;

    public int collapseOffset;

    public AppBarLayout appBarLayout;
    public ImageView backdropImage;
    public ImageView posterImage;
    public ProgressBar loadingIndicator;
    public ImageButton backButton;
    public ImageButton favoriteButton;
    public ImageButton shareButton;

    public TextView titleText;
    public TextView yearText;
    public TextView durationText;
    public TextView ratingText;
    public TextView genreText;
    public TextView directorText;
    public TextView castText;
    public TextView voteCountText;
    public TextView languageText;
    public TextView taglineText;
    public TextView budgetText;
    public TextView revenueText;
    public TextView statusText;
    public TextView countryText;

    public RecyclerView castRecycler;
    /**
     * Raw List types carry no element type, so reads need a cast and any object can be added.
     */
    public List castList;
    public CastAdapter4 reviewAdapter;
    public List reviews;
    public MovieAdapter similarAdapter;
    public List similarMovies;
    public RecyclerView similarRecycler;
    public RecyclerView reviewRecycler;

    public VideoAdapter contentState;

    /**
     * Five separate Call2 fields, one for each image slot.
     */
    public Call2 posterLoader;
    public Call2 backdropLoader;
    public Call2 thumbLoader;
    public Call2 avatarLoader;
    public Call2 logoLoader;
}
