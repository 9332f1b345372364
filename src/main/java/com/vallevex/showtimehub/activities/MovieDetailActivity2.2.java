package com.vallevex.showtimehub.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import app.ads.manager.Recent;
import base.BaseActivity;
import data.Call2;
import java.util.List;
import app.util2.ActivityHelper;

/**
 * Each static helper reads or writes exactly one field of the given activity; the field used is
 * the one named in the body.
 */
public class MovieDetailActivity2 extends BaseActivity {

    public String synopsis;
    public String subtitle;
    public CardView cardView;
    public TextView titleView;
    public RelativeLayout headerLayout;
    public boolean isFavorite;
    public ActivityHelper presenter;
    public boolean isLoading = false;
    public Recent adapter = null;

    /**
     * Passes both lists to filterMatchingItems in the order received.
     */
    public static void forwardFilter(MovieDetailActivity2 activity, List first, List second) {
        activity.filterMatchingItems(first, second);
    }

    public static Call2 getMovieDetails(MovieDetailActivity2 activity) {
        return activity.posterLoader;
    }

    public static String getTitle(MovieDetailActivity2 activity) {
        return activity.posterUrl;
    }

    /**
     * Stores into posterUrl, the same field getTitle returns, and not into synopsis; the value is
     * returned so the call can stand in for an assignment expression.
     */
    public static String setSynopsis(MovieDetailActivity2 activity, String value) {
        activity.posterUrl = value;
        return value;
    }

    /**
     * Stores into movieTitle and returns the same value.
     */
    public static String setCardTitle(MovieDetailActivity2 activity, String value) {
        activity.movieTitle = value;
        return value;
    }

    public static TextView getTitleView(MovieDetailActivity2 activity) {
        return activity.yearText;
    }

    public static TextView getHeaderLayout(MovieDetailActivity2 activity) {
        return activity.languageText;
    }

    public static TextView getRatingView(MovieDetailActivity2 activity) {
        return activity.castText;
    }

    public static TextView getDurationView(MovieDetailActivity2 activity) {
        return activity.taglineText;
    }

    public static TextView getGenreView(MovieDetailActivity2 activity) {
        return activity.budgetText;
    }

    public static TextView getReleaseView(MovieDetailActivity2 activity) {
        return activity.revenueText;
    }

    public static TextView getCastView(MovieDetailActivity2 activity) {
        return activity.countryText;
    }

    public static String getReleaseDate(MovieDetailActivity2 activity) {
        return activity.subtitle;
    }

    /**
     * Stores into subtitle, which getReleaseDate reads back, and returns the value it stored.
     */
    public static String setDirector(MovieDetailActivity2 activity, String value) {
        activity.subtitle = value;
        return value;
    }
}
