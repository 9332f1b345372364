package com.vallevex.showtimehub.activities;

import app.media.Genre;
import app.movies.SeasonsDialogFragment;
import app.servers.ActionDialog;
import app.trakt.watchlist.FavouriteManager;
import app.util2.FeatureFlags;
import base.BaseActivity;
import com.vallevex.showtimehub.R;
import java.util.List;

public class ShowDetailActivity2 extends BaseActivity implements SeasonsDialogFragment.SeasonSelectedListener, ActionDialog.ActionListener {

    // Joins the genre names with ", " and shows them in the genre text view.
    public final void bindGenres(List<Genre> genres) {
        StringBuilder sb = new StringBuilder();
        // A null list leaves the genre text empty, and null entries are skipped.
        if (genres != null) {
            for (int i = 0; i < genres.size(); i++) {
                if (genres.get(i) != null) {
                    // Only the last index gets no separator, so [Drama, Crime] gives "Drama,
                    // Crime".
                    if (i == genres.size() - 1) {
                        sb.append(genres.get(i).getGenreName());
                    } else {
                        sb.append(genres.get(i).getGenreName()).append(", ");
                    }
                }
            }
        }
        genreText.setText(sb.toString());
    }

    public final void setupActionButtons(Integer showId, String title, String imdbId, String posterUrl) {
        // With no show id nothing is bound, so the buttons keep whatever icon, tag and listeners
        // they already had.
        if (showId == null) {
            return;
        }
        FeatureFlags.featureFlagOne = true;
        // Tag 0 marks a show already in favourites, tag 1 one that is not.
        if (FavouriteManager.isFavouriteTvShow(this, showId)) {
            shareButton.setTag(0);
            shareButton.setImageResource(R.drawable.ic_fav_filled);
        } else {
            shareButton.setTag(1);
            shareButton.setImageResource(R.drawable.ic_fav_outline);
        }
        // The listeners capture this call's arguments, so each click uses the values from the
        // latest call.
        shareButton.setOnClickListener(v -> toggleWatchlist(showId, title, imdbId, posterUrl, v));
        playButton.setOnClickListener(v -> shareShow(imdbId, v));
        infoCard.setOnClickListener(this::onPlayClick);
    }
}
