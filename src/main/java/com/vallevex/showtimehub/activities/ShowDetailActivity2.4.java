package com.vallevex.showtimehub.activities;

import android.widget.TextView;
import app.movies.SeasonsDialogFragment;
import app.servers.ActionDialog;
import app.servers.CastAdapter3;
import app.servers.VideoAdapter;
import base.BaseActivity;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import loader.Call2;

public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    /**
     * These static accessors use names that differ from the fields they reach; this one returns
     * videoAdapter.
     */
    public static VideoAdapter getFontHolder(ShowDetailActivity2 activity) {
        return activity.videoAdapter;
    }

    public static Call2 getDetailData2(ShowDetailActivity2 activity) {
        return activity.trailerLoader;
    }

    /**
     * Setters hand back the value they store.
     */
    public static Call2 setDetailData2(ShowDetailActivity2 activity, Call2 loader) {
        activity.trailerLoader = loader;
        return loader;
    }

    public static List getEpisodes2(ShowDetailActivity2 activity) {
        return activity.genres;
    }

    public static TextView getTitleView3(ShowDetailActivity2 activity) {
        return activity.synopsisText;
    }

    public static CastAdapter3 getToolbarHelper(ShowDetailActivity2 activity) {
        return activity.castAdapter;
    }

    public static Call2 getCastData(ShowDetailActivity2 activity) {
        return activity.reviewLoader;
    }

    public static Call2 setGenreData(ShowDetailActivity2 activity, Call2 loader) {
        activity.reviewLoader = loader;
        return loader;
    }

    public static void refreshContent(ShowDetailActivity2 activity) {
        activity.refreshEntryList();
    }

    /**
     * Forwards one episode's fields to setupActionButtons.
     */
    public static void bindEpisode(ShowDetailActivity2 activity, Integer number, String name, String airDate, String overview) {
        activity.setupActionButtons(number, name, airDate, overview);
    }

    public static List getCastList2(ShowDetailActivity2 activity) {
        return activity.episodes;
    }

    public static void setSeasons(ShowDetailActivity2 activity, List seasons) {
        activity.loadSeasons(seasons);
    }

    public static String getOverview(ShowDetailActivity2 activity) {
        // Returns the title field, not an overview.
        return activity.title;
    }

    public static String setOverview(ShowDetailActivity2 activity, String title) {
        activity.title = title;
        return title;
    }

    public static TextView getYearView(ShowDetailActivity2 activity) {
        return activity.genreText;
    }

    public static TextView getRuntimeView(ShowDetailActivity2 activity) {
        return activity.countryText;
    }

    public static TextView getStatusView(ShowDetailActivity2 activity) {
        return activity.castText;
    }

    // Converts an ISO date (yyyy-MM-dd) to a long form such as "05 March 2021"; empty on null or bad input.
    public static String formatDate(String sourceDate) {
        if (sourceDate == null) {
            return "";
        }
        // A new instance is built on every call, so callers never share formatter state.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Lenient by default, so "2021-02-30" rolls over to 02 March 2021, and any text after
            // the date is ignored.
            Date parsed = parser.parse(sourceDate);
            // The same instance is re-patterned for output, and the month name follows the default
            // locale: 2021-03-05 becomes "05 March 2021" in English.
            parser.applyPattern("dd MMMM yyyy");
            return parser.format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
