package com.vallevex.showtimehub.activities;

import android.widget.ImageView;
import android.widget.TextView;
import app.network.Call2;
import app.servers.CastAdapter4;
import app.servers.VideoAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import java.util.List;

import base.BaseActivity;

/**
 * Activity to display movie detail screen.
 */
public class MovieDetailActivity extends BaseActivity {

    /**
     * Returns runtimeText.
     */
    public static TextView getPrimaryTextView2(MovieDetailActivity mainActivityMovieDetailActivity) {
        return mainActivityMovieDetailActivity.runtimeText;
    }

    public static VideoAdapter getDetailHelper(MovieDetailActivity mainActivityMovieDetailActivity) {
        return mainActivityMovieDetailActivity.castPresenter;
    }

    /**
     * Stores the value in posterUrl and returns the same reference, so a caller can assign and use
     * it in one expression.
     */
    public static String setNameText(MovieDetailActivity mainActivityMovieDetailActivity, String title) {
        mainActivityMovieDetailActivity.posterUrl = title;
        return title;
    }

    public static Call2 getMediaInfo(MovieDetailActivity mainActivityMovieDetailActivity) {
        return mainActivityMovieDetailActivity.reviewAdapter;
    }

    /**
     * Returns its argument so assignment can be chained; passing null clears reviewAdapter.
     */
    public static Call2 setMediaInfo(MovieDetailActivity mainActivityMovieDetailActivity, Call2 call2) {
        mainActivityMovieDetailActivity.reviewAdapter = call2;
        return call2;
    }

    /**
     * Returns keywordList.
     */
    public static List getCastList(MovieDetailActivity mainActivityMovieDetailActivity) {
        return mainActivityMovieDetailActivity.keywordList;
    }

    /**
     * Returns genresText.
     */
    public static TextView getRatingTextView(MovieDetailActivity mainActivityMovieDetailActivity) {
        return mainActivityMovieDetailActivity.genresText;
    }

    public static CastAdapter4 getPlaybackState(MovieDetailActivity mainActivityMovieDetailActivity) {
        return mainActivityMovieDetailActivity.reviewsPresenter;
    }

    public static Call2 getTrailerInfo(MovieDetailActivity mainActivityMovieDetailActivity) {
        return mainActivityMovieDetailActivity.trailerAdapter;
    }

    public static Call2 setTrailerInfo(MovieDetailActivity mainActivityMovieDetailActivity, Call2 call2) {
        mainActivityMovieDetailActivity.trailerAdapter = call2;
        return call2;
    }

    public static void refreshContent2(MovieDetailActivity mainActivityMovieDetailActivity) {
        mainActivityMovieDetailActivity.refreshAdapterView();
    }

    public static List getGenreList(MovieDetailActivity mainActivityMovieDetailActivity) {
        return mainActivityMovieDetailActivity.genreList;
    }

    /**
     * Passes the list to observeMovies and does not assign genreList itself.
     */
    public static void setGenreList(MovieDetailActivity mainActivityMovieDetailActivity, List data) {
        mainActivityMovieDetailActivity.observeMovies(data);
    }

    public static ImageView getPosterView(MovieDetailActivity mainActivityMovieDetailActivity) {
        return mainActivityMovieDetailActivity.backdropImage;
    }

    public static CollapsingToolbarLayout getToolbarLayout(MovieDetailActivity mainActivityMovieDetailActivity) {
        return mainActivityMovieDetailActivity.collapsingToolbar;
    }

    /**
     * Hands back posterImage, while getPosterView hands back backdropImage; callers get the field
     * named in the body, not the one the method name suggests.
     */
    public static ImageView getBackdropView(MovieDetailActivity mainActivityMovieDetailActivity) {
        return mainActivityMovieDetailActivity.posterImage;
    }
}
