package com.vallevex.showtimehub.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;

import app.servers.ActionDialog;
import app.ads.manager.Recent;
import api.Call2;
import base.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import java.util.List;
import app.media.Season;
import app.movies.SeasonsDialogFragment;
import app.util2.ActivityHelper;

/**
 * The activity itself is the season-selection and action listener, so those dialogs call back into
 * it directly.
 */
public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {
    public List seasons;
    public Call2 posterLoader;
    public Call2 backdropLoader;
    public Call2 castLoader;
    public Call2 reviewLoader;
    public Call2 trailerLoader;
    public List cast;
    public List episodes;
    public String title;
    public String overview;
    public String genre;
    public RelativeLayout contentLayout;
    public boolean isLoading;
    public ActivityHelper adapter;
    /**
     * -1 marks that no season position has been chosen yet, with selectedSeason staying null until
     * one is.
     */
    public int seasonPosition = -1;
    public Season selectedSeason = null;
    public boolean isFavorite = false;
    public Recent callback = null;

    /**
     * Being static, it takes the activity as an argument and passes both lists to filterItemsByIds
     * unchanged, in the same order.
     */
    public static void lambda$made$8(ShowDetailActivity2 activity, List list, List list1) {
        activity.filterItemsByIds(list,
                list1);
    }

    // Static accessors used from outside the class.
    public static Call2 getPosterLoader(ShowDetailActivity2 activity) {
        // Accessors do no null checks: each returns the field as it stands, so reading one before
        // it is assigned yields null.
        return activity.posterLoader;
    }

    public static AppBarLayout getAppBar(ShowDetailActivity2 activity) {
        return activity.appBar;
    }

    public static TextView getLanguageText(ShowDetailActivity2 activity) {
        return activity.languageText;
    }

    public static TextView getReleaseDateText(ShowDetailActivity2 activity) {
        return activity.releaseDateText;
    }

    public static TextView getDurationText(ShowDetailActivity2 activity) {
        return activity.durationText;
    }

    public static TextView getEpisodeProgress(ShowDetailActivity2 activity) {
        return activity.episodeProgress;
    }

    public static TextView getVotesText(ShowDetailActivity2 activity) {
        return activity.votesText;
    }

    public static String getOverview(ShowDetailActivity2 activity) {
        return activity.overview;
    }
}
