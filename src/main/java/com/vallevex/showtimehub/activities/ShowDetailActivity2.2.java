package com.vallevex.showtimehub.activities;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import base.BaseActivity;
import java.util.List;
import app.movies.SeasonsDialogFragment;
import app.servers.ActionDialog;

/**
 * Every static helper dereferences the activity it is given, so a null activity throws
 * NullPointerException.
 */
public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    // Static accessors that read and write an activity's fields and forward calls to its methods.

    public static String setOverview(ShowDetailActivity2 activity,
            String s1) {
        // Returns the value it just stored, so a caller can assign the overview and use the result
        // in the same expression.
        activity.overview = s1;
        return s1;
    }

    public static String getGenre(ShowDetailActivity2 activity) {
        return activity.genre;
    }

    public static String setGenre(ShowDetailActivity2 activity,
            String s1) {
        // Like setOverview, this returns the stored genre so the assignment can sit inside a
        // larger expression.
        activity.genre = s1;
        return s1;
    }

    public static ActionDialog getApiClient(ShowDetailActivity2 activity) {
        return activity.apiClient;
    }

    public static ImageView getPosterImage(ShowDetailActivity2 activity) {
        return activity.posterImage;
    }

    public static ProgressBar getLoadingProgress(ShowDetailActivity2 activity) {
        return activity.loadingProgress;
    }

    public static void callLoadShowLogo(ShowDetailActivity2 activity) {
        activity.loadShowLogo();
    }

    /**
     * Returns the activity's own seasons list rather than a copy, so changes made through it
     * change the activity's seasons.
     */
    public static List getSeasons(ShowDetailActivity2 activity) {
        return activity.seasons;
    }

    public static void callUpdateEpisodeHeader(ShowDetailActivity2 activity) {
        activity.updateEpisodeHeader();
    }

    public static TextView getTitleText(ShowDetailActivity2 activity) {
        return activity.titleText;
    }

    public static void callBindGenres(ShowDetailActivity2 activity,
            List list) {
        activity.bindGenres(list);
    }

    public static void callShowYearFromDate(ShowDetailActivity2 activity,
            String s1) {
        activity.showYearFromDate(s1);
    }

    public static void callSetMetaText(ShowDetailActivity2 activity,
            List list, String s1, Double d1) {
        // The boxed Double is passed on as is, so a null value reaches setMetaText unchanged.
        activity.setMetaText(list,
                s1, d1);
    }

    public static void callClearLoading(ShowDetailActivity2 activity) {
        activity.clearLoading();
    }

    public static void callLoadTrailers(ShowDetailActivity2 activity) {
        activity.loadTrailers();
    }

    public static void callLoadSimilarShows(ShowDetailActivity2 activity) {
        activity.loadSimilarShows();
    }

    public static TextView getSubtitleText(ShowDetailActivity2 activity) {
        return activity.subtitleText;
    }

    public static ImageButton getShareButton(ShowDetailActivity2 activity) {
        return activity.shareButton;
    }
}
