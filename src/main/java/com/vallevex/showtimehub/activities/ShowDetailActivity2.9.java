package com.vallevex.showtimehub.activities;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;
import base.BaseActivity;
import com.vallevex.showtimehub.R;
import app.trakt.watchlist.FavouriteManager;
import app.movies.SeasonsDialogFragment;
import app.util2.ShareHelper;
import app.servers.ActionDialog;

// Watchlist toggle, share action, and the play and info handlers.
public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    /**
     * Flips the show's watchlist state. The button's tag must hold an Integer, because a null tag
     * fails when unboxed for the comparison.
     */
    public final void toggleWatchlist(Integer showId, String title, String year, String posterPath, View view) {

        // Logged-out users get only a toast, with no haptic feedback and no change to the button.
        if (!UserSession.isLoggedIn()) {
            Toast.makeText(ShowDetailActivity2.this, getResources().getString(R.string.login_now), Toast.LENGTH_LONG).show();
            return;
        }

        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

        // Tag 0 means the show is currently on the watchlist
        if (((Integer) watchlistButton.getTag()) == 0) {
            FavouriteManager.removeFavouriteTvShow(ShowDetailActivity2.this, showId);
            // Tag and icon are updated together so the next tap takes the opposite branch.
            watchlistButton.setTag(1);
            watchlistButton.setImageResource(R.drawable.ic_fav_outline);
            Toast.makeText(ShowDetailActivity2.this, getResources().getString(R.string.removed_watchlist), Toast.LENGTH_SHORT).show();
        } else {
            FavouriteManager.addFavouriteTvShow(ShowDetailActivity2.this, showId, title, year, posterPath);
            watchlistButton.setTag(0);
            watchlistButton.setImageResource(R.drawable.ic_fav_filled);
            Toast.makeText(ShowDetailActivity2.this, getResources().getString(R.string.added_watchlist), Toast.LENGTH_SHORT).show();
        }
    }

    public final void shareShow(String title, View view) {
        String message = "Hey, watch '" + title + "' on " + getResources().getString(R.string.app_name) + " App. " + getResources().getString(R.string.app_name) + " App let's you watch FREE HD Movies, & TV Shows. Download it now: " + getResources().getString(R.string.app_website);

        ShareHelper.share(ShowDetailActivity2.this, message);
    }

    public final void onPlayClick(View view) {
        // Plays straight away only when both hold; otherwise the season selection path runs.
        if (isFavorite && callback != null) {
            playVideo(callback.getVideoTitle(), callback.getVideoType(), callback.getVideoIMDBId());
        } else {
            onSeasonSelected();
        }
    }

    public final void onInfoClick(View view) {
        showInterstitialDialog();
    }

}
