package com.vallevex.showtimehub.activities;

import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.MovieService;
import app.servers.PosterAdapter;
import app.servers.ProviderAdapter;
import base.BaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import im.Call2;
import java.util.ArrayList;
import java.util.List;

public class ItemShowsActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public List sections;
    public ProviderAdapter controller;
    public List items;
    public PosterAdapter adapter;
    public int count;
    public Call2 itemsCall;
    public Call2 pageCall;
    public Call2 sectionsCall;
    public Call2 episodesCall;
    public Call2 retryCall;
    public CoordinatorLayout coordinatorLayout;
    public TextView textView;
    public RelativeLayout relativeLayout;
    public FirebaseAnalytics analytics;
    public MovieService tracker;
    public boolean refreshing = false;
    public int pageSize = 1;
    public boolean loaded = true;
    public int position = 0;
    public final int maxItems;
    public final int cacheSize;
    public List episodes;
    public final Handler handler;

    public ItemShowsActivity() {
        // Both limits are final, so they are set once here and stay fixed for this instance.
        maxItems = 5;
        cacheSize = 15;
        // Starts empty rather than null, so it can be read before any episodes arrive.
        episodes = new ArrayList();
        // Bound to the main looper, so anything posted here runs on the UI thread, whichever
        // thread posts it.
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Callback bodies that forward loaded results to the activity.
    public static void onItemsLoaded(ItemShowsActivity activity, int i1, List list) {
        activity.showItems(i1, list);
    }

    public static void onMoreLoaded(ItemShowsActivity activity, int i1, List list) {
        activity.appendItems(i1, list);
    }

    public static boolean getLoaded(ItemShowsActivity activity) {
        return activity.loaded;
    }

    /**
     * Returns the value it just stored, so a caller can set the flag and test it in one
     * expression.
     */
    public static boolean setLoaded(ItemShowsActivity activity, boolean z) {
        activity.loaded = z;
        return z;
    }

    public static int getPosition(ItemShowsActivity activity) {
        return activity.position;
    }

}
