package com.vallevex.showtimehub.activities;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import base.BaseActivity;
import com.vallevex.showtimehub.R;
import app.trakt.watchlist.FavouriteManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import app.util2.ConnectivityHelper;
import app.util2.Defaults;
import app.util2.ShareHelper;
import app.player2.ServerSheet;

public class MovieDetailActivity2 extends BaseActivity {

    /**
     * The share button's tag holds the watchlist state: 0 means listed, 1 means not listed. Each
     * tap switches the tag, icon and stored favourite together. Logged-out users get only a toast.
     */
    public final void toggleWatchlist(Integer movieId, String movieTitle, String releaseDate, String posterUrl, View v) {
        if (session.isLoggedIn()) {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            int i = (int) shareButton.getTag();

            // Tag 0 means the movie is currently in the watchlist
            if (i == 0) {
                FavouriteManager.removeFavouriteMovie(this, movieId);
                shareButton.setTag(1);
                shareButton.setImageResource(R.drawable.ic_fav_outline);
                Toast.makeText(this, getResources().getString(R.string.removed_watchlist), Toast.LENGTH_SHORT).show();
            } else {
                FavouriteManager.addFavouriteMovie(this, movieId, movieTitle, releaseDate, posterUrl);
                shareButton.setTag(0);
                shareButton.setImageResource(R.drawable.ic_fav_filled);
                Toast.makeText(this, getResources().getString(R.string.added_watchlist), Toast.LENGTH_SHORT).show();
            }

        } else
            Toast.makeText(this, getResources().getString(R.string.login_now), Toast.LENGTH_LONG).show();
    }

    public final void shareMovie(String movieTitle, View v) {
        String shareContentStart = "Hey, watch ";
        String shareContentMiddle = " on " + getResources().getString(R.string.app_name) + " App. ";
        String shareContentEnd = getResources().getString(R.string.app_name) +
                " App let's you watch FREE HD Movies, & TV Shows. Download it now: " + getResources().getString(R.string.app_website);
        // The title is wrapped in single quotes, giving "Hey, watch 'Title' on App. …".
        shareContentStart = shareContentStart + "'" + movieTitle + "'";
        ShareHelper.shareText(this, shareContentStart + shareContentMiddle + shareContentEnd);
    }

    public final void onWatchClick(View v) {
        playMovie2();
    }

    public final void playMovie2() {
        // The server sheet opens only when online and not disabled in Defaults. Otherwise the
        // release date in synopsis decides what happens.
        if (ConnectivityHelper.isConnected() && !Defaults.disableServerSheet)
            ServerSheet.newInstance(getSupportFragmentManager(), String.valueOf(collapseOffset), "movie", posterUrl, 0, 0);
        else {
            Date releaseDateObj = null;
            try {
                releaseDateObj = new SimpleDateFormat("yyyy-MM-dd").parse(synopsis);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If synopsis is missing or not in yyyy-MM-dd form, parsing fails and the tap does
            // nothing.
            if (releaseDateObj != null) {
                Date currentDate = new Date();

                // A parsed date is midnight at the start of that day. A movie dated today already
                // counts as released, because today's midnight is not after the current time.
                if (releaseDateObj.after(currentDate)) {
                    Toast.makeText(this, R.string.movie_not_published, Toast.LENGTH_SHORT).show();

                } else {
                    // For a favorite, a dialog offers to continue watching or to pick new links.
                    // Otherwise links load at once.
                    if (isFavorite) {
                        new AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
                                .setTitle(getResources().getString(R.string.continue_watching_title))
                                .setMessage(getResources().getString(R.string.continue_watching_message))
                                .setPositiveButton(getResources().getString(R.string.continue_watching_yes), (dialog, which) -> onPositiveDialogClick(dialog, which))
                                .setNegativeButton(getResources().getString(R.string.pick_new), (dialog, which) -> onNegativeDialogClick(dialog, which))
                                .show();
                    } else {
                        launchVideoLinks();
                    }
                }
            }
        }
    }
}
