package com.vallevex.showtimehub.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import app.ads.manager.Recent;
import app.util2.ActivityHelper;
import base.BaseActivity;
import im.Call2;
import java.util.List;

public class MovieDetailActivity extends BaseActivity {

    public String movieTitle;
    public ActivityHelper dataSource;
    public RelativeLayout detailsLayout;
    public Recent sessionHelper = null;
    public Call2 castAdapter;
    public Call2 reviewAdapter;
    public TextView descriptionView;
    public String posterUrl;
    public String backdropUrl;
    public String subtitle;
    public CardView posterCard;
    public Call2 trailerAdapter;
    public boolean isTrailerVisible;
    public Call2 genreAdapter;
    public boolean isLoading = false;

    /**
     * Forwards both lists unchanged to filterItemsByIds; a null activity throws
     * NullPointerException here.
     */
    public static void onItemsFiltered(MovieDetailActivity movieDetailActivity, List list, List list2) {
        movieDetailActivity.filterItemsByIds(list, list2);
    }

    public static Call2 getCastAdapter(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.castAdapter;
    }

    /**
     * Passes the number and three strings to bindDetails in the same order.
     */
    public static void showMovieDetails(
            MovieDetailActivity movieDetailActivity,
            Integer num, String str, String str2, String str3) {
        movieDetailActivity.bindDetails(num, str, str2, str3);
    }

    /**
     * Stores the title and returns the same string, so a caller can assign it and use it in one
     * expression.
     */
    public static String setMovieTitle(MovieDetailActivity movieDetailActivity, String str) {
        movieDetailActivity.movieTitle = str;
        return str;
    }

    public static String getSubtitle(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.subtitle;
    }

    /**
     * Same store-and-return pattern as setMovieTitle, applied to the subtitle.
     */
    public static String setSubtitle(MovieDetailActivity movieDetailActivity, String str) {
        movieDetailActivity.subtitle = str;
        return str;
    }

    /**
     * Despite its name, this returns the originalTitleText view, so callers get the original-title
     * label rather than a duration.
     */
    public static TextView getDurationLabel(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.originalTitleText;
    }

    public static TextView getTitleLabel(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.titleLabel;
    }

    public static TextView getYearLabel(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.yearLabel;
    }

    public static TextView getRuntimeLabel(MovieDetailActivity movieDetailActivity) {
        return movieDetailActivity.runtimeLabel;
    }

}
