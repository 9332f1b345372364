package com.vallevex.showtimehub.activities;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import java.util.List;

import base.BaseActivity;
import im.Call2;

/**
 * None of these accessors checks its activity argument, so passing null throws
 * NullPointerException.
 */
public class MovieDetailActivity2 extends BaseActivity {

    // Static accessors that let outside callbacks reach the activity's private members.

    public static void callOnValueLoaded(MovieDetailActivity2 activity,
            String s1, Integer integer) {
        activity.onValueLoaded(s1,
                integer);
    }

    public static AppBarLayout getAppBarLayout(MovieDetailActivity2 activity) {
        return activity.appBarLayout;
    }

    public static void callOnListLoaded(MovieDetailActivity2 activity,
            List list) {
        activity.onListLoaded(list);
    }

    public static void callApplyText(MovieDetailActivity2 activity,
            String s1) {
        activity.applyText(s1);
    }

    public static void callBindDetails(MovieDetailActivity2 activity,
            List list, String s1, Integer integer, Double d1) {
        activity.bindDetails(list,
                s1, integer, d1);
    }

    public static void callRefreshContent(MovieDetailActivity2 activity) {
        activity.refreshContent();
    }

    public static void callUpdateLayout(MovieDetailActivity2 activity) {
        activity.updateLayout();
    }

    public static void callReloadData(MovieDetailActivity2 activity) {
        activity.reloadData();
    }

    public static TextView getDetailTextView(MovieDetailActivity2 activity) {
        return activity.detailTextView;
    }

    public static Call2 getPendingCall(MovieDetailActivity2 activity) {
        return activity.pendingCall;
    }

    /**
     * Returns the value it stores, so a caller can use the call like a Java assignment expression.
     * The field and the return value always hold the same reference.
     */
    public static Call2 setPendingCall(MovieDetailActivity2 activity,
            Call2 d_) {
        activity.pendingCall = d_;
        return d_;
    }

    public static void callResetViews(MovieDetailActivity2 activity) {
        activity.resetViews();
    }

    public static void callApplyState(MovieDetailActivity2 activity) {
        activity.applyState();
    }

    public static void callFinishLoading(MovieDetailActivity2 activity) {
        activity.finishLoading();
    }

    public static ImageView getHeaderImage(MovieDetailActivity2 activity) {
        return activity.headerImage;
    }

    public static Call2 getSecondaryCall(MovieDetailActivity2 activity) {
        return activity.secondaryCall;
    }

    /**
     * Same pattern as setPendingCall: stores the call in secondaryCall and hands back that same
     * reference.
     */
    public static Call2 setSecondaryCall(MovieDetailActivity2 activity,
            Call2 d_) {
        activity.secondaryCall = d_;
        return d_;
    }

    /**
     * Hands out the field's own list object rather than a copy, so any change a caller makes is
     * seen by the activity.
     */
    public static List getItemList(MovieDetailActivity2 activity) {
        return activity.itemList;
    }
}
