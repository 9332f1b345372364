package com.vallevex.showtimehub.activities;

import app.servers.CastAdapter4;
import app.servers.VideoAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import base.BaseActivity;
import calls.Call2;
import java.util.List;

/**
 * Static helpers that give outside code access to this activity's fields and methods. Each takes
 * the activity instance as its first argument and does no checks of its own.
 */
public class MovieDetailActivity2 extends BaseActivity {

    public static TextView getTitleView3(MovieDetailActivity2 activity) {
        return activity.directorText;
    }

    public static VideoAdapter getInfoPanel(MovieDetailActivity2 activity) {
        return activity.contentState;
    }

    public static Call2 getFavoriteButton(MovieDetailActivity2 activity) {
        return activity.thumbLoader;
    }

    /**
     * Stores the call in thumbLoader and returns that same call, so the caller can assign and use
     * it in one expression. getFavoriteButton reads it back.
     */
    public static Call2 setDetailPanel(MovieDetailActivity2 activity, Call2 call) {
        activity.thumbLoader = call;
        return call;
    }

    public static List getCastList(MovieDetailActivity2 activity) {
        return activity.movieList;
    }

    public static TextView getYearView(MovieDetailActivity2 activity) {
        return activity.ratingText;
    }

    public static CastAdapter4 getReviewPanel(MovieDetailActivity2 activity) {
        return activity.reviewAdapter;
    }

    public static Call2 getTrailerButton(MovieDetailActivity2 activity) {
        return activity.avatarLoader;
    }

    /**
     * Same pattern for avatarLoader, which getTrailerButton reads.
     */
    public static Call2 setGenreIcon(MovieDetailActivity2 activity, Call2 call) {
        activity.avatarLoader = call;
        return call;
    }

    /**
     * Only forwards to updateSimilarMoviesView.
     */
    public static void clearDetails(MovieDetailActivity2 activity) {
        activity.updateSimilarMoviesView();
    }

    public static String setSummaryText(MovieDetailActivity2 activity, String text) {
        activity.subtitle = text;
        return text;
    }

    public static List getGenreList(MovieDetailActivity2 activity) {
        return activity.reviews;
    }

    public static void setReviewList(MovieDetailActivity2 activity, List list) {
        activity.loadDatabaseResults(list);
    }

    public static ImageView getPosterView2(MovieDetailActivity2 activity) {
        return activity.posterImage;
    }

    public static ProgressBar getLoadingBar(MovieDetailActivity2 activity) {
        return activity.loadingIndicator;
    }

    public static ImageButton getShareButton(MovieDetailActivity2 activity) {
        return activity.shareButton;
    }

    public static ImageButton getBackButton(MovieDetailActivity2 activity) {
        // Returns favoriteButton.
        return activity.favoriteButton;
    }

    /**
     * Passes all four values on unchanged, nulls included.
     */
    public static void showReleaseInfo(MovieDetailActivity2 activity, Integer type, String contentId, String detailId, String tmdbId) {
        activity.updateFavoriteButton(type, contentId, detailId, tmdbId);
    }

}
