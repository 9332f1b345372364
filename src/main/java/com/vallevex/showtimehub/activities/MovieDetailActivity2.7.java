package com.vallevex.showtimehub.activities;

import android.content.SharedPreferences;
import android.view.View;
import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import com.vallevex.showtimehub.R;
import app.config.LocaleStore;
import java.util.List;
import model.CastMember;
import model.Credits;
import model.Genre;
import net.Call2;
import net.Callback2;
import net.Response2;
import app.util2.FeatureFlags;
import app.trakt.watchlist.FavouriteManager;

public class MovieDetailActivity2 extends BaseActivity {

    private static final String ACCESS_COUNTER = "access_count";

    private void resetAccessCount(SharedPreferences prefs) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(ACCESS_COUNTER, 0);
        editor.apply();
    }

    private void loadMovieCredits() {

        thumbLoader = ApiClient.getClient(this).create(MovieService.class)
                .getMovieCredits(collapseOffset, LocaleStore.API_KEY, LocaleStore.getLanguage(this));

        thumbLoader.enqueue(new Callback2<Credits>() {
            @Override
            public void onResponse(Call2<Credits> call, Response2<Credits> response) {

                // Any non-success response re-sends the same request, and thumbLoader is replaced
                // so it always holds the call in flight.
                if (!response.isSuccessful()) {
                    // Retry the request with a fresh copy of the call
                    thumbLoader = call.clone();
                    thumbLoader.enqueue(this);
                    return;
                }

                if (response.body() == null) {
                    return;
                }

                if (response.body().getCasts() == null) {
                    return;
                }

                for (CastMember cast : response.body().getCasts()) {

                    // Entries without a name are skipped, so the adapter only sees named cast
                    // members.
                    if (cast == null || cast.getName() == null) continue;

                    castList.add(cast);
                }

                // The cast section is only made visible here once at least one entry exists; it is
                // never hidden again.
                if (!castList.isEmpty()) {
                    castLayout.setVisibility(View.VISIBLE);
                }

                castAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call2<Credits> call, Throwable t) {
            }
        });
    }

    private void showGenres(List<Genre> genres) {

        String genreText = "";

        // A null or empty list leaves the text empty.
        if (genres != null) {
            for (int i = 0; i < genres.size(); i++) {
                if (genres.get(i) != null) {
                    // No separator after the last index, so [Action, Drama] becomes "Action,
                    // Drama".
                    if (i == genres.size() - 1) {
                        genreText = genreText.concat(genres.get(i).getGenreName());
                    } else {
                        genreText = genreText.concat(genres.get(i).getGenreName() + ", ");
                    }
                }
            }
        }

        durationText.setText(genreText);
    }

    private void updateFavoriteButton(Integer movieId, String title, String imageUrl, String shareUrl) {

        // A null id returns before the flag is set or any listener is attached.
        if (movieId == null) return;

        FeatureFlags.favouritesLoaded = true;

        // The tag records the current state: 0 when already a favourite, 1 otherwise.
        if (FavouriteManager.isFavouriteMovie(MovieDetailActivity2.this, movieId)) {
            shareButton.setTag(0);
            shareButton.setImageResource(R.drawable.ic_fav_filled);
        } else {
            shareButton.setTag(1);
            shareButton.setImageResource(R.drawable.ic_fav_outline);
        }

        shareButton.setOnClickListener(v -> toggleWatchlist(movieId, title, imageUrl, shareUrl, v));

        favoriteButton.setOnClickListener(v -> shareMovie(imageUrl, v));

        cardView.setOnClickListener(this::onWatchClick);
    }
}
