package com.vallevex.showtimehub.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;
import com.vallevex.showtimehub.R;
import base.BaseActivity;
import app.trakt.watchlist.FavouriteManager;
import java.util.List;
import java.util.stream.Collectors;
import models.Movie;
import app.util2.NetworkDnsChecker;
import app.util2.ShareHelper;

public class MovieDetailActivity extends BaseActivity {

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any of these calls may never have been started, so each is null-checked. Cancelling
        // stops later callbacks from touching this destroyed activity.
        if (castCall != null) castCall.cancel();
        if (movieCall != null) movieCall.cancel();
        if (reviewCall != null) reviewCall.cancel();
        if (trailerCall != null) trailerCall.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Despite its name, this field holds the private DNS check result. When it is true, the
        // user is sent to ForbiddenActivity on every resume.
        isTrailerVisible = new NetworkDnsChecker(this).hasBlockedPrivateDns(this);
        if (isTrailerVisible) {
            Intent intent = new Intent(this, ForbiddenActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to this
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public final void filterItemsByIds(List items, List ids) {
        // contains() uses equals(), so the parsed ids must have the same boxed type as getId() or
        // no movie matches.
        List targetIds = (List) ids.stream().map(id -> parseNumber(id)).collect(Collectors.toList());
        // The list is cleared first, so empty ids leave it empty. Kept movies stay in the order of
        // items.
        this.filteredMovies.clear();
        for (Movie movie : (List<Movie>) items) {
            if (targetIds.contains(movie.getId())) {
                filteredMovies.add(movie);
            }
        }
        refreshAdapterView();
    }

    public final void onActionClick(View view) {
        showMovieAvailabilityDialog();
    }

    public final void onDismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
        openLinksActivity();
    }

    public final void toggleWatchlist(Integer movieId, String title, String releaseYear, String poster, View v) {
        if (authManager.isLoggedIn()) {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // Tag 0 means the movie is currently in the watchlist
            if ((int) watchlistButton.getTag() == 0) {
                FavouriteManager.removeFavouriteMovie(this, movieId);
                watchlistButton.setTag(1);
                watchlistButton.setImageResource(R.drawable.ic_fav_outline);
                Toast.makeText(this, getResources().getString(R.string.removed_watchlist), Toast.LENGTH_SHORT).show();
            } else {
                FavouriteManager.addFavouriteMovie(this, movieId, title, releaseYear, poster);
                watchlistButton.setTag(0);
                watchlistButton.setImageResource(R.drawable.ic_fav_filled);
                Toast.makeText(this, getResources().getString(R.string.added_watchlist), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without login, the watchlist and button stay unchanged.
            Toast.makeText(this, getResources().getString(R.string.login_now), Toast.LENGTH_LONG).show();
        }
    }

    public final void shareMovie(String title, View v) {
        String message = "Hey, watch '" + title + "' on " + getResources().getString(R.string.app_name) +
                " App. " + getResources().getString(R.string.app_name) +
                " App let's you watch FREE HD Movies, & TV Shows. Download it now: " +
                getResources().getString(R.string.app_website);
        ShareHelper.shareText(this, message);
    }
}
