package com.vallevex.showtimehub.activities;

import android.view.View;
import android.widget.TextView;
import base.BaseActivity;
import com.vallevex.showtimehub.database.room.AppDatabase;
import java.util.List;
import app.util2.AdNetworkHelper;
import app.util2.Defaults;

public class PersonDetailActivity extends BaseActivity {

    // Static accessors that give outside code access to the activity's private views.
    public static TextView getBiographyText(PersonDetailActivity activity) {
        return activity.biographyText;
    }

    public static TextView getRatingText(PersonDetailActivity activity) {
        return activity.ratingText;
    }

    public static TextView getGenreText(PersonDetailActivity activity) {
        return activity.genreText;
    }

    public static TextView getBirthplaceText(PersonDetailActivity activity) {
        return activity.birthplaceText;
    }

    /**
     * Rows arrive later in the callback, which gets this activity, the caller's list and the
     * fetched rows cast to List.
     */
    private void loadShowCredits(List list) {
        AppDatabase.getInstance(getApplicationContext())
                .shows()
                .credits()
                .fetchAsync(this,
                given0 -> onShowCreditsLoaded(this, list, (List) given0));
    }

    private void loadMovieCredits(List list) {
        AppDatabase.getInstance(this)
                .credits()
                .movies()
                .fetchAsync(this,
                given0 -> onMovieCreditsLoaded(this, list, (List) given0));
    }

    private void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Each ad flag is checked on its own, so any mix can run; banner, interstitial and native are
     * shown, while rewarded and app-open are only loaded.
     */
    private void refreshSections() {
        if (Defaults.bannerEnabled) {
            AdNetworkHelper.showBanner(this);
        }
        if (Defaults.interstitialEnabled) {
            AdNetworkHelper.showInterstitial(this);
        }
        if (Defaults.nativeEnabled) {
            AdNetworkHelper.showNative(this);
        }
        if (Defaults.rewardedEnabled) {
            AdNetworkHelper.loadRewarded(this);
        }
        if (Defaults.appOpenEnabled) {
            AdNetworkHelper.loadAppOpen(this);
        }
    }

    private void updateEmptyState() {
        // Only ever makes the overview visible; with an empty list its visibility stays as it was,
        // and the adapter is refreshed either way.
        if (!photoList.isEmpty())
            overviewText.setVisibility(View.VISIBLE);
        presenter.notifyDataSetChanged();
    }
}
