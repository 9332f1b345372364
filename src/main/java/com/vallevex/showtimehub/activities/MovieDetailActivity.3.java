package com.vallevex.showtimehub.activities;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import adapters.GenreAdapter;
import java.util.List;

import base.BaseActivity;

// Static accessors and setters that read and write the activity's views and data, and static
// methods that forward to the activity's own logic.
public class MovieDetailActivity extends BaseActivity {

    /**
     * Every method here dereferences targetActivity, so a null argument throws
     * NullPointerException.
     */
    public static TextView accessStatusText(MovieDetailActivity targetActivity) {
        return targetActivity.statusText;
    }

    public static TextView accessLanguageText(MovieDetailActivity targetActivity) {
        return targetActivity.languageText;
    }

    public static TextView accessCastText(MovieDetailActivity targetActivity) {
        return targetActivity.castText;
    }

    public static String accessBackdropUrl(MovieDetailActivity targetActivity) {
        return targetActivity.backdropUrl;
    }

    /**
     * Returns the same string it stores, so a caller can assign the backdrop URL and use the value
     * in one expression. A null string is stored as is.
     */
    public static String assignBackdropUrl(MovieDetailActivity targetActivity, String str) {
        targetActivity.backdropUrl = str;
        return str;
    }

    public static AppBarLayout accessAppBar(MovieDetailActivity targetActivity) {
        return targetActivity.appBar;
    }

    public static void invokeBindReleaseDateAndRuntime(MovieDetailActivity targetActivity, String releaseDate, Integer runtime) {
        targetActivity.bindReleaseDateAndRuntime(releaseDate, runtime);
    }

    /**
     * Takes a raw List, so element types are not checked here.
     */
    public static void invokeBindGenres(MovieDetailActivity targetActivity, List list) {
        targetActivity.bindGenres(list);
    }

    public static void invokeShowReleaseYear(MovieDetailActivity targetActivity, String str) {
        targetActivity.showReleaseYear(str);
    }

    public static void invokeLoadTrailer(MovieDetailActivity targetActivity) {
        targetActivity.loadTrailer();
    }

    public static void invokeLoadCast(MovieDetailActivity targetActivity) {
        targetActivity.loadCast();
    }

    public static void invokeSetupViews(MovieDetailActivity targetActivity) {
        targetActivity.setupViews();
    }

    public static Toolbar accessToolbar(MovieDetailActivity targetActivity) {
        return targetActivity.toolbar;
    }

    public static GenreAdapter accessGenreAdapter(MovieDetailActivity targetActivity) {
        return targetActivity.genreAdapter;
    }

    /**
     * Returns the adapter it stores, so the caller can assign and keep using it in one expression.
     */
    public static GenreAdapter assignGenreAdapter(MovieDetailActivity targetActivity, GenreAdapter adapter) {
        targetActivity.genreAdapter = adapter;
        return adapter;
    }

    /**
     * Hands back the activity's own list reference, not a copy, so changes the caller makes show
     * up in the activity.
     */
    public static List accessGenreList(MovieDetailActivity targetActivity) {
        return targetActivity.genreList;
    }

}
