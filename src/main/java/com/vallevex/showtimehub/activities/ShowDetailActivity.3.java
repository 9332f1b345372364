package com.vallevex.showtimehub.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.request.SuperEmbedService;
import base.BaseActivity;

// Static accessors and setters for view and data fields declared elsewhere in this class.
public class ShowDetailActivity extends BaseActivity {

    /**
     * Each accessor dereferences the activity directly, so a null activity throws
     * NullPointerException rather than yielding null.
     */
    public static TextView getBadgeSubDubTopText(ShowDetailActivity activity) {
        return activity.badgeSubDubTopText;
    }

    public static TextView getRatingText(ShowDetailActivity activity) {
        return activity.ratingText;
    }

    public static TextView getNetworkText(ShowDetailActivity activity) {
        return activity.networkText;
    }

    public static TextView getYearText(ShowDetailActivity activity) {
        return activity.yearText;
    }

    public static TextView getCastText(ShowDetailActivity activity) {
        return activity.castText;
    }

    public static TextView getDirectorText(ShowDetailActivity activity) {
        return activity.directorText;
    }

    public static LinearLayout getActionsContainer(ShowDetailActivity activity) {
        return activity.actionsContainer;
    }

    public static TextView getVoteCountText(ShowDetailActivity activity) {
        return activity.voteCountText;
    }

    public static TextView getDurationText(ShowDetailActivity activity) {
        return activity.durationText;
    }

    public static ImageView getBackdropImage(ShowDetailActivity activity) {
        return activity.backdropImage;
    }

    public static TextView getEpisodeCountText(ShowDetailActivity activity) {
        return activity.episodeCountText;
    }

    public static String getTmdbId(ShowDetailActivity activity) {
        return activity.tmdbId;
    }

    /**
     * Returns the value just stored, so a call can stand in for an assignment expression, such as
     * inside a condition or a chained assignment. Callers may rely on that result.
     */
    public static String setTmdbId(ShowDetailActivity activity,
            String value) {
        activity.tmdbId = value;
        return value;
    }

    public static String getTitle(ShowDetailActivity activity) {
        return activity.title;
    }

    public static String setTitle(ShowDetailActivity activity,
            String value) {
        activity.title = value;
        return value;
    }

    /**
     * The int is returned by value, so changing the result never moves the activity's index.
     */
    public static int getCurrentIndex(ShowDetailActivity activity) {
        return activity.currentIndex;
    }

    public static String getBackdropPath(ShowDetailActivity activity) {
        return activity.backdropPath;
    }

    public static SuperEmbedService getHelper(ShowDetailActivity activity) {
        return activity.helper;
    }

    /**
     * Stores the service and hands the same reference back, like the other setters, so replacing
     * and using it can happen in one expression.
     */
    public static SuperEmbedService setHelper(ShowDetailActivity activity,
            SuperEmbedService value) {
        activity.helper = value;
        return value;
    }
}
