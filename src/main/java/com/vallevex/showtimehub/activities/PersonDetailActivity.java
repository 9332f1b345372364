package com.vallevex.showtimehub.activities;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import im.Call2;
import app.servers.CastAdapter;
import app.servers.CastAdapter2;
import base.BaseActivity;

import java.util.List;

/**
 * The static helpers take the activity explicitly and forward to its fields or methods.
 */
public class PersonDetailActivity extends BaseActivity {
    public int selectedTab;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public CardView cardView;
    public ImageView personImage;
    public ProgressBar progressBar;
    public TextView titleText;
    public TextView subtitleText;
    public TextView genreText;
    public ImageButton actionButton;
    public TextView durationText;
    public TextView ratingText;
    public TextView biographyText;
    public TextView extraText;
    public RecyclerView crewRecycler;
    public List crewList;
    public CastAdapter crewAdapter;
    public TextView sectionTitleText;
    public RecyclerView castRecycler;
    public List castList;
    public CastAdapter2 castAdapter;
    /**
     * Only personInfo has static get and set helpers; mediaInfo and creditsCall are used directly.
     */
    public Call2 personInfo;
    public Call2 mediaInfo;
    public Call2 creditsCall;

    /**
     * Hands both lists to filterUniqueCrewCredits in the order given, without copying or checking
     * them.
     */
    public static void deliverCrewCredits(PersonDetailActivity activity, List list, List list1) {
        activity.filterUniqueCrewCredits(list, list1);
    }

    /**
     * Hands both lists to filterCastCredits in the order given, without copying or checking them.
     */
    public static void deliverCastCredits(PersonDetailActivity activity, List list, List list1) {
        activity.filterCastCredits(list, list1);
    }

    public static Call2 accessPersonInfo(PersonDetailActivity activity) {
        return activity.personInfo;
    }

    // Stores the call on the activity and hands it back to the caller.
    public static Call2 assignPersonInfo(PersonDetailActivity activity, Call2 call) {
        activity.personInfo = call;
        return call;
    }

    public static AppBarLayout accessAppBarLayout(PersonDetailActivity activity) {
        return activity.appBarLayout;
    }

    /**
     * Passes the Integer through without unboxing, so a null arrives at loadPersonCasts unchanged.
     */
    public static void invokeLoadPersonCasts(PersonDetailActivity activity, Integer integer) {
        activity.loadPersonCasts(integer);
    }
}
