package com.vallevex.showtimehub.activities;

import base.BaseActivity;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import java.util.List;
import u2.LogSource;

// Static accessors and forwarders that let other classes reach the activity's private state and methods.
public class ShowDetailActivity extends BaseActivity {

    /**
     * Every accessor here dereferences its argument directly, so a null activity throws
     * NullPointerException. None of them checks or synchronizes.
     */
    public static LogSource getViewModel2(ShowDetailActivity activity) {
        return activity.viewModel2;
    }

    /**
     * The list is raw, so its element type is not checked here. The caller must supply elements
     * that displayGenres can handle.
     */
    public static void invokeDisplayGenres(ShowDetailActivity activity,
            List list) {
        activity.displayGenres(list);
    }

    public static void invokeShowYear(ShowDetailActivity activity,
            String text) {
        activity.showYear(text);
    }

    public static void invokeLoadTrailers(ShowDetailActivity activity) {
        activity.loadTrailers();
    }

    public static CollapsingToolbarLayout getCollapsingToolbar(ShowDetailActivity activity) {
        return activity.collapsingToolbar;
    }

    public static void invokeLoadCastCredits(ShowDetailActivity activity) {
        activity.loadCastCredits();
    }

    public static void invokeLoadSimilarShows(ShowDetailActivity activity) {
        activity.loadSimilarShows();
    }

    public static int getPosterWidth(ShowDetailActivity activity) {
        return activity.posterWidth;
    }

    /**
     * Returns the value it stored, so a call can stand in for an assignment expression, such as
     * passing the new width on within the same statement. The other setters follow the same rule.
     */
    public static int setPosterWidth(ShowDetailActivity activity,
            int value) {
        activity.posterWidth = value;
        return value;
    }

    public static int getPosterHeight(ShowDetailActivity activity) {
        return activity.posterHeight;
    }

    public static int setPosterHeight(ShowDetailActivity activity,
            int value) {
        activity.posterHeight = value;
        return value;
    }

    public static String getTitleOf(ShowDetailActivity activity) {
        return activity.title;
    }

    public static String setTitleOf(ShowDetailActivity activity,
            String value) {
        activity.title = value;
        return value;
    }

    public static String getOverview(ShowDetailActivity activity) {
        return activity.overview;
    }

    public static String setOverview(ShowDetailActivity activity,
            String value) {
        activity.overview = value;
        return value;
    }

    public static String getReleaseDate(ShowDetailActivity activity) {
        return activity.releaseDate;
    }

    public static String setReleaseDate(ShowDetailActivity activity,
            String value) {
        activity.releaseDate = value;
        return value;
    }

    public static int getScrollOffset(ShowDetailActivity activity) {
        return activity.scrollOffset;
    }

    /**
     * The value is stored as given, with no clamping, so the caller decides its range.
     */
    public static int setScrollOffset(ShowDetailActivity activity,
            int value) {
        activity.scrollOffset = value;
        return value;
    }
}
