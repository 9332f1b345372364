package com.vallevex.showtimehub.activities;

import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import app.api.MovieService;
import app.servers.Badge;
import app.servers.WatchProviderAdapter;
import base.BaseActivity;
import calls.Call2;

public class ItemMovieActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public List movieList;
    public Badge adapter;
    public List otherMovies;
    public WatchProviderAdapter streamingAdapter;
    public int page;
    public MovieService primaryService;
    public MovieService secondaryService;
    public MovieService thirdService;
    public MovieService fourthService;
    public MovieService fifthService;
    public CoordinatorLayout coordinatorLayout;
    public TextView titleitem;
    public RelativeLayout overlayLayout;
    public FirebaseAnalytics mFirebaseAnalytics;
    public Call2 call;
    /**
     * Starts idle on page 1 at offset 0, with the playable flag set.
     */
    public boolean isLoading = false;
    public int currentPage = 1;
    public boolean isMoviePlayable = true;
    public int offset = 0;
    /**
     * SPAN_COUNT (5) and pageSize (15) are fixed once the constructor runs.
     */
    public final int SPAN_COUNT;
    public final int pageSize;
    public List allMoviesList;
    public final Handler handler;

    public ItemMovieActivity() {
        SPAN_COUNT = 5;
        pageSize = 15;
        allMoviesList = new ArrayList<>();
        // Bound to the main looper, so anything posted here runs on the UI thread even when posted
        // from a background callback.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Forwards page and list unchanged; a null activity throws NullPointerException here.
     */
    public static void onMadeResult(ItemMovieActivity activity, int page, List list) {
        activity.showMovies(page,
                list);
    }

    /**
     * Same forwarding as onMadeResult, but to showMoreMovies.
     */
    public static void onMadeMoreResult(ItemMovieActivity activity, int page, List list) {
        activity.showMoreMovies(page,
                list);
    }

    // Static accessors for the playable flag, used from callbacks
    public static boolean isMoviePlayable(ItemMovieActivity activity) {
        return activity.isMoviePlayable;
    }

    /**
     * Returns the value it just stored, so a caller can set the flag and use it in one expression.
     */
    public static boolean setMoviePlayable(ItemMovieActivity activity,
            boolean playable) {
        activity.isMoviePlayable = playable;
        return playable;
    }
}
