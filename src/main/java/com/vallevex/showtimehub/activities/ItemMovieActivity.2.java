package com.vallevex.showtimehub.activities;
import java.util.List;

import app.servers.WatchProviderAdapter;

import base.BaseActivity;

import im.Call2;

public class ItemMovieActivity extends BaseActivity {

    public static int getCurrentIndex(ItemMovieActivity item) {
        return item.scrollOffset;
    }

    /**
     * Writes loading and returns the stored value, as every setter here does.
     */
    public static boolean setExpanded(ItemMovieActivity a, boolean x) {
        a.loading = x;
        return x;
    }

    public static int setCurrentIndex(ItemMovieActivity item, int offset) {
        item.scrollOffset = offset;
        return offset;
    }

    public static int getAndIncrementCounter(ItemMovieActivity a) {
        // Returns currentPage before the increment, so a value of 1 yields 1 and leaves the field
        // at 2.
        return a.currentPage++;
    }

    public static Call2 getSource(ItemMovieActivity item) {
        return item.progressDialog;
    }

    public static Call2 setSource(ItemMovieActivity item, Call2 banner) {
        item.progressDialog = banner;
        return banner;
    }

    public static boolean hasItemAt(ItemMovieActivity activity, int index) {
        return activity.containsMovieId(index);
    }

    public static Call2 getHeader(ItemMovieActivity ac) {
        return ac.errorDialog;
    }

    public static Call2 setHeader(ItemMovieActivity a, Call2 v) {
        a.errorDialog = v;
        return v;
    }

    /**
     * getBanner and setFooter both use emptyDialog, while getFooter and setBanner both use
     * loadingDialog; pair them by field, not by name.
     */
    public static Call2 getBanner(ItemMovieActivity a) {
        return a.emptyDialog;
    }

    public static Call2 setFooter(ItemMovieActivity a, Call2 banner) {
        a.emptyDialog = banner;
        return banner;
    }

    public static Call2 getFooter(ItemMovieActivity ac) {
        return ac.loadingDialog;
    }

    public static Call2 setBanner(ItemMovieActivity a, Call2 v) {
        a.loadingDialog = v;
        return v;
    }

    public static Call2 getPoster(ItemMovieActivity a) {
        return a.emptyView;
    }

    public static Call2 setPoster(ItemMovieActivity a, Call2 progressBar) {
        a.emptyView = progressBar;
        return progressBar;
    }

    /**
     * Returns the pendingItems list itself, so caller edits reach the activity.
     */
    public static List getItems(ItemMovieActivity item) {
        return item.pendingItems;
    }

    public static WatchProviderAdapter getDetailView(ItemMovieActivity ac) {
        return ac.loader;
    }
}
