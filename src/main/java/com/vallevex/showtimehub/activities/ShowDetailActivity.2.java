package com.vallevex.showtimehub.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.ads.manager.Recent;
import app.call.Call2;
import app.config.LocaleStore;
import app.request.SuperEmbedService;
import app.servers.SeasonAdapter;
import app.util.LogSource;
import app.util2.AppRequest;
import base.BaseActivity;

import java.util.List;

public class ShowDetailActivity extends BaseActivity {

    public List episodes;
    public LogSource viewModel2;
    public AppRequest adapter2;
    public RecyclerView episodesView;
    public SeasonAdapter seasonAdapter;
    public int posterWidth, posterHeight, scrollOffset;
    public String tmdbId, title, overview, posterPath, backdropPath, releaseDate;
    public RelativeLayout loadingLayout;
    public CardView summaryCard;
    public TextView statusText;
    public boolean isFavorite;
    public SuperEmbedService embedService;
    public final String baseUrl;
    public final String apiKeyQuery;
    public boolean initialized;
    public Recent tracker;

    public ShowDetailActivity() {
        // Ends in a slash, so a path segment appended after it needs no separator.
        baseUrl = "https://api.themoviedb.org/3/tv/";
        // Built once per instance and final, so the language in the query stays fixed for this
        // activity. It begins with "?", so it must follow the full path and be added only once.
        apiKeyQuery = "?api_key=" + LocaleStore.PREFS_NAME + "&language=" + LocaleStore.getLanguage(this);
        initialized = false;
        tracker = null;
    }

    public static void applyFilter(ShowDetailActivity f, List list1, List list2) {
        f.filterSelectedItems(list1, list2);
    }

    /**
     * Static bridge to the instance field; a null f throws NullPointerException.
     */
    public static Call2 getDetailModel(ShowDetailActivity f) {
        return f.seasonsAdapter;
    }

    /**
     * Returns the value just assigned, not the previous one.
     */
    public static Call2 setDetailModel(ShowDetailActivity f, Call2 value) {
        return f.seasonsAdapter = value;
    }

    public static AppBarLayout getAppBar(ShowDetailActivity f) {
        return f.appBar;
    }

    public static TextView getTitleView(ShowDetailActivity f) {
        return f.subtitleText;
    }

}
