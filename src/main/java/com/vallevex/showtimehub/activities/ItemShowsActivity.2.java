package com.vallevex.showtimehub.activities;

import base.BaseActivity;
import calls.Call2;
import java.util.List;
import app.servers.ProviderAdapter;

/**
 * Each static helper reads or writes one member of the activity passed in, so a null activity
 * throws NullPointerException before anything is read or stored.
 */
public class ItemShowsActivity extends BaseActivity {

    /**
     * Setters return the value just stored, so a caller can assign and test in one expression; for
     * example, if (setRefreshing(a, true)) sees true.
     */
    public static boolean setRefreshing(ItemShowsActivity activity,
            boolean value) {
        activity.refreshing = value;
        return value;
    }

    public static int setPosition(ItemShowsActivity activity,
            int value) {
        activity.position = value;
        return value;
    }

    // Returns the counter's value before it is incremented.
    public static int getAndIncrementCount(ItemShowsActivity activity) {
        return activity.count++;
    }

    public static Call2 getMainCall(ItemShowsActivity activity) {
        return activity.mainCall;
    }

    public static Call2 setMainCall(ItemShowsActivity activity,
            Call2 call) {
        activity.mainCall = call;
        return call;
    }

    public static boolean checkContainsEpisode(ItemShowsActivity activity,
            int value) {
        return activity.containsEpisode(value);
    }

    public static Call2 getExtraCall(ItemShowsActivity activity) {
        return activity.extraCall;
    }

    public static Call2 setExtraCall(ItemShowsActivity activity,
            Call2 call) {
        activity.extraCall = call;
        return call;
    }

    public static Call2 getListCall(ItemShowsActivity activity) {
        return activity.listCall;
    }

    public static Call2 setListCall(ItemShowsActivity activity,
            Call2 call) {
        activity.listCall = call;
        return call;
    }

    public static Call2 getPageCall(ItemShowsActivity activity) {
        return activity.pageCall;
    }

    public static Call2 setPageCall(ItemShowsActivity activity,
            Call2 call) {
        activity.pageCall = call;
        return call;
    }

    public static Call2 getPendingCall(ItemShowsActivity activity) {
        return activity.pendingCall;
    }

    public static Call2 setPendingCall(ItemShowsActivity activity,
            Call2 call) {
        activity.pendingCall = call;
        return call;
    }

    /**
     * The activity's own list reference is returned, so changes made through it show up in the
     * activity's sections.
     */
    public static List getSections(ItemShowsActivity activity) {
        return activity.sections;
    }

    public static ProviderAdapter getController(ItemShowsActivity activity) {
        return activity.controller;
    }

    public static int getPageSize(ItemShowsActivity activity) {
        return activity.pageSize;
    }

    /**
     * This adds no checks on the list before handing it to the activity.
     */
    public static void doAppendNextPage(ItemShowsActivity activity,
            List list) {
        activity.appendNextPage(list);
    }
}
