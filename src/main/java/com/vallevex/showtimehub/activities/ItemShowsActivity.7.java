package com.vallevex.showtimehub.activities;

import android.util.Log;

import base.BaseActivity;
import app.config.LocaleStore;
import app.media.Genre;
import app.media.Show;
import app.media.TvShow;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class ItemShowsActivity extends BaseActivity {

    /**
     * Fetches the details of every show id, keeps the shows that have the given genre in their
     * original order and hands them to the list once all requests have finished.
     */
    public final void loadTvShowDetails(final List<Integer> showIds, final int genreId) {
        // Pre-filled with nulls so each response can write its own slot by index, which keeps the
        // input order whatever order the responses arrive in. Without the placeholders, set() on
        // an empty list would throw.
        final List<TvShow> shows = new ArrayList<>(Collections.nCopies(showIds.size(), null));
        // Counts outstanding requests. Whichever callback brings it to zero publishes the list.
        // With no ids, no request is made and nothing is published.
        final AtomicInteger responseCount = new AtomicInteger(showIds.size());

        for (int i = 0; i < showIds.size(); i++) {
            final Integer showId = showIds.get(i);
            final int index = i;
            tracker.getTVShow(showId, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(ItemShowsActivity.this)).enqueue(new Callback<Show>() {
                @Override
                public void onResponse(Call<Show> call, Response<Show> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        final Show show = response.body();
                        final List<Genre> genres = show.getGenres();

                        // A show is kept if any one of its genres has the requested id.
                        if (genres.stream().anyMatch(genre -> matchesGenre(genreId, genre))) {
                            final TvShow tvShow = TvShow.fromShow(show);
                            synchronized (shows) {
                                shows.set(index, tvShow);
                            }
                        } else {
                            synchronized (shows) {
                                shows.set(index, null); // Mark as non-matching
                            }
                        }

                        // Each request decrements exactly once, on any path. With 3 ids, the third
                        // response to finish sees 0.
                        if (responseCount.decrementAndGet() == 0) {
                            // Remove null entries and update UI
                            shows.removeIf(Objects::isNull);
                            setItems(ItemShowsActivity.this, shows);
                        }
                    } else {
                        storeResult(responseCount, shows, index);
                    }
                }

                @Override
                public void onFailure(Call<Show> call, Throwable t) {
                    Log.e("fetchShowsByGenreAndFilter", "Error fetching tv show details", t);
                    storeResult(responseCount, shows, index);
                }

                public static boolean matchesGenre(int genreId, Genre genre) {
                    return genre.getId() == genreId;
                }

                private void setItemsOnUi(List<TvShow> shows) {
                    ItemShowsActivity.setItems(ItemShowsActivity.this, shows);
                }

                // A failed request or empty body is treated as non-matching, so the count still
                // reaches zero.
                private void storeResult(final AtomicInteger responseCount, List<TvShow> shows, int index) {
                    // Mark as non-matching
                    synchronized (shows) {
                        shows.set(index, null);
                    }

                    if (responseCount.decrementAndGet() == 0) {
                        // Remove null entries and update UI
                        shows.removeIf(Objects::isNull);
                        ItemShowsActivity.getHandler(ItemShowsActivity.this).post(() -> setItemsOnUi(shows));
                    }
                }
            });
        }
    }

}
