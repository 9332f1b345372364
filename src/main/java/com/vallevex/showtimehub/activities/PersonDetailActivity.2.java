package com.vallevex.showtimehub.activities;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import java.util.List;
import adapters.Call2;

import base.BaseActivity;

// Static helpers that read the activity's views, adapters and lists, replace its adapters
// and forward calls to its instance methods.
// Members used here but declared in other parts of the class:
//   void loadPersonCasts2(Integer pageIndex)
//   void refreshCastsView()
//   void updateEmptyState()
//   void displayAge(String s)
//   void loadMovieCredits(List list)
//   void loadShowCredits(List list)
//   CollapsingToolbarLayout collapsingToolbar
//   Toolbar toolbar
//   Call2 creditsInfo
//   Call2 mediaInfo
//   ImageView imageView
//   ProgressBar progressBar
//   TextView titleText
//   List castList
//   List photoList
public class PersonDetailActivity extends BaseActivity {

    /**
     * Every helper dereferences activity, so a null activity throws NullPointerException. The
     * index, null included, reaches loadPersonCasts2 unchanged.
     */
    public static void setPageIndex(PersonDetailActivity activity,
            Integer pageIndex) {
        activity.loadPersonCasts2(pageIndex);
    }

    public static CollapsingToolbarLayout getCollapsingToolbar(PersonDetailActivity activity) {
        return activity.collapsingToolbar;
    }

    public static Toolbar getToolbar(PersonDetailActivity activity) {
        return activity.toolbar;
    }

    public static Call2 getGalleryAdapter(PersonDetailActivity activity) {
        return activity.creditsInfo;
    }

    /**
     * Stores call in creditsInfo and returns the same reference, so a caller can assign and use it
     * in one expression. getGalleryAdapter reads it back.
     */
    public static Call2 setGalleryAdapter(PersonDetailActivity activity,
            Call2 call) {
        activity.creditsInfo = call;
        return call;
    }

    public static void loadPersonDetails(PersonDetailActivity activity) {
        activity.refreshCastsView();
    }

    public static List getCastList(PersonDetailActivity activity) {
        return activity.castList;
    }

    /**
     * castList is not assigned here. The list goes to loadMovieCredits, so getCastList reflects it
     * only if that method updates castList.
     */
    public static void setCastList(PersonDetailActivity activity,
            List list) {
        activity.loadMovieCredits(list);
    }

    public static Call2 getCreditsAdapter(PersonDetailActivity activity) {
        return activity.mediaInfo;
    }

    /**
     * Same pattern for mediaInfo, which getCreditsAdapter returns.
     */
    public static Call2 setCreditsAdapter(PersonDetailActivity activity,
            Call2 call) {
        activity.mediaInfo = call;
        return call;
    }

    public static void updateHeader(PersonDetailActivity activity) {
        activity.updateEmptyState();
    }

    public static ImageView getPosterImage(PersonDetailActivity activity) {
        return activity.imageView;
    }

    public static List getKnownForList(PersonDetailActivity activity) {
        return activity.photoList;
    }

    /**
     * photoList, read by getKnownForList, is not assigned here. The list goes to loadShowCredits.
     */
    public static void setKnownForList(PersonDetailActivity activity,
            List list) {
        activity.loadShowCredits(list);
    }

    public static ProgressBar getLoadingSpinner(PersonDetailActivity activity) {
        return activity.progressBar;
    }

    public static TextView getBiographyView(PersonDetailActivity activity) {
        return activity.titleText;
    }

    /**
     * The text goes to displayAge, and titleText is not touched.
     */
    public static void setNameText(PersonDetailActivity activity,
            String s) {
        activity.displayAge(s);
    }
}
